/*
 * Stand-in for the outside image picker library that app.imagepick and app.picker call (Maven
 * Central serves no build of it): only the members the app calls, kept small and working.
 */
package com.seldatra.android.imagepicker.style.wx;

import android.content.Context;

import com.seldatra.android.imagepicker.views.base.PickerControllerView;

public class WXBottomBar extends PickerControllerView {
    public WXBottomBar(Context context) {
        super(context);
    }
}
