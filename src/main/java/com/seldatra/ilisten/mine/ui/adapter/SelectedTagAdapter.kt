/*
 * Builds one view per tag for a flow layout, with the tag list handed to TagFlowAdapter. getView
 * inflates the item layout and sets the tag's name. It shows or hides the delete icon according to
 * the deletable flag fixed at construction. It then gives the view a rounded background from
 * createBackground, with the color chosen by the tag's type flag.
 */
package com.seldatra.ilisten.mine.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.content.TagItem
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.widget.flowlayout.FlowLayout
import com.seldatra.android.widget.flowlayout.TagFlowAdapter
import com.seldatra.ilisten.mine.R

class SelectedTagAdapter(
        data: List<TagItem>,
        val deletable: Boolean = true
) : TagFlowAdapter<TagItem>(data) {

    override fun getView(flowLayout: FlowLayout, position: Int, item: TagItem?): View {
        val view = LayoutInflater.from(flowLayout.context).inflate(
                R.layout.item_user_sel_tag_layout, flowLayout, false)
        val tvName = view.findViewById<TextView>(R.id.tvName)!!
        val ivDel = view.findViewById<ImageView>(R.id.ivDel)!!
        tvName.text = item?.tagName
        if (deletable) {
            ivDel.visibility = View.VISIBLE
        } else {
            ivDel.visibility = View.GONE
        }
        // A null item gets no name text and takes the second color, because null == true is false.
        view.background = if(item?.type == true){
            createBackground(Color.parseColor("#21FEDC42"))
        }else{
            createBackground(Color.parseColor("#21FFFFFF"))
        }
        return view
    }
    /**
     * A new drawable is made on each call, so tag views never share one background object.
     */
    fun createBackground(color: Int): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.cornerRadius = DisplayUtils.dpToPxSystem(5f).toFloat()
        drawable.setColor(color)
        return drawable
    }
}
