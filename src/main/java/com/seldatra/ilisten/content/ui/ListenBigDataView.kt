/*
 * A custom ConstraintLayout that shows listening statistics from a BigDataVO: a reason image, the
 * share of same-age listeners, and one progress row per age group. The init block applies the
 * styleable attributes once. Each call to bindData fills the views and rebuilds the rows.
 */
package com.seldatra.ilisten.content.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.bigdata.BigDataVO
import com.seldatra.ilisten.base.utils.ImageUtils
import com.seldatra.ilisten.content.R
import com.seldatra.ilisten.content.databinding.StoryIncludeDetailBigdataBinding
import com.seldatra.ilisten.content.databinding.StoryIncludeDetailBigdataPrecentBinding

class ListenBigDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = StoryIncludeDetailBigdataBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 0 means no custom colour. When set, it tints the title, same-age and empty texts in init,
     * and each age label that bindData creates.
     */
    var textColor: Int = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ListenBigDataView)

        val showBackground =
            typedArray.getBoolean(R.styleable.ListenBigDataView_showBackground, true)
        val showTitle = typedArray.getBoolean(R.styleable.ListenBigDataView_showTitle, true)
        // The default is the field's current value, 0, so an absent attribute keeps the layout's
        // own colours.
        textColor = typedArray.getColor(R.styleable.ListenBigDataView_showTextColor, this.textColor)
        val lineColor = typedArray.getColor(R.styleable.ListenBigDataView_showLineColor, 0)

        if (showBackground) {
            binding.root.setBackgroundResource(R.drawable.sty_bg_bigdata)
        } else {
            binding.root.background = null
        }

        binding.tvTitle.visibility = if (showTitle) View.VISIBLE else View.GONE

        if (this.textColor != 0) {
            binding.tvTitle.setTextColor(this.textColor)
            binding.tvSameAge.setTextColor(this.textColor)
            binding.tvEmpty.setTextColor(this.textColor)
        }

        if (lineColor != 0) {
            binding.vLine.setBackgroundColor(lineColor)
        }

        typedArray.recycle()
    }

    fun bindData(data: BigDataVO?) {
        // The bound data, even null, is stored as the view tag.
        tag = data

        if (data == null) {
            binding.tvEmpty.visibility = View.VISIBLE
            return
        } else {
            binding.tvEmpty.visibility = View.GONE
        }

        ImageUtils.loadImage(binding.imgBigDataTag, data.recommendReasonImage)

        // The fraction is scaled and truncated: 0.356 shows 35. Anything under 0.01 gives 0, which
        // leaves the text empty.
        val percent = (data.listenedPercentOfSameAge * 100).toInt()
        binding.tvSameAge.text = if (percent > 0) {
            context.getString(
                R.string.story_detail_same_age_listening,
                percent.toString()
            )
        } else {
            ""
        }

        // Rows from the previous binding are cleared first, so repeated calls do not stack them.
        binding.layoutPercent.removeAllViews()
        data.listOfListeningPercentByAge.forEach { pair ->
            StoryIncludeDetailBigdataPrecentBinding.inflate(LayoutInflater.from(context)).apply {
                if (textColor != 0) {
                    tvAge.setTextColor(textColor)
                }

                tvAge.text = pair.first
                // Each pair is an age label and a fraction; 0.42 sets the progress to 42.
                progressBar.progress = (pair.second * 100).toInt()

                binding.layoutPercent.addView(root)
            }
        }
    }

    fun setMoreTerminalListener(listener: OnClickListener) {
        binding.btnMoreTerminal.setOnClickListener(listener)
    }
}
