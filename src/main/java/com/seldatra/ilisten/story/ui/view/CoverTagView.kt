/*
 * Shows a small tag over a cover in one of four corners, chosen by a position from 1 to 4. bindTag
 * takes the first source it finds: a non-zero drawable resource, then an image URL loaded through
 * ImageLoaderManager, then a text label. If none of them is present, the whole view is hidden.
 * Image tags clear the padding and round one corner of the inflated RoundLinearLayout using the
 * corner radius. Text tags instead get padding and a background that depends on the position.
 * bindCover, render and bindText are thin entry points that all pass that default radius.
 */
package com.seldatra.ilisten.story.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.imageloader.ImageLoaderManager
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.story.biz.R
import com.seldatra.android.widget.view.RoundLinearLayout

class CoverTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Read from the dimension resource on first use, so every later bind call reuses the same
     * pixel value.
     */
    val r by lazy { resources.getDimensionPixelSize(R.dimen.cmm_item_rounded_corner_size) }

    var tagTv: TextView
    var tagIv: ImageView
    var roundLayout: RoundLinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.item_cover_tag_layout, this)
        tagTv = findViewById(R.id.tag_cover_tv)!!
        tagIv = findViewById(R.id.tag_cover_iv)!!
        roundLayout = findViewById(R.id.round_ll)!!
    }

    /**
     * @param tagResId: 标签图片 ResId
     * @param imgUrl: 标签图片地址
     * @param tagName: 标签文字
     * @param position: 标签位置 1-4
     */
    fun bindCover(tagResId: Int?, imgUrl: String?, tagName: String?, position: Int) {
        bindTag(tagResId, imgUrl, tagName, position, r)
    }

    /**
     * The same as [bindCover], under the name the search results use.
     */
    fun render(tagResId: Int?, imgUrl: String?, tagName: String?, position: Int) = bindCover(tagResId, imgUrl, tagName, position)

    fun bindText(imgUrl: String?, tagName: String?, position: Int) {
        // Passing 0 as the resource id skips the drawable branch, so only the URL or the name can
        // be shown.
        bindTag(0, imgUrl, tagName, position, r)
    }

    fun bindTag(
        tagResId: Int?,
        imgUrl: String?,
        tagName: String?,
        position: Int,
        radius: Int
    ) {
        if (tagResId != null && tagResId != 0) {
            isVisible = true
            tagIv.isVisible = true
            tagTv.isVisible = false
            tagIv.setImageResource(tagResId)
            applyStyle(position, radius)
            return
        }

        if (!imgUrl.isNullOrEmpty()) {
            isVisible = true
            tagIv.isVisible = true
            tagTv.isVisible = false
            ImageLoaderManager.load(imgUrl).into(tagIv)
            applyStyle(position, radius)
            return
        }

        if (!tagName.isNullOrEmpty()) {
            isVisible = true
            tagIv.isVisible = false
            tagTv.isVisible = true
            tagTv.text = tagName
            // Text tags never call applyStyle, so the round layout keeps whatever radius and
            // corner an earlier image bind set; positions outside 1 to 4 also keep the previous
            // padding and background.
            when (position) {
                1 -> {
                    setPadding(0, 0, 0, 0)
                    tagTv.background = ContextCompat.getDrawable(context, R.drawable.bg_tag_cover_left_top)
                }

                2, 4 -> {
                    val padding = DisplayUtils.dpToPx(context, 4f)
                    setPadding(padding, padding, padding, padding)
                    tagTv.background = ContextCompat.getDrawable(context, R.drawable.bg_tag_cover_bottom)
                }

                3 -> {
                    setPadding(0, 0, 0, 0)
                    tagTv.background = ContextCompat.getDrawable(context, R.drawable.bg_tag_cover_right_top)
                }
            }
            return
        }
        isVisible = false
    }

    private fun applyStyle(position: Int, radius: Int) {
        setPadding(0, 0, 0, 0)
        // Each position passes its own value to setCorner; positions other than 1 to 4 get zero
        // padding but keep the previous radius and corner.
        when (position) {
            1 -> {
                roundLayout.setRadius(radius.toFloat())
                roundLayout.setCorner(1)
            }

            2 -> {
                roundLayout.setRadius(radius.toFloat())
                roundLayout.setCorner(4)
            }

            3 -> {
                roundLayout.setRadius(radius.toFloat())
                roundLayout.setCorner(2)
            }

            4 -> {
                roundLayout.setRadius(radius.toFloat())
                roundLayout.setCorner(8)
            }
        }

    }

}
