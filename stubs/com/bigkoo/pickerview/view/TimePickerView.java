/*
 * Shows one NumberPicker per field chosen in type, where the month, day and time wheels keep their
 * full range and the time is clamped into start and end only after a wheel moves, unlike the
 * PickerView library, which narrows those wheels at the range's ends.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for the PickerView library's time picker (not served by Maven Central): one wheel per
 * field the type shows (year, month, day, hours, minutes, seconds), kept within the range; submit
 * reports the chosen time.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar chosen = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, PickerOptions options, OnTimeSelectListener listener, boolean[] type,
                          Calendar date, Calendar start, Calendar end) {
        super(context, options, R.id.timepicker);
        this.listener = listener;
        this.start = start;
        this.end = end;
        if (date != null) chosen.setTimeInMillis(date.getTimeInMillis());
        clamp();
        for (int i = 0; i < FIELDS.length; i++) {
            if (type != null && i < type.length && type[i]) {
                final int field = FIELDS[i];
                NumberPicker p = addWheel();
                pickers[i] = p;
                p.setOnValueChangedListener((picker, oldVal, newVal) -> {
                    chosen.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                    clamp();
                    refresh();
                });
            }
        }
        refresh();
    }

    private void clamp() {
        if (start != null && chosen.before(start)) chosen.setTimeInMillis(start.getTimeInMillis());
        if (end != null && chosen.after(end)) chosen.setTimeInMillis(end.getTimeInMillis());
    }

    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker p = pickers[i];
            if (p == null) continue;
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = chosen.getActualMinimum(field);
            int max = chosen.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = start != null ? start.get(Calendar.YEAR) : chosen.get(Calendar.YEAR) - 100;
                max = end != null ? end.get(Calendar.YEAR) : chosen.get(Calendar.YEAR) + 100;
            }
            p.setMinValue(min + offset);
            p.setMaxValue(max + offset);
            p.setValue(chosen.get(field) + offset);
        }
    }

    @Override
    protected void onSubmit(View submit) {
        if (listener != null) listener.onTimeSelect(chosen.getTime(), submit);
    }
}
