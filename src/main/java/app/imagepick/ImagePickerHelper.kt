/*
 * Opens the image picker for one image with fixed settings and gives the caller a single Uri or
 * null. The picker's result goes through onImagesSelected, which keeps only the first item and
 * converts it with toUri.
 */
package app.imagepick

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import app.picker.PickerUiCallbacks
import app.pickerapi.ImagePicker
import app.pickertypes.ImageType
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.imagepicker.bean.ImageItem

object ImagePickerHelper {

    fun pickImages(
        activity: Activity,
        width: Int,
        height: Int,
        columnCount: Int? = null,
        callback: (Uri?) -> Unit
    ) {
        // An explicit columnCount takes precedence over the orientation-based default from
        // getGridSpanCount.
        ImagePicker.with(
            PickerUiCallbacks()
        )
            .setSelectMode(1)
            .setColumnCount(columnCount ?: getGridSpanCount(activity))
            .setImageTypes(getImageTypes())
            .setShowCamera(true)
            .setShowPreview(true)
            .setMultiSelect(false)
            .setMaxCount(30)
            .setMinCount(2)
            .setToolbarColor(Color.parseColor("#333333"))
            .setCropSize(width, height)
            .pick(activity) { images: ArrayList<ImageItem>? ->
                onImagesSelected(callback, images)
            }
    }

    private fun onImagesSelected(
        callback: (Uri?) -> Unit,
        images: ArrayList<ImageItem>?,
    ) {
        // A null or empty result list gives the callback null.
        val uri = images?.firstOrNull()?.toUri()
        callback(uri)
    }

    private fun getGridSpanCount(context: Context): Int {
        val size = DisplayUtils.getScreenSizeFor(context)
        // Width at least equal to height, square included, counts as landscape and gets 8 columns;
        // portrait gets 4.
        return if (size.x >= size.y) {
            8
        } else {
            4
        }
    }

    private fun getImageTypes(): Set<ImageType> {
        return setOf(
            ImageType.JPEG,
            ImageType.PNG,
            ImageType.BMP,
            ImageType.WEBP,
        )
    }

    private fun ImageItem.toUri(): Uri? {
        // The parsed uri string is preferred. getUri is used only when that string is null,
        // because Uri.parse of a non-null string always returns a Uri.
        val uri = this.getUriString()?.let {
            Uri.parse(it)
        } ?: this.getUri()
        if (uri != null) {
            if (uri.scheme.isNullOrEmpty()) {
                // 补全 file
                return uri.buildUpon().scheme("file")
                    .authority("")
                    .build()
            }
            return uri
        }
        return null
    }
}
