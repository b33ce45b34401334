/*
 * Stand-in for the outside image picker library that app.imagepick and app.picker call (Maven
 * Central serves no build of it): only the members the app calls, kept small and working.
 */
package com.seldatra.android.imagepicker.adapter;

import com.seldatra.android.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of images a pick shows; PickerCallback.onItemChecked receives it to refresh rows.
 */
public class PickerItemAdapter {
    private final List<ImageItem> items = new ArrayList<>();

    public List<ImageItem> getItems() {
        return items;
    }
}
