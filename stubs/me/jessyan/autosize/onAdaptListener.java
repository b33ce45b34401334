package me.jessyan.autosize;

import android.app.Activity;

/** Stand-in for AutoSize's listener around each activity's adaptation (see AutoSizeConfig). */
public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
