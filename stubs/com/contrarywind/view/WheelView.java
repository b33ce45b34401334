package com.contrarywind.view;

/**
 * Stand-in for the PickerView library's wheel (com.contrarywind:Android-PickerView, which Maven
 * Central does not serve): only the divider type the app's pickers name. The stand-in pickers
 * (com.bigkoo.pickerview) draw their wheels with the platform's NumberPicker.
 */
public final class WheelView {
    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private WheelView() {
    }
}
