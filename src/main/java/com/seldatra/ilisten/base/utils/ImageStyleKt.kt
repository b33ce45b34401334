package com.seldatra.ilisten.base.utils

import app.imageloader.ImageRequest.ImageRequestBuilder
import com.seldatra.android.common.util.DisplayUtils

/**
 * Corner radius of the app's cover images.
 */
private const val COVER_CORNER_DP = 8f

/**
 * Rounds all four corners by the cover radius.
 */
fun ImageRequestBuilder.applyCorner(): ImageRequestBuilder =
    roundedCorners(DisplayUtils.dpToPxSystem(COVER_CORNER_DP))

/**
 * A cover: the default decode size and rounded corners.
 */
fun ImageRequestBuilder.applyCoverStyle(): ImageRequestBuilder = applyHdSize().applyCorner()

/**
 * Starts the load an [ImageBuilder] holds.
 */
fun loadImage(request: ImageBuilder) = request.display()
