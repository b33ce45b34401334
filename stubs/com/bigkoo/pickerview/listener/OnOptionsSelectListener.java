package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for the PickerView library (not served by Maven Central): the chosen options on submit. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
