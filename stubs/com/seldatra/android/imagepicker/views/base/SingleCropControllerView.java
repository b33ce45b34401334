/*
 * Stand-in for the outside image picker library that app.imagepick and app.picker call (Maven
 * Central serves no build of it): only the members the app calls, kept small and working.
 */
package com.seldatra.android.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A picker screen part that a style's ViewFactory supplies.
 */
public abstract class SingleCropControllerView extends FrameLayout {
    public SingleCropControllerView(Context context) {
        super(context);
    }
}
