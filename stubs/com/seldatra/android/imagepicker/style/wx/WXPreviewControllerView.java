/*
 * Stand-in for the outside image picker library that app.imagepick and app.picker call (Maven
 * Central serves no build of it): only the members the app calls, kept small and working.
 */
package com.seldatra.android.imagepicker.style.wx;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.seldatra.android.imagepicker.views.base.PreviewControllerView;

/**
 * The preview screen's controls: a title bar at the top and a bottom bar, each with its colour.
 */
public class WXPreviewControllerView extends PreviewControllerView {
    private final View titleBar;
    private final View bottomBar;

    public WXPreviewControllerView(Context context) {
        super(context);
        int barHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        titleBar = new View(context);
        addView(titleBar, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));
        bottomBar = new View(context);
        addView(bottomBar, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
    }

    public void setTitleBarColor(int color) {
        titleBar.setBackgroundColor(color);
    }

    public void setBottomBarColor(int color) {
        bottomBar.setBackgroundColor(color);
    }
}
