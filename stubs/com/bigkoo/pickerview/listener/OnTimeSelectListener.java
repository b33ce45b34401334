package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Stand-in for the PickerView library (not served by Maven Central): the chosen time on submit. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
