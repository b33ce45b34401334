/*
 * Stand-in for the outside image picker library that app.imagepick and app.picker call (Maven
 * Central serves no build of it): only the members the app calls, kept small and working.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

import app.config.SelectConfig;
import app.data.ItemCheckCallback;
import app.data.ProgressScene;
import app.data.TakePhoto;
import app.style.PickerStyle;

import com.seldatra.android.imagepicker.adapter.PickerItemAdapter;
import com.seldatra.android.imagepicker.bean.ImageItem;

/**
 * What the app decides during a pick: its style, how thumbnails load, dialogs and toasts, and
 * hooks that may take over a step (returning true means the app handled it).
 */
public interface PickerCallback {
    boolean onImagesSelected(Activity activity, ArrayList<ImageItem> selectedList);

    boolean onTakePhotoRequested(Activity activity, TakePhoto takePhoto, boolean canTakePhoto, boolean canTakeVideo);

    PickerStyle createStyle(Context context);

    void loadImage(View view, ImageItem item, int size, boolean resize);

    DialogInterface showProgressDialog(Activity activity, ProgressScene progressScene);

    boolean onItemChecked(Activity activity, ImageItem imageItem, ArrayList<ImageItem> selectImageList,
                          ArrayList<ImageItem> allSetImageList, SelectConfig selectConfig,
                          PickerItemAdapter adapter, boolean isChecked, ItemCheckCallback callback);

    boolean onSubmitSelected(Activity activity, ArrayList<ImageItem> selectedList, SelectConfig selectConfig);

    void showToast(Context context, String msg);

    void showMaxSelectionToast(Context context, int max);
}
