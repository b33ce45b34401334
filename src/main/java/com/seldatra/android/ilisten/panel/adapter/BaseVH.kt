/*
 * Base view holder that looks up child views by id through a per-holder cache and offers chained
 * text setters. On recycle it clears images from the cached ImageViews. Only views fetched through
 * getView are in the cache, so releaseImages touches nothing else.
 */
package com.seldatra.android.ilisten.panel.adapter

import android.app.Activity
import android.os.Build
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.imageloader.ImageLoaderManager
import app.listing.BaseItem
import java.util.Objects

open class BaseVH<T : BaseItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var viewCache = SparseArray<View>()

    open fun bindItem(item: T) {

    }

    fun setTextById(viewId: Int, text: String?): BaseVH<T> {
        getView<TextView>(viewId)?.apply {
            setText(text)
        }
        return this
    }

    /**
     * A miss stores null, so the next call sees null again and repeats findViewById; the cast to V
     * is unchecked.
     */
    fun <V : View?> getView(viewId: Int): V? {
        var view: View? = viewCache[viewId]
        if (view == null) {
            view = itemView.findViewById(viewId)
            viewCache.put(viewId, view)
        }
        return if (Objects.nonNull(view)) view as V else null
    }

    fun releaseImages() {
        val count = viewCache.size()
        for (i in 0 until count) {
            val viewId = viewCache.keyAt(i)
            val view = viewCache.valueAt(i)
            if (view is ImageView) {
                view.clearImage()
                val activity = view.context.let { if (it is Activity) it else null }
                // The image loader is cleared only for a live Activity context; isDestroyed needs
                // API 17, so older versions check isFinishing alone.
                if (activity != null && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed) && !activity.isFinishing) {
                    ImageLoaderManager.clearView(view)
                }
            }
        }
    }

    fun ImageView.clearImage() {
        this.setImageBitmap(null)
        this.setImageDrawable(null)
        this.setBackgroundResource(0)
    }
}
