/*
 * Renders search-history tags for a flow layout: each tag shows the item's name, and the delete
 * icon appears only when showDelete is set. A tap on that icon passes the name to the listener,
 * which may be null. A null item yields a blank tag whose delete icon passes null.
 */
package com.seldatra.ilisten.story.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.story.model.SearchHistoryItem
import com.seldatra.android.widget.flowlayout.FlowLayout
import com.seldatra.android.widget.flowlayout.TagFlowAdapter
import com.seldatra.ilisten.story.R

class SearchHistoryAdapter(
    data: MutableList<SearchHistoryItem?>,
    private val showDelete: Boolean,
    private val listener: OnTagDeleteListener?
) : TagFlowAdapter<SearchHistoryItem?>(data) {

    override fun getView(
        flowLayout: FlowLayout,
        position: Int,
        t: SearchHistoryItem?
    ): View {
        // Inflated against flowLayout without attaching, so its layout params apply while the flow
        // layout adds the view itself.
        val view = LayoutInflater.from(flowLayout.context).inflate(R.layout.item_search_history_layout, flowLayout, false)
        val textView = view.findViewById<TextView>(R.id.search_history_name_tv)!!
        val imageView = view.findViewById<ImageView>(R.id.search_history_tag_delete_iv)!!
        textView.text = t?.name
        if (showDelete) {
            imageView.visibility = View.VISIBLE
            imageView.setOnClickListener {
                listener?.onTagDelete(t?.name)
            }
        } else {
            imageView.visibility = View.GONE
        }
        return view
    }

    interface OnTagDeleteListener {
        fun onTagDelete(name: String?)
    }
}
