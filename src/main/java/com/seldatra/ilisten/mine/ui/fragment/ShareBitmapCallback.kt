/*
 * Turns a rendered bitmap into a saved share image. A null bitmap reports null to the callback at
 * once; otherwise saveShareImage runs on the IO dispatcher and its result reaches the callback on
 * the main thread.
 */
package com.seldatra.ilisten.mine.ui.fragment

import android.graphics.Bitmap
import com.seldatra.ilisten.mine.uc.ProfileShareImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class ShareBitmapCallback(
    callback: (File?) -> Unit,
    shareImage: ProfileShareImage,
    shareUrl: String
) : Function1<Bitmap?, Unit> {
    private val callback = callback
    private val shareImage = shareImage
    private val shareUrl = shareUrl

    override fun invoke(p1: Bitmap?) {
        onBitmapReady(p1)
    }

    fun onBitmapReady(bitmap: Bitmap?) {
        if (bitmap == null) {
            callback(null)
            return
        }

        // This scope is not tied to any lifecycle, so the save continues independently of the
        // caller.
        CoroutineScope(Dispatchers.IO).launch {
            val imageFile = shareImage.saveShareImage(bitmap, shareUrl)
            // Switching to Main keeps the callback on the UI thread.
            withContext(Dispatchers.Main) { callback(imageFile) }
        }
    }
}
