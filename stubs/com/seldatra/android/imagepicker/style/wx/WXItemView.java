/*
 * Stand-in for the outside image picker library that app.imagepick and app.picker call (Maven
 * Central serves no build of it): only the members the app calls, kept small and working.
 */
package com.seldatra.android.imagepicker.style.wx;

import android.content.Context;

import com.seldatra.android.imagepicker.views.base.PickerItemView;

public class WXItemView extends PickerItemView {
    public WXItemView(Context context) {
        super(context);
    }
}
