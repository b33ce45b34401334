/*
 * Loads url into the ImageView through ImageLoaderManager with an optional placeholder, reporting
 * success or failure through callback.
 */
package panel

import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.seldatra.android.imageloader.RequestCallback
import app.imageloader.ImageLoaderManager

/**
 * 加载图片
 */
fun ImageView.loadImage(url: String, @DrawableRes placeholderRes: Int = 0, callback: ((Boolean) -> Unit)? = null) {
    val builder = ImageLoaderManager.placeholder(url)
        // 淡入动画
        .apply {
           // The 300 cross-fade is only applied below Android N.
           if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
             this.crossFade(300)
        }
        .apply {
            if (placeholderRes != 0) {
                this.placeholder(placeholderRes)
            }
        }
        .listener(object : RequestCallback<Any>(this.context) {
            override fun onReady(result: Any?) {
                // On success the view's background is cleared before callback gets true; failure
                // passes false and leaves the background.
                this@loadImage.setBackgroundResource(0)
                this@loadImage.background = null
                callback?.invoke(true)
            }

            override fun onFailed(e: Throwable?, errorDrawable: Drawable?) {
                callback?.invoke(false)
            }

        })
    builder.into(this)
}
