package com.seldatra.android.ad.utils

import android.widget.ImageView
import app.imageloader.ImageLoaderManager

/**
 * Lets go of what an ImageView shows: its pending load is cancelled and its image dropped.
 */
object ImageViewCleaner {
    fun clear(imageView: ImageView) {
        ImageLoaderManager.clearView(imageView)
        imageView.setImageDrawable(null)
    }
}
