/*
 * Holds a target ImageView together with the image request to be loaded into it.
 */
package com.seldatra.ilisten.base.utils

import android.widget.ImageView
import app.imageloader.ImageRequest.ImageRequestBuilder

data class ImageBuilder(
    val view:ImageView,
    val builder: ImageRequestBuilder,
)
