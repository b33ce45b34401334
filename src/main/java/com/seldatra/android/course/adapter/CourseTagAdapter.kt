/*
 * Shows each string of the given list as a text tag with a rounded background in one fixed color.
 * The list is indexed directly by adapter position.
 */
package com.seldatra.android.course.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.course.R

class CourseTagAdapter constructor(private val datas: List<String>) :
    RecyclerView.Adapter<CourseTagAdapter.TagHolder>() {

    class TagHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! requires item_course_tag_layout to contain tag_tv.
         */
        private val tagText: TextView = itemView.findViewById(R.id.tag_tv)!!
        fun bindTag(tagName: String) {
            tagText.text = tagName
            // A new drawable is built on every bind, and its color is resolved from the
            // application context rather than the view's context.
            tagText.background =
                createTagBackground(
                    ContextCompat.getColor(
                        AppConfig.application,
                        R.color.main_color_black_15
                    )
                )
        }

        private fun createTagBackground(color: Int): GradientDrawable {
            val drawable = GradientDrawable()
            drawable.run {
                // The 20dp corner radius is converted to pixels through the system display
                // metrics.
                cornerRadius = DisplayUtils.dpToPxSystem(20f).toFloat()
                setColor(color)
            }
            return drawable
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
        return TagHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_course_tag_layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        // Position indexes straight into datas, so datas must not shrink without the adapter being
        // notified.
        holder.bindTag(datas[position])
    }


}
