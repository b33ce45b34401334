/*
 * Shows at most one externally supplied header view as a single RecyclerView row, hosted inside a
 * FrameLayout container. setHeaderView replaces any previous view, and clearHeaderView removes the
 * row; both refresh the whole adapter.
 */
package com.seldatra.ilisten.story.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.seldatra.ilisten.story.R

class AdHeadAdapter(private val activity: FragmentActivity) :
    RecyclerView.Adapter<AdHeadAdapter.ADViewHolder>() {
    /**
     * Holds zero or one view, so getItemCount returns 0 or 1.
     */
    private val views = arrayListOf<View>()

    fun setHeaderView(view: View) {
        views.clear()
        views.add(view)
        notifyDataSetChanged()
    }

    fun clearHeaderView() {
        views.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ADViewHolder, position: Int) {
        holder.bindView(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ADViewHolder =
        ADViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_topic_ad_container_layout, parent, false)
        )

    override fun getItemCount(): Int = views.size

    inner class ADViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val coverView = itemView.findViewById<FrameLayout>(R.id.sty_cover)!!

        fun bindView(position: Int) {
            val view = views[position]
            // Empties the container first so that a recycled holder never shows two views.
            if (coverView.childCount > 0) {
                coverView.removeAllViews()
            }
            // A view can have only one parent, and addView throws if the view is still attached
            // elsewhere, for example to an earlier holder's container.
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }

            coverView.addView(view, MATCH_PARENT, MATCH_PARENT)
        }
    }
}
