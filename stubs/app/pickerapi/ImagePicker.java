/*
 * Stand-in for the outside image picker library that app.imagepick and app.picker call (Maven
 * Central serves no build of it): only the members the app calls, kept small and working.
 */
package app.pickerapi;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Set;

import app.config.SelectConfig;
import app.pickertypes.ImageType;
import app.presenter.PickerCallback;

import com.seldatra.android.imagepicker.bean.ImageItem;

/**
 * Entry of a pick: ImagePicker.with(callback) collects the rules, pick(activity, listener) lets
 * the user choose images with the system's document picker and hands them to the listener (null
 * when nothing was chosen). Cropping and the camera are not offered by this stand-in.
 */
public final class ImagePicker {
    private ImagePicker() {
    }

    public static Builder with(PickerCallback callback) {
        return new Builder(callback);
    }

    public interface OnImagePickCompleteListener {
        void onImagePickComplete(@Nullable ArrayList<ImageItem> items);
    }

    public static final class Builder {
        private final PickerCallback callback;
        private final SelectConfig config = new SelectConfig();

        Builder(PickerCallback callback) {
            this.callback = callback;
        }

        /**
         * Only the image types, multiSelect and maxCount reach the system picker or the result.
         * Column count, select mode, camera, preview, toolbar colour, crop size and the minimum
         * count are stored but have no effect in this stub, unlike a picker with its own screens,
         * which uses them.
         */
        public Builder setSelectMode(int mode) { config.setSelectMode(mode); return this; }
        public Builder setColumnCount(int count) { config.setColumnCount(count); return this; }
        public Builder setImageTypes(Set<ImageType> types) { config.setImageTypes(types); return this; }
        public Builder setShowCamera(boolean show) { config.setShowCamera(show); return this; }
        public Builder setShowPreview(boolean show) { config.setShowPreview(show); return this; }
        public Builder setMultiSelect(boolean multi) { config.setMultiSelect(multi); return this; }
        public Builder setMaxCount(int count) { config.setMaxCount(count); return this; }
        public Builder setMinCount(int count) { config.setMinCount(count); return this; }
        public Builder setToolbarColor(int color) { config.setToolbarColor(color); return this; }
        public Builder setCropSize(int width, int height) { config.setCropSize(width, height); return this; }

        /**
         * Needs a FragmentActivity that is alive; otherwise the listener gets null at once.
         */
        public void pick(Activity activity, OnImagePickCompleteListener listener) {
            if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
                listener.onImagePickComplete(null);
                return;
            }
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            PickFragment fragment = new PickFragment();
            fragment.callback = callback;
            fragment.config = config;
            fragment.listener = listener;
            fm.beginTransaction().add(fragment, PickFragment.TAG).commitAllowingStateLoss();
        }
    }

    /**
     * Starts the system picker once added and removes itself when the result arrives.
     */
    public static final class PickFragment extends Fragment {
        static final String TAG = "image_picker";
        private static final int REQUEST_PICK = 0x1f31;
        PickerCallback callback;
        SelectConfig config;
        OnImagePickCompleteListener listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Recreated by the system without its listener: nothing to report to.
                remove();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
            Set<ImageType> types = config.getImageTypes();
            if (types.isEmpty()) {
                intent.setType("image/*");
            } else {
                String[] mimeTypes = new String[types.size()];
                int i = 0;
                for (ImageType type : types) {
                    mimeTypes[i++] = type.getMimeType();
                }
                intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "image/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.isMultiSelect());
            try {
                startActivityForResult(intent, REQUEST_PICK);
            } catch (RuntimeException e) {
                callback.showToast(getContext(), String.valueOf(e.getMessage()));
                finish(null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK) {
                return;
            }
            if (resultCode != Activity.RESULT_OK || data == null) {
                finish(null);
                return;
            }
            ArrayList<ImageItem> items = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    addItem(items, clip.getItemAt(i).getUri());
                }
            } else {
                addItem(items, data.getData());
            }
            int max = config.getMaxCount();
            if (config.isMultiSelect() && max > 0 && items.size() > max) {
                callback.showMaxSelectionToast(getContext(), max);
                items = new ArrayList<>(items.subList(0, max));
            }
            if (items.isEmpty()) {
                finish(null);
            } else if (callback.onImagesSelected(getActivity(), items)) {
                // The app took the selection over.
                remove();
            } else {
                finish(items);
            }
        }

        private void addItem(ArrayList<ImageItem> items, @Nullable Uri uri) {
            if (uri != null) {
                String type = getContext() != null ? getContext().getContentResolver().getType(uri) : null;
                items.add(new ImageItem(uri, type));
            }
        }

        private void finish(@Nullable ArrayList<ImageItem> items) {
            OnImagePickCompleteListener l = listener;
            remove();
            if (l != null) {
                l.onImagePickComplete(items);
            }
        }

        private void remove() {
            listener = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
