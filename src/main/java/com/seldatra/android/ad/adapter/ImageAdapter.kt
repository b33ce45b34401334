/*
 * Binds PageItem pages of a banner to image views. Each page's description is loaded as an image
 * URL through ImageLoaderManager, with the configured placeholder, error image, corner radius and
 * cross-fade. Load progress is reported to a BannerPageListener by page position. clearListener
 * and restoreListener switch that reporting off and back on to the construction-time listener
 * without rebuilding the adapter.
 */
package com.seldatra.android.ad.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import banner.BannerPageListener
import app.imageloader.ImageLoaderManager
import com.seldatra.android.ad.R
import com.seldatra.android.ad.utils.cornerRadius
import com.seldatra.android.ad.utils.crossFade
import com.seldatra.android.imageloader.RequestCallback
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import page.model.PageItem

/**
 * A placeholderRes of 0 means no placeholder; a null errorRes, or a radius that is null or not
 * above 0, leaves that option off.
 */
class ImageAdapter(
    var placeholderRes: Int = 0,
    @DrawableRes var errorRes: Int? = null,
    val radius: Int? = null,
    val fadeIn: Boolean = true,
    private val pageListener: BannerPageListener? = null
) : BaseBannerAdapter<PageItem>() {
    /**
     * The load callbacks read this field when they fire, so clearing it also silences loads
     * already in flight.
     */
    private var listener: BannerPageListener? = pageListener

    /**
     * A banner's adapter: a page's corners are rounded by radius, placeholderResId shows while its
     * image loads, and a fade time of 0 shows the image without fading in.
     */
    constructor(
        radius: Int?,
        placeholderResId: Int?,
        fadeTime: Int?,
        bannerMode: Boolean,
        listener: BannerPageListener?
    ) : this(placeholderResId ?: 0, null, radius, fadeTime != 0, listener)

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.ad_item_banner_layout
    }

    override fun onBind(holder: BaseViewHolder<PageItem>, data: PageItem?, position: Int, pageSize: Int) {
        val imageView = holder.findViewById<ImageView>(R.id.banner_iv)
        // A page with no description starts no load, so the view keeps whatever it last showed.
        data?.description?.let {
            loadImage(imageView, it, position)
        }
    }

    fun clearListener() {
        listener = null
    }

    /**
     * Reports to the listener given at construction again, after clearListener.
     */
    fun restoreListener() {
        listener = pageListener
    }

    private fun loadImage(imageView: ImageView, url: String, position: Int) {
        val builder = ImageLoaderManager.placeholder(url).apply {
            if (placeholderRes > 0) {
                placeholder(placeholderRes)
            }
            errorRes?.let {
                error(it)
            }
            radius?.let {
                if (it > 0) {
                    cornerRadius(it)
                }
            }
        }.crossFade(fadeIn)
        // Events are reported only while listener is set; each carries the page position given to
        // onBind.
        builder.callback(object : RequestCallback<Drawable>(imageView.context) {
            override fun onFailed(error: Throwable, drawable: Drawable?) {
                listener?.onLoadFailed(
                    error,
                    position
                )
            }

            override fun onReady(drawable: Drawable?) {
                //清除旧图
                imageView.setImageDrawable(null)
                // Finished is reported on every ready callback, before success or failure is
                // decided.
                listener?.onLoadFinished(
                    position
                )
                // A null drawable is reported as a failure with a "no data" error; with no
                // listener, nothing is reported either way.
                if (drawable == null || listener == null) {
                    listener?.onLoadFailed(
                        IllegalStateException("no data"),
                        position
                    )
                    return
                }
                listener?.onLoadSuccess(position)
            }

            override fun onStart(drawable: Drawable?) {
                listener?.onLoadStart(position)
            }
        }).into(imageView)
    }
}
