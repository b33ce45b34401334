package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** Stand-in for AutoSize's screen helper (see me.jessyan.autosize.AutoSizeConfig). */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** The screen's width and height in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }
}
