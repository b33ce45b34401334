/*
 * Shows a two-level options picker on the platform's NumberPicker wheels, and each label comes
 * from String.valueOf alone, unlike the PickerView library, which shows getPickerViewText for
 * items that implement IPickerViewData.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Stand-in for the PickerView library's options picker (not served by Maven Central): a first wheel
 * of options and a second wheel of the options under the first one's choice; submit reports both
 * positions.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker first;
    private final NumberPicker second;
    private List<T> options1 = java.util.Collections.emptyList();
    private List<? extends List<T>> options2;
    private int option1;
    private int option2;

    public OptionsPickerView(Context context, PickerOptions options, OnOptionsSelectListener listener,
                             int option1, int option2) {
        super(context, options, R.id.optionspicker);
        this.listener = listener;
        this.option1 = option1;
        this.option2 = option2;
        first = addWheel();
        second = addWheel();
        first.setOnValueChangedListener((p, o, n) -> {
            this.option1 = n;
            this.option2 = 0;
            refresh();
        });
        second.setOnValueChangedListener((p, o, n) -> this.option2 = n);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items) {
        options1 = options1Items;
        options2 = options2Items;
        refresh();
    }

    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        refresh();
    }

    private static void fill(NumberPicker p, List<?> items, int value) {
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) {
            String[] labels = new String[items.size()];
            for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
            p.setDisplayedValues(labels);
        }
        p.setValue(Math.min(Math.max(0, value), p.getMaxValue()));
    }

    private void refresh() {
        fill(first, options1, option1);
        option1 = first.getValue();
        List<T> under = options2 != null && option1 < options2.size() ? options2.get(option1) : null;
        second.setVisibility(under == null ? View.GONE : View.VISIBLE);
        if (under != null) {
            fill(second, under, option2);
            option2 = second.getValue();
        }
    }

    @Override
    protected void onSubmit(View submit) {
        if (listener != null) listener.onOptionsSelect(option1, option2, 0, submit);
    }
}
