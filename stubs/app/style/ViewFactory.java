/*
 * Stand-in for the outside image picker library that app.imagepick and app.picker call (Maven
 * Central serves no build of it): only the members the app calls, kept small and working.
 */
package app.style;

import android.content.Context;

import com.seldatra.android.imagepicker.views.base.PickerControllerView;
import com.seldatra.android.imagepicker.views.base.PickerFolderItemView;
import com.seldatra.android.imagepicker.views.base.PickerItemView;
import com.seldatra.android.imagepicker.views.base.PreviewControllerView;
import com.seldatra.android.imagepicker.views.base.SingleCropControllerView;

/**
 * Supplies the views of the picker's screens for one style.
 */
public interface ViewFactory {
    SingleCropControllerView createCropView(Context context);

    PreviewControllerView createPreviewView(Context context);

    PickerControllerView createTitleBar(Context context);

    PickerControllerView createBottomBar(Context context);

    PickerFolderItemView createFolderItemView(Context context);

    PickerItemView createItemView(Context context);
}
