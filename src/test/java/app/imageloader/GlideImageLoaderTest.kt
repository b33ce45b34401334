/*
 * Drives GlideImageLoader directly. One test builds an app ImageRequest through
 * ImageLoaderManager, hands it with a fresh Glide builder to applyOptions, and reads the options
 * back off the builder. The other test calls loadImage with a request that has no source and
 * catches the failure through a RequestCallback.
 */
package app.imageloader

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.seldatra.android.imageloader.RequestCallback
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** How the app's image requests map onto Glide's. */
@RunWith(RobolectricTestRunner::class)
class GlideImageLoaderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val loader = GlideImageLoader(OkHttpClient())

    @Test
    fun aRequestsOptionsBecomeGlidesOptions() {
        val request = ImageLoaderManager.placeholder("https://img.test/cover.png")
            .placeholder(android.R.drawable.ic_menu_gallery)
            .error(android.R.drawable.ic_delete)
            .override(120, 80)
            .useDiskCache(false)
            .useMemoryCache(false)
            .build()
        // asDrawable returns a RequestBuilder whose getters expose the override size, cache
        // strategy and resource ids, so the mapping can be checked without loading anything.
        val builder = Glide.with(app).asDrawable()
        loader.applyOptions(builder, request)

        assertEquals(120, builder.overrideWidth)
        assertEquals(80, builder.overrideHeight)
        assertEquals(DiskCacheStrategy.NONE, builder.diskCacheStrategy)
        assertFalse(builder.isMemoryCacheable)
        assertEquals(android.R.drawable.ic_menu_gallery, builder.placeholderId)
        assertEquals(android.R.drawable.ic_delete, builder.errorId)
    }

    @Test
    fun aRequestWithNothingToLoadFailsAtOnce() {
        var failure: Throwable? = null
        val callback = object : RequestCallback<Drawable>(app) {
            override fun onReady(data: Drawable) {}

            override fun onFailed(throwable: Throwable, errorDrawable: Drawable?) {
                failure = throwable
            }
        }
        // Built from 0 with only an error drawable, the request has nothing to load. The failure
        // is read right after the call returns, so loadImage must report it through onFailed, as
        // an IllegalArgumentException, before returning.
        loader.loadImage(callback, ImageRequest.ImageRequestBuilder(0).error(android.R.drawable.ic_delete).build())

        assertTrue(failure is IllegalArgumentException)
    }
}
