/*
 * The view's constructor gets the type flags, the date, the range and the shared PickerOptions,
 * but never the labels or dividerType. Calling setLabel or setDividerType therefore changes
 * nothing, whereas the PickerView library draws both on its wheels.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * Stand-in for the PickerView library's time picker builder (not served by Maven Central), with
 * the settings the app's birthday picker makes. Labels and the divider type are kept but not
 * drawn: the stand-in's wheels are plain NumberPickers.
 */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final BasePickerView.PickerOptions options = new BasePickerView.PickerOptions();
    private boolean[] type = {true, true, true, false, false, false};
    private Calendar date;
    private Calendar start;
    private Calendar end;
    private String[] labels;
    private WheelView.DividerType dividerType = WheelView.DividerType.FILL;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }

    public TimePickerBuilder setTitleText(String text) { options.titleText = text; return this; }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) { options.cancelColor = color; return this; }

    public TimePickerBuilder setSubmitColor(int color) { options.submitColor = color; return this; }

    public TimePickerBuilder setTextColorCenter(int color) { options.textColorCenter = color; return this; }

    public TimePickerBuilder setTextColorOut(int color) { options.textColorOut = color; return this; }

    public TimePickerBuilder setTitleSize(int size) { options.titleSize = size; return this; }

    public TimePickerBuilder setSubCalSize(int size) { options.subCalSize = size; return this; }

    public TimePickerBuilder setContentTextSize(int size) { options.contentSize = size; return this; }

    public TimePickerBuilder setDividerType(WheelView.DividerType type) { dividerType = type; return this; }

    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) { this.start = start; this.end = end; return this; }

    public TimePickerBuilder isCenterLabel(boolean center) { options.centerLabel = center; return this; }

    public TimePickerBuilder isDialog(boolean dialog) { options.isDialog = dialog; return this; }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { options.cancelable = cancelable; return this; }

    public TimePickerView build() {
        return new TimePickerView(context, options, listener, type, date, start, end);
    }
}
