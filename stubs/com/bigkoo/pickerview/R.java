package com.bigkoo.pickerview;

/**
 * Stand-in for the PickerView library's R (the library is not served by Maven Central): the ids of
 * the picker's title bar and wheel panels, which the stand-in views carry (see BasePickerView).
 */
public final class R {
    public static final class id {
        public static final int rv_topbar = 0x00fe0001;
        public static final int timepicker = 0x00fe0002;
        public static final int optionspicker = 0x00fe0003;
        public static final int btnCancel = 0x00fe0004;
        public static final int btnSubmit = 0x00fe0005;
        public static final int tvTitle = 0x00fe0006;
    }
}
