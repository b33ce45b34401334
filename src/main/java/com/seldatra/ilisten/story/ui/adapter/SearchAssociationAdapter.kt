/*
 * Supplies the rows of a search-suggestion dropdown: a Filter turns the typed keyword into a flat
 * list of rows, and the adapter draws them with one of two layouts. performFiltering builds the
 * list from the keyword and the AssociationSource. publishResults replaces the shared items list,
 * highlights the keyword in each row's text and notifies observers. getView then reads from that
 * list. A row of type 0 uses the title layout, and every other type uses the content layout, whose
 * type label comes from the row's type.
 */
package com.seldatra.ilisten.story.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.seldatra.android.AppConfig
import com.seldatra.ilisten.base.utils.SpanTextBuilder
import com.seldatra.ilisten.story.R

class SearchAssociationAdapter(
    val source: AssociationSource
) : BaseAdapter(), Filterable {

    private val audioLabel: String by lazy {
        AppConfig.getApplication().getString(R.string.sty_search_association_audio)
    }
    private val videoLabel: String by lazy {
        AppConfig.getApplication().getString(R.string.sty_search_association_video)
    }

    /**
     * Created on the first getFilter call and reused afterwards, so every caller shares one
     * AssociationFilter.
     */
    private var filter: Filter? = null
    /**
     * Rows currently shown; only publishResults changes this list, and it clears the list before
     * adding the new results.
     */
    private val items: MutableList<AssociationItem> = mutableListOf()

    interface AssociationSource {
        fun getAssociations(keyword: String): List<AssociationItem>
    }

    /**
     * text is var because publishResults swaps the plain text for a highlighted copy in place;
     * toString returns key, so anything that calls toString on a picked row gets the key rather
     * than the display text.
     */
    data class AssociationItem(
        val type: Int,
        val key: String,
        var text: CharSequence
    ) {
        override fun toString(): String = key
    }

    open class ViewHolder {
        var titleView: TextView? = null

    }

    class TitleViewHolder : ViewHolder()

    class ContentViewHolder : ViewHolder() {
        var typeNameView: TextView? = null
    }

    override fun getItem(position: Int): AssociationItem {
        return items[position]
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getFilter(): Filter {
        if (filter == null) {
            filter = AssociationFilter()
        }
        return filter!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.type
    }

    /**
     * Reuses convertView only when its tag is a holder of the kind the row needs, e.g. a
     * TitleViewHolder for a type 0 row; any other tag, or no convertView, leads to a fresh
     * inflate.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewType = getItemViewType(position)
        val holder = convertView?.tag
        val holder2: ViewHolder? = if (holder != null) {
            if (viewType == 0) {
                holder as? TitleViewHolder
            } else {
                holder as? ContentViewHolder
            }
        } else {
            null
        }
        var view: View?
        var holderX: ViewHolder
        if (convertView == null || holder2 == null) {
            if (viewType == 0) {
                val holderV1 = TitleViewHolder()
                holderX = holderV1
                view =
                    LayoutInflater.from(parent.context).inflate(R.layout.sty_search_item_association_title, null)
                holderV1.titleView = view.findViewById(R.id.tvTitle)
            } else {
                val holderV2 = ContentViewHolder()
                holderX = holderV2
                view =
                    LayoutInflater.from(parent.context).inflate(R.layout.sty_search_item_association_content, null)
                holderV2.titleView = view.findViewById(R.id.tvTitle)
                holderV2.typeNameView = view.findViewById(R.id.tvTypeName)
            }
            // The holder is stored in the tag so a later call can reuse this view without another
            // findViewById.
            view.tag = holderX
        } else {
            view = convertView
            holderX = view.tag as ViewHolder
        }

        val item = items[position]
        bindViewHolder(item, holderX)
        return view!!
    }

    /**
     * A content row gets a label only for type 20 (video) or type 10 (audio); a row that kept a
     * source type such as 11 shows an empty label.
     */
    private fun bindViewHolder(item: AssociationItem, holder: ViewHolder) {
        if (holder is TitleViewHolder) {
            holder.titleView?.text = item.text
        } else if (holder is ContentViewHolder) {
            holder.typeNameView?.text = when (item.type) {
                20 -> videoLabel
                10 -> audioLabel
                else -> ""
            }
            holder.titleView?.text = item.text
        }
    }

    inner class AssociationFilter : Filter() {
        /**
         * Runs on Filter's worker thread and only reads source, which leaves the shared items list
         * to publishResults on the UI thread.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            if (constraint.isNullOrEmpty()) {
                results.values = ArrayList<AssociationItem>()
                results.count = 0
            } else {
                val keyword = constraint.toString()
                val filters = ArrayList<AssociationItem>()
                // user input item
                val title = AppConfig.getApplication()
                    .getString(R.string.sty_search_association_input, keyword)
                // The keyword row always comes first, as type 0, with the keyword as its key and
                // the formatted string as its text.
                filters.add(AssociationItem(0, keyword, title))
                // association item
                val items = source.getAssociations(keyword)
                // groupBy keeps groups in order of first appearance. Example: the source returns
                // A(11), B(11), C(21); the result is the input row, A as type 10, B, then C as
                // type 20.
                val groups = items.groupBy { it.type }
                groups.entries.forEach {
                    val recommend = it.value.firstOrNull()
                    if (recommend != null) {
                        // association header item
                        val type = if (recommend.type == 11) 10 else 20
                        val headerItem = recommend.copy(type = type)
                        filters.add(headerItem)
                        filters.addAll(it.value.subList(1, it.value.size))
                    }
                }
                results.values = filters
                results.count = filters.size
            }
            return results
        }

        /**
         * Clears items first, so an empty result leaves the dropdown empty. It then highlights the
         * keyword in each row's text before adding the row and notifying the list.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            items.clear()
            val keyword = constraint.toString()
            val values = results.values
            if (values is List<*>) {
                // The rows are modified in place, so the objects built in performFiltering end up
                // holding the highlighted text.
                val filters = (values as List<AssociationItem>).map {
                    val spmValue =
                        SpanTextBuilder(it.text.toString()).applyColorToKeyword(AppConfig.getApplication(), keyword, R.color.dd_yellow)
                    it.text = spmValue.build()
                    it
                }
                items.addAll(filters)
            }
            notifyDataSetChanged()
        }
    }
}
