package com.seldatra.ilisten.story.utils

import app.imageloader.ImageLoaderManager
import app.imageloader.ImageRequest.ImageRequestBuilder
import com.seldatra.ilisten.base.utils.ImageUtils
import com.seldatra.ilisten.base.utils.applyHdSize

/**
 * A pending load of url, decoded at size px square (the HD decode size, unless a size is set
 * later); start it with into().
 */
fun ImageUtils.load(url: String, size: Int): ImageRequestBuilder = ImageLoaderManager.load(url).applyHdSize(size)
