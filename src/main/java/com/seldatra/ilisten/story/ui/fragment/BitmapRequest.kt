package com.seldatra.ilisten.story.ui.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.imageloader.ImageRequest
import com.seldatra.android.AppConfig
import com.seldatra.android.imageloader.RequestCallback

/**
 * Loads the request as a bitmap and hands it to [callback]; a failed load hands null.
 */
internal fun ImageRequest.ImageRequestBuilder.intoBitmap(callback: (Bitmap?) -> Unit) {
    into(object : RequestCallback<Bitmap>(AppConfig.getApplication()) {
        override fun onReady(data: Bitmap) {
            callback(data)
        }

        override fun onFailed(throwable: Throwable?, errorDrawable: Drawable?) {
            callback(null)
        }
    })
}
