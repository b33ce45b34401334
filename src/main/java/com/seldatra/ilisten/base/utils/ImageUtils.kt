/*
 * Loads images into an ImageView through the shared image loader and adds an HD size when the
 * feature gate allows it. toImageBuilder first rewrites the URL through
 * ImageUrlHelper2.getSizeUrl. withPlaceholder and withSize then adjust the same request before
 * display loads it.
 */
package com.seldatra.ilisten.base.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import com.seldatra.android.imageloader.RequestCallback
import app.feature.FeatureGate
import app.imageloader.ImageLoaderManager
import app.imageloader.ImageRequest.ImageRequestBuilder

/**
 * A null url loads an empty string, and a placeholder of 0 sets none. Once the image is ready, the
 * view's background is cleared. A failure leaves the background in place.
 */
fun ImageView.displayImage(url: String?, @DrawableRes placeholder: Int = 0) {
    ImageLoaderManager.placeholder(url?:"")
        .applyHdSize()
        .also { if(placeholder != 0) it.placeholder(placeholder) }
        .callback(object : RequestCallback<Any>(context){
            override fun onReady(data: Any?) {
                setBackgroundResource(0)
                background = null
            }

            override fun onFailed(throwable: Throwable?, drawable: Drawable?) {
            }
        }).into(this)
}

fun ImageBuilder.display() {
    builder
        .applyHdSize()
        .into(this.view)
}

fun ImageBuilder.withPlaceholder(@DrawableRes res:Int):ImageBuilder {
    builder.placeholder(res)
    return this
}
fun ImageBuilder.withSize(@Px px:Int):ImageBuilder {
    builder.size(px)
    return this
}

fun ImageView.toImageBuilder(url: String?, size: Int = 0, webp: Boolean = true):ImageBuilder {
    val str = ImageUrlHelper2.getSizeUrl(url?:"", size, webp)
    val builder = ImageLoaderManager.placeholder(str)
    return ImageBuilder(this, builder)
}

fun ImageRequestBuilder.applyHdSize(size: Int = 300):ImageRequestBuilder {
    if (FeatureGate.isHdPackage()) {
        hdSize(size)
    }
    return this
}
