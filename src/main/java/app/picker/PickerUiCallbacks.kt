/*
 * Supplies the image picker's UI hooks. It styles the picker, loads thumbnails through
 * ImageLoaderManager, shows progress dialogs and toasts, and turns a camera request into a photo
 * or video capture. createStyle builds a PickerStyle and attaches the private WxViewFactory, which
 * later builds the WX bars and item, folder, preview and crop views and reads bar colors from that
 * same style. A camera request goes straight to TakePhoto when exactly one capture kind is
 * allowed. Otherwise it goes through a two-choice dialog whose handler passes the chosen index to
 * onTakePhotoChoice.
 */
package app.picker

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.config.SelectConfig
import app.data.ItemCheckCallback
import app.data.ProgressScene
import app.data.TakePhoto
import app.imageloader.ImageLoaderManager
import app.presenter.PickerCallback
import app.style.PickerStyle
import app.style.ViewFactory
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.imagepicker.adapter.PickerItemAdapter
import com.seldatra.android.imagepicker.bean.ImageItem
import com.seldatra.android.imagepicker.listen.R
import com.seldatra.android.imagepicker.style.wx.WXBottomBar
import com.seldatra.android.imagepicker.style.wx.WXFolderItemView
import com.seldatra.android.imagepicker.style.wx.WXItemView
import com.seldatra.android.imagepicker.style.wx.WXPreviewControllerView
import com.seldatra.android.imagepicker.style.wx.WXSingleCropControllerView
import com.seldatra.android.imagepicker.style.wx.WXTitleBar
import com.seldatra.android.imagepicker.views.base.PickerControllerView
import com.seldatra.android.imagepicker.views.base.PickerFolderItemView
import com.seldatra.android.imagepicker.views.base.PickerItemView
import com.seldatra.android.imagepicker.views.base.PreviewControllerView
import com.seldatra.android.imagepicker.views.base.SingleCropControllerView

class PickerUiCallbacks : PickerCallback {
    override fun onImagesSelected(
        activity: Activity?,
        selectedList: ArrayList<ImageItem>
    ): Boolean {
        // Returns false for every selection; the list is not read here.
        return false
    }

    override fun onTakePhotoRequested(
        activity: Activity?,
        takePhoto: TakePhoto,
        canTakePhoto: Boolean,
        canTakeVideo: Boolean
    ): Boolean {
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so that check is gated.
        // Below it, only the null and finishing test runs, and false means nothing was started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity == null || activity.isDestroyed) return false
        }
        if (activity == null || activity.isFinishing) return false

        // With exactly one capture kind allowed, that capture starts directly with no dialog.
        if (canTakePhoto && !canTakeVideo) {
            takePhoto.takePhoto()
            return true
        }
        if (!canTakePhoto && canTakeVideo) {
            takePhoto.takeVideo()
            return true
        }

        // Reached when both kinds are allowed and also when neither is; either way the dialog
        // offers both entries.
        val builder = AlertDialog.Builder(activity)
        // Index 0 is photo and 1 is video, matching onTakePhotoChoice. The -1 leaves nothing
        // preselected, so the first tap fires the handler.
        builder.setSingleChoiceItems(
            arrayOf(
                activity.getString(R.string.cmm_take_photo),
                activity.getString(R.string.cmm_take_voide)
            ), -1
        ) { dialog, which -> onTakePhotoChoice(takePhoto, dialog, which) }
        // Returns true as soon as the dialog is showing, before the user chooses.
        builder.show()
        return true
    }

    override fun createStyle(context: Context?): PickerStyle? {
        // Later setters win: spacing is set to 0, then to 100 dp in pixels when a context exists
        // (about 300 px at density 3.0).
        val pstyle: PickerStyle = PickerStyle()
        pstyle.setThemeColor(Color.parseColor("#09C768"))
        pstyle.setTitleBarEnabled(true)
        pstyle.setTextColor(Color.parseColor("#333333"))
        pstyle.setTitleTextColor(Color.BLACK)
        pstyle.setDividerColor(Color.BLACK)
        pstyle.setBottomTextColor(Color.BLACK)
        pstyle.setColumnCount(2)
        pstyle.setSpacing(0)
        pstyle.setBackColor(Color.BLACK)
        if (context != null) {
            pstyle.setSpacing(DisplayUtils.dp2px(context, 100f))
        }
        // The factory keeps this style so the preview view can read its bar color when built.
        val vstyle: ViewFactory = WxViewFactory(pstyle)
        pstyle.setViewFactory(vstyle)
        return pstyle
    }

    override fun loadImage(view: View, item: ImageItem, size: Int, resize: Boolean) {
        // A content Uri takes precedence over the file path; its string form becomes the load
        // source.
        val path: String = if (item.uri != null) {
            item.uri.toString()
        } else {
            item.path
        }
        val request = ImageLoaderManager.placeholder(path)
        // When resizing, the bitmap uses RGB_565 (2 bytes per pixel, no alpha) and a square
        // size×size target; for example, size 200 requests 200×200.
        if (resize) {
            request.setBitmapConfig(Bitmap.Config.RGB_565)
            request.setSize(size, size)
        }
        // The view must be an ImageView; any other View throws ClassCastException here.
        request.into(view as ImageView)
    }

    override fun showProgressDialog(
        activity: Activity?,
        progressSceneEnum: ProgressScene
    ): DialogInterface? {
        // The crop scene shows the cropping text and any other scene shows the loading text, both
        // read through the application context.
        val msg = if (progressSceneEnum == ProgressScene.crop)
            AppConfig.application.getString(com.seldatra.android.imagepicker.listen.R.string.cmm_croping)
        else AppConfig.application.getString(com.seldatra.android.imagepicker.listen.R.string.cmm_loading)
        // Returned as DialogInterface so the caller can dismiss it.
        return ProgressDialog.show(activity, null, msg)
    }

    override fun onItemChecked(
        activity: Activity?,
        imageItem: ImageItem,
        selectImageList: ArrayList<ImageItem>,
        allSetImageList: ArrayList<ImageItem>,
        selectConfig: SelectConfig,
        adapter: PickerItemAdapter,
        isChecked: Boolean,
        callback: ItemCheckCallback?
    ): Boolean {
        // Returns false for every check; the lists, config, adapter and callback are not touched.
        // onSubmitSelected below does the same.
        return false
    }

    override fun onSubmitSelected(
        activity: Activity?,
        selectedList: ArrayList<ImageItem>,
        selectConfig: SelectConfig
    ): Boolean {
        return false
    }

    override fun showToast(context: Context?, msg: String) {
        // A null context suppresses the toast, even though the toast itself is shown without a
        // context.
        if (context == null) return
        ToastUtils.showWithoutContext(msg)
    }

    override fun showMaxSelectionToast(context: Context?, max: Int) {
        // Builds the Chinese "select at most N files" message; max 9 puts 9 in the text.
        showToast(context, "最多选择" + max + "个文件")
    }

    private class WxViewFactory(private val style: PickerStyle) : ViewFactory {
        override fun createCropView(context: Context): SingleCropControllerView {
            return WXSingleCropControllerView(context)
        }

        override fun createPreviewView(context: Context): PreviewControllerView {
            val view = WXPreviewControllerView(context)
            // Both bars take the style's bar color, read each time a preview view is created.
            view.setTitleBarColor(style.getBarColor())
            view.setBottomBarColor(style.getBarColor())
            return view
        }

        override fun createTitleBar(context: Context): PickerControllerView {
            return WXTitleBar(context)
        }

        override fun createBottomBar(context: Context): PickerControllerView {
            return WXBottomBar(context)
        }

        override fun createFolderItemView(context: Context): PickerFolderItemView {
            return WXFolderItemView(context)
        }

        override fun createItemView(context: Context): PickerItemView {
            val view = WXItemView(context)
            // Item cells get a fixed dark gray (#303030) background, not a color from the style.
            view.setBackgroundColor(Color.parseColor("#303030"))
            return view
        }
    }

    companion object {
        /**
         * Dismisses first so the dialog is closed before capture starts. Index 0 starts a photo
         * and any other index starts video.
         */
        private fun onTakePhotoChoice(takePhoto: TakePhoto, dialog: DialogInterface, which: Int) {
            dialog.dismiss()

            if (which == 0) {
                takePhoto.takePhoto()
            } else {
                takePhoto.takeVideo()
            }
        }
    }
}
