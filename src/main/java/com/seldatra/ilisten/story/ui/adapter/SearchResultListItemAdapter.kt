/*
 * Shows a search result list whose row layout is picked by each item's itemType: getItemViewType
 * returns that number unchanged, onCreateViewHolder maps it to one of ten inner holders, and
 * onBindViewHolder hands the item to that holder's bind. The holders are inner classes so they can
 * reach the adapter's itemClickListener; user, cover, more and topic rows report clicks with their
 * layout position, while the other rows take no clicks. Cover rows also call bindTags to place up
 * to four corner badges on the item's image.
 */
package com.seldatra.ilisten.story.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.seldatra.android.story.biz.databinding.StyRecmItemCoverTagLayoutBinding
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.utils.ContentResourceMapper
import com.seldatra.ilisten.base.utils.ImageUrlHelper
import com.seldatra.ilisten.base.utils.ImageUtils
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.base.utils.SpanTextBuilder
import com.seldatra.ilisten.base.vo.BaseListAdapter
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.SearchItemResultStyleAdBinding
import com.seldatra.ilisten.story.databinding.SearchItemResultStyleChapterBinding
import com.seldatra.ilisten.story.databinding.SearchItemResultStyleCoverBinding
import com.seldatra.ilisten.story.databinding.SearchItemResultStyleEmptyBinding
import com.seldatra.ilisten.story.databinding.SearchItemResultStyleFootBinding
import com.seldatra.ilisten.story.databinding.SearchItemResultStyleTopicBinding
import com.seldatra.ilisten.story.databinding.StySearchItemResultStyleMoreBinding
import com.seldatra.ilisten.story.databinding.StySearchItemResultStyleSplitBinding
import com.seldatra.ilisten.story.databinding.StySearchItemResultStyleTitleBinding
import com.seldatra.ilisten.story.databinding.StySearchResultItemUserBinding
import app.story.model.SearchItemVO

class SearchResultListItemAdapter(
    var itemClickListener: ItemClickListener? = null
) : BaseListAdapter<SearchItemVO>() {

    /**
     * The cast is unchecked; it holds because the holder was built in onCreateViewHolder from this
     * same item's itemType, and every holder is a BaseBindingVH<SearchItemVO>.
     */
    override fun onBindViewHolder(holder: BaseBindingVH<out SearchItemVO>, position: Int) {
        val item = getItem(position)
        (holder as BaseBindingVH<SearchItemVO>).bind(item)
    }

    fun bindTags(view: View, list: List<SearchItemVO.CornerTag>) {
        val binding = StyRecmItemCoverTagLayoutBinding.bind(view)
        // Hides all four badges first, so a recycled row never keeps badges from an earlier item,
        // and an empty list leaves every badge hidden.
        listOf(binding.tagLeftTop, binding.tagLeftBottom, binding.tagRightTop, binding.tagRightBottom)
            .forEach { tag -> tag.visibility = View.GONE }
        // Tags whose position is outside 1 to 4 are skipped; if two tags share a position, both
        // render calls go to the same view and the later one is made last.
        list.forEach {
            // 角标位置：1 左上，2 左下，3 右上，4 右下
            when (it.position) {
                1 -> {
                    binding.tagLeftTop.render(it.imgResId, it.image, it.text, it.position)
                }

                2 -> {
                    binding.tagLeftBottom.render(it.imgResId, it.image, it.text, it.position)
                }

                3 -> {
                    binding.tagRightTop.render(it.imgResId, it.image, it.text, it.position)
                }

                4 -> {
                    binding.tagRightBottom.render(it.imgResId, it.image, it.text, it.position)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // These raw type codes are the keys that onCreateViewHolder switches on, so both places
        // must use the same numbers.
        return getItem(position).itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingVH<SearchItemVO> {
        val context = parent.context
        // Any code not listed, including 2 and 11, which CoverVH gives their own aspect ratios,
        // falls through to the cover layout.
        val vh: BaseBindingVH<SearchItemVO> = when (viewType) {
            12 -> { //用户
                UserVH(StySearchResultItemUserBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            99 -> //空状态
                EmptyVH(SearchItemResultStyleEmptyBinding.inflate(LayoutInflater.from(context), parent, false))

            3 -> //音频字数模块
                ChapterVH(SearchItemResultStyleChapterBinding.inflate(LayoutInflater.from(context), parent, false))

            4 -> //标题模块
                TitleVH(StySearchItemResultStyleTitleBinding.inflate(LayoutInflater.from(context), parent, false))

            5 -> //查看更多模块
                MoreVH(StySearchItemResultStyleMoreBinding.inflate(LayoutInflater.from(context), parent, false))

            6 -> //话题模块
                TopicVH(SearchItemResultStyleTopicBinding.inflate(LayoutInflater.from(context), parent, false))

            7 -> //页脚模块
                FootVH(SearchItemResultStyleFootBinding.inflate(LayoutInflater.from(context), parent, false))

            8 -> //广告模块
                AdVH(SearchItemResultStyleAdBinding.inflate(LayoutInflater.from(context), parent, false))

            9 -> //分割模块
                SplitVH(StySearchItemResultStyleSplitBinding.inflate(LayoutInflater.from(context), parent, false))

            else -> { //专辑类型的item
                CoverVH(SearchItemResultStyleCoverBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        }
        return vh
    }

    /** 用户 */
    inner class UserVH(val binding: StySearchResultItemUserBinding) : BaseBindingVH<SearchItemVO>(binding) {
        /**
         * The listener is set once per holder; the position is read when the click happens, so a
         * recycled holder needs no new listener.
         */
        init {
            binding.root.setOnClickListener {
                onUserClick(it)
            }
        }

        override fun bind(item: SearchItemVO) {
            // Builds the avatar request, adds the default cover as placeholder, then starts the
            // display.
            ImageUtils.load(binding.ivAvatar, item.coverUrl, 1).let {
                ImageUtils.placeholder(it, R.drawable.cmm_bg_default_cover)
            }.also {
                ImageUtils.display(it)
            }

            // For user rows the subtitle field holds the head-wear image source, loaded with no
            // placeholder.
            ImageUtils.load(binding.ivHeadWear, item.subtitle).also {
                ImageUtils.display(it)
            }
            // 隐藏 <em> 标签并高亮其中的关键字
            val matches = Regex("<em[^>]*>(.*?)</em>").findAll(item.title)
            val ssb = SpannableString(item.title)
            // Offsets assume a bare four-character <em> tag. Example: in "ab<em>cd</em>" the match
            // spans 2 to 12, so size 0 hides 2 to 6 ("<em>"), 6 to 8 ("cd") turns yellow, and 8 to
            // 13 ("</em>") is hidden; the tags stay in the text but take no space. A title with no
            // match gets no spans.
            for (match in matches) {
                ssb.setSpan(
                    AbsoluteSizeSpan(0),
                    match.range.first,
                    match.range.first + 4,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                ssb.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FEB800")),
                    match.range.first + 4,
                    match.range.last - 4,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                ssb.setSpan(
                    AbsoluteSizeSpan(0),
                    match.range.last - 4,
                    match.range.last + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // The spanned text keeps the raw title characters; only the spans change how they are
            // drawn.
            binding.tvName.text = ssb
        }

        private fun onUserClick(view: View) {
            itemClickListener?.onItemClick(view, layoutPosition)
        }
    }

    /** 空状态 */
    inner class EmptyVH(val binding: SearchItemResultStyleEmptyBinding) : BaseBindingVH<SearchItemVO>(binding) {
        override fun bind(item: SearchItemVO) {
            // Highlights the search words inside the title with colorPrimary; a null searchWords
            // is passed on as an empty keyword.
            val range = SpanTextBuilder(item.title)
                .applyColorToKeyword(binding.root.context, item.searchWords ?: "", R.color.colorPrimary)
            binding.tvTitle.text = range.build()
        }
    }

    /**封面类型布局*/
    inner class CoverVH(val binding: SearchItemResultStyleCoverBinding) : BaseBindingVH<SearchItemVO>(binding) {
        init {
            binding.root.setOnClickListener {
                onCoverClick(it)
            }
        }

        override fun bind(item: SearchItemVO) {

            //设置item封面图
            val params = binding.rootLayout.layoutParams as? ConstraintLayout.LayoutParams
            // The ratio depends on itemType: 2 gives a wide 128:72 frame, 11 a tall 50:72 frame,
            // and any other type a square; if the params are not ConstraintLayout params, the
            // ratio is left as it is.
            params?.apply {
                dimensionRatio = when (item.itemType) {
                    2 -> "128:72"
                    11 -> "50:72"
                    else -> "1:1"
                }
            }
            // Same request chain as the user avatar: load, set the default placeholder, then
            // display.
            ImageUtils.load(binding.styCover, item.coverUrl, 1)
                .let { ImageUtils.placeholder(it, R.drawable.cmm_bg_default_cover) }
                .also { ImageUtils.display(it) }

            //设置item标题
            binding.tvTitle.text = Html.fromHtml(item.title)

            //设置item 第一个角标
            binding.tvContentKind.text = Html.fromHtml(item.subtitle)

            //设置角标 默认空
            bindTags(binding.root, item.cornerTags ?: ArrayList())
            // Tint lists on backgrounds can only be set from API 21, so older devices keep the
            // layout's own tint; the color resource comes from the item's contentKind.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //设置item类型icon的tint
                binding.vContentKind.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.vContentKind.context,
                        ContentResourceMapper.getContentTypeColor(item.contentKind)
                    )
                )
            }
        }

        private fun onCoverClick(view: View) {
            itemClickListener?.onItemClick(view, layoutPosition)
        }
    }

    /** 音频字数 */
    inner class ChapterVH(val binding: SearchItemResultStyleChapterBinding) : BaseBindingVH<SearchItemVO>(binding) {
        override fun bind(item: SearchItemVO) {
            binding.tvInfo.text = Html.fromHtml(item.title)
        }
    }

    /** 标题 */
    inner class TitleVH(val binding: StySearchItemResultStyleTitleBinding) : BaseBindingVH<SearchItemVO>(binding) {
        override fun bind(item: SearchItemVO) {
            binding.tvTitle.text = item.title
        }
    }

    /** 查看更多 */
    inner class MoreVH(val binding: StySearchItemResultStyleMoreBinding) : BaseBindingVH<SearchItemVO>(binding) {
        override fun bind(item: SearchItemVO) {
            binding.tvTitle.text = item.title
            // The listener is set again on each bind, replacing the earlier one on this itemView.
            itemView.setOnClickListener {
                onMoreClick(it)
            }
        }

        private fun onMoreClick(view: View) {
            // Passes itemView instead of the view argument; the listener sits on itemView, so they
            // are the same view.
            itemClickListener?.onItemClick(itemView, layoutPosition)
        }
    }

    /** 话题 */
    inner class TopicVH(val binding: SearchItemResultStyleTopicBinding) : BaseBindingVH<SearchItemVO>(binding) {
        override fun bind(item: SearchItemVO) {
            // One call resizes the cover URL with option 1, loads it and sets the default cover as
            // placeholder.
            ImageUtils.loadImage(binding.ivCover, ImageUrlHelper.resizeUrl(item.coverUrl, 1), R.drawable.cmm_bg_default_cover)
            binding.tvTitle.text = Html.fromHtml(item.title)
            binding.tvSubtitle.text = item.subtitle
            itemView.setOnClickListener {
                onTopicClick(it)
            }
        }

        private fun onTopicClick(view: View) {
            itemClickListener?.onItemClick(itemView, layoutPosition)
        }
    }

    /**分割*/
    inner class SplitVH(val binding: StySearchItemResultStyleSplitBinding) : BaseBindingVH<SearchItemVO>(binding) {
        /**
         * Split rows show nothing from the item; the layout alone draws the divider.
         */
        override fun bind(item: SearchItemVO) {
        }
    }

    /**广告*/
    inner class AdVH(val binding: SearchItemResultStyleAdBinding) : BaseBindingVH<SearchItemVO>(binding) {
        override fun bind(item: SearchItemVO) {
            // Only the banner image is bound; ad rows register no click.
            ImageUtils.loadImage(binding.adBannerView, ImageUrlHelper.resizeUrl(item.coverUrl, 1), R.drawable.cmm_bg_default_cover)
        }
    }

    /**页脚*/
    inner class FootVH(val binding: SearchItemResultStyleFootBinding) : BaseBindingVH<SearchItemVO>(binding) {

        /**
         * Footer rows are static, so bind has nothing to set.
         */
        override fun bind(item: SearchItemVO) {
        }
    }

}
