package com.seldatra.ilisten.base.utils

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.imageloader.ImageLoaderManager
import app.imageloader.ImageRequest.ImageRequestBuilder

/**
 * Object forms of the image helpers of ImageUtils.kt, for callers that write ImageUtils.x(view, ...).
 */
object ImageUtils {

    /**
     * Shows url in view (see [displayImage]).
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(view: ImageView, url: String?, @DrawableRes placeholder: Int = 0) {
        view.displayImage(url, placeholder)
    }

    /**
     * A pending load of url sized by getSizeUrl's size code; call [display] to start it.
     */
    @JvmStatic
    @JvmOverloads
    fun load(view: ImageView, url: String?, size: Int = 0): ImageBuilder = view.toImageBuilder(url, size)

    /**
     * A pending load of url, decoded at size px square (the HD decode size, unless a size is set
     * later); start it with into().
     */
    @JvmStatic
    fun load(url: String, size: Int): ImageRequestBuilder = ImageLoaderManager.load(url).applyHdSize(size)

    @JvmStatic
    fun placeholder(builder: ImageBuilder, @DrawableRes res: Int): ImageBuilder = builder.withPlaceholder(res)

    @JvmStatic
    fun display(builder: ImageBuilder) = builder.display()

    /**
     * The default options of the app's image loads (the HD decode size).
     */
    @JvmStatic
    fun options(builder: ImageRequestBuilder): ImageRequestBuilder = builder.applyHdSize()
}

/**
 * Shows url in this view, with placeholder (0 for none) until it is loaded.
 */
fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int = 0) = displayImage(url, placeholder)

@JvmName("loadImageInto")
fun loadImage(view: ImageView, url: String?, @DrawableRes placeholder: Int = 0) = view.displayImage(url, placeholder)
