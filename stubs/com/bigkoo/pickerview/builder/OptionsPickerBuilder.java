/*
 * build hands OptionsPickerView this builder's PickerOptions object itself, so a second build
 * shares it. Only two wheel positions can be preselected here, whereas the PickerView library's
 * builder also preselects one or three.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Stand-in for the PickerView library's options picker builder (not served by Maven Central), with
 * the settings the app's city picker makes.
 */
public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final BasePickerView.PickerOptions options = new BasePickerView.PickerOptions();
    private int option1;
    private int option2;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) { options.titleText = text; return this; }

    public OptionsPickerBuilder setCancelColor(int color) { options.cancelColor = color; return this; }

    public OptionsPickerBuilder setSubmitColor(int color) { options.submitColor = color; return this; }

    public OptionsPickerBuilder setTextColorCenter(int color) { options.textColorCenter = color; return this; }

    public OptionsPickerBuilder setTextColorOut(int color) { options.textColorOut = color; return this; }

    public OptionsPickerBuilder setTitleSize(int size) { options.titleSize = size; return this; }

    public OptionsPickerBuilder setSubCalSize(int size) { options.subCalSize = size; return this; }

    public OptionsPickerBuilder setContentTextSize(int size) { options.contentSize = size; return this; }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        return this;
    }

    public OptionsPickerBuilder isDialog(boolean dialog) { options.isDialog = dialog; return this; }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) { options.cancelable = cancelable; return this; }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, options, listener, option1, option2);
    }
}
