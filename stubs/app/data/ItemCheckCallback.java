/*
 * Stand-in for the outside image picker library that app.imagepick and app.picker call (Maven
 * Central serves no build of it): only the members the app calls, kept small and working.
 */
package app.data;

import com.seldatra.android.imagepicker.bean.ImageItem;

/**
 * Lets PickerCallback.onItemChecked check or uncheck an item later (e.g. after a dialog).
 */
public interface ItemCheckCallback {
    void onItemChecked(ImageItem item, boolean checked);
}
