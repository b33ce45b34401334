package com.seldatra.android.ad.utils

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import app.imageloader.ImageRequest.ImageRequestBuilder
import com.seldatra.android.imageloader.RequestCallback
import java.util.concurrent.TimeoutException

/**
 * The image request options the ad views ask for by these names.
 */
fun ImageRequestBuilder.cornerRadius(radius: Int): ImageRequestBuilder = roundedCorners(radius)

/**
 * Fades the image in (over 300 ms) or not.
 */
fun ImageRequestBuilder.crossFade(enabled: Boolean): ImageRequestBuilder =
    if (enabled) crossFade(300) else this

/**
 * The load fails with a TimeoutException when no image is ready within [ms] milliseconds; a result
 * that comes later is dropped.
 */
fun ImageRequestBuilder.timeout(ms: Int): TimedImageRequest = TimedImageRequest(this, ms)

class TimedImageRequest(private val builder: ImageRequestBuilder, private val ms: Int) {
    /** Drawable is named, not a type parameter: the image loader reads the result type from the callback's class. */
    fun into(target: RequestCallback<Drawable>) {
        val handler = Handler(Looper.getMainLooper())
        var done = false
        val timeout = Runnable {
            if (!done) {
                done = true
                target.onFailed(TimeoutException("no image after $ms ms"), null)
            }
        }
        builder.into(object : RequestCallback<Drawable>(target.context()) {
            override fun onStart(placeholder: Drawable?) {
                target.onStart(placeholder)
            }

            override fun onReady(data: Drawable) {
                handler.post {
                    if (!done) {
                        done = true
                        handler.removeCallbacks(timeout)
                        target.onReady(data)
                    }
                }
            }

            override fun onFailed(throwable: Throwable?, errorDrawable: Drawable?) {
                handler.post {
                    if (!done) {
                        done = true
                        handler.removeCallbacks(timeout)
                        target.onFailed(throwable, errorDrawable)
                    }
                }
            }
        })
        handler.postDelayed(timeout, ms.toLong())
    }
}
