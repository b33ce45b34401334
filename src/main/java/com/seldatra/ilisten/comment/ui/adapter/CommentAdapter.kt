/*
 * Turns a flat list of comments into a mixed RecyclerView list. Each comment becomes a comment
 * row, followed by its reply rows and then its award rows. After all comments, a "view all" entry
 * row is added when more exist; an empty row stands alone when no data is given. updateList builds
 * these wrapper items on a background dispatcher, then submits them on the lifecycle scope only if
 * no newer call has started. The layout resource id of each row doubles as its view type, which
 * onCreateViewHolder maps back to a holder; holders unwrap the item's vo and pass clicks to the
 * optional CommentActionListener.
 */
package com.seldatra.ilisten.comment.ui.adapter

import session.UserSession
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.OffsetEdgeTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment
import com.seldatra.android.common.util.DateTimeUtils
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.adapter.BaseBindingVH2
import com.seldatra.ilisten.base.utils.ImageBuilder as ImageLoadRequest
import com.seldatra.ilisten.base.utils.ImageUrlHelper2
import com.seldatra.ilisten.base.utils.displayImage
import com.seldatra.ilisten.base.utils.loadImage
import com.seldatra.ilisten.base.utils.setOnThrottledClickListener as onSingleClick
import com.seldatra.ilisten.base.vo.BaseListAdapter
import com.seldatra.ilisten.comment.R
import com.seldatra.ilisten.comment.databinding.CmtItemReplyBkAwardBinding
import com.seldatra.ilisten.comment.databinding.StoryDetailCommentItemBinding
import com.seldatra.ilisten.comment.databinding.StoryDetailCommentItemEmptyBinding
import com.seldatra.ilisten.comment.databinding.StoryDetailCommentItemListEntryBinding
import com.seldatra.ilisten.comment.databinding.StoryDetailCommentItemReplyBinding
import com.seldatra.ilisten.widget.CenteredImageSpan
import app.base.CommentBKAwardVO
import app.base.CommentVO
import app.imageloader.ImageLoaderManager
import app.imageloader.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.base.BaseItem
import app.buying.RouteSchema
import app.buying.Router
import kotlin.math.roundToInt

/**
 * showActions gates the per-comment "more" button, and showReadDepth enables the read-depth hint
 * bubble on the one row flagged isFirst; the listener may be null, in which case clicks do nothing
 * beyond local view changes.
 */
class CommentAdapter(
    val showActions: Boolean = true,
    val listener: CommentActionListener? = null,
    val showReadDepth: Boolean = false
) : BaseListAdapter<CommentAdapter.CommentListItem>() {
    /**
     * These layout ids serve both as inflate targets and as the view type values stored on each
     * CommentListItem, so a row's type and its layout can never disagree.
     */
    private val itemLayoutId = R.layout.story_detail_comment_item
    private val replyLayoutId = R.layout.story_detail_comment_item_reply
    private val awardLayoutId = R.layout.cmt_item_reply_bk_award
    private val emptyLayoutId = R.layout.story_detail_comment_item_empty
    private val entryLayoutId = R.layout.story_detail_comment_item_list_entry

    /**
     * Last total handed to updateList; the entry holder reads it at bind time rather than the
     * row's entryTotal.
     */
    private var totalCount = 0
    /**
     * Tag icon height in pixels (12dp), computed on the first bind that has tags; 0 means not yet
     * computed.
     */
    private var iconSize = 0
    /**
     * Bumped on every updateList call so that only the build started last is allowed to submit.
     */
    private var listVersion = 0

    /**
     * Renders one comment outside any list by binding a throwaway default adapter's holder:
     * showActions is true, there is no listener and no read-depth hint. The divider is hidden and
     * the content gets a 10dp bottom margin; the returned view has no parent.
     */
    fun createPreviewView(context: Context, vo: CommentVO): View {
        val adapter = CommentAdapter()
        val binding = StoryDetailCommentItemBinding.inflate(LayoutInflater.from(context))
        binding.divider.isVisible = false
        val layoutParams = binding.tvCommentContent.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin,
            layoutParams.topMargin,
            layoutParams.rightMargin,
            DisplayUtils.dpToPx(context, 10f)
        )
        val holder = adapter.CommentItemViewHolder(binding)
        holder.bind(CommentListItem().apply {
            this.vo = vo
        })
        return holder.itemView
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingVH<CommentListItem> {
        // The empty layout id and any unknown type both fall into the else branch.
        return when (viewType) {
            itemLayoutId -> {
                CommentItemViewHolder(
                    StoryDetailCommentItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            replyLayoutId -> {
                CommentReplyItemViewHolder(
                    StoryDetailCommentItemReplyBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            awardLayoutId -> {
                // The award holder inflates its own binding from the parent, unlike the other
                // holders.
                CommentBkAwardVH(parent)
            }
            entryLayoutId -> {
                CommentListEntryVH(
                    StoryDetailCommentItemListEntryBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            else -> {
                CommentEmptyVH(
                    StoryDetailCommentItemEmptyBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }
    }

    /**
     * An item left at the default viewType 0 would therefore be shown by the empty holder.
     */
    override fun getItemViewType(position: Int): Int {
        return this.getItem(position).viewType
    }

    /**
     * Stores the total at once, so an already-bound entry row shows the new number on its next
     * bind, even before the new list is submitted.
     */
    fun updateList(lifecycleScope: LifecycleCoroutineScope, data: List<CommentVO>, totalCount: Int) {
        this.totalCount = totalCount
        val version = ++listVersion
        // The rows are built on Dispatchers.Default; submission is moved back through
        // launchWhenStarted, which waits until the lifecycle is at least STARTED.
        CoroutineScope(Dispatchers.Default).launch {
            val itemList = mutableListOf<CommentListItem>()
            if (data.isEmpty()) {
                itemList.add(
                    CommentListItem().apply {
                        this.viewType = emptyLayoutId
                    }
                )
            } else {
                // Only the first comment that has a depth text gets the read-depth hint
                var hasHint = false
                data.forEachIndexed { index, commentVO ->
                    val isFirst = if (hasHint) false else (!commentVO.contentDepth.isNullOrEmpty()).also { hasHint = it }
                    // isLast is true only for the final top-level comment.
                    itemList.addAll(buildItems(index, commentVO, index == data.size-1, isFirst))
                }
                // For example, 3 loaded of a total of 12 appends an entry row carrying 12; with a
                // total of 3 or less no entry row is added.
                if (totalCount > data.size) {
                    itemList.add(
                        CommentListItem().apply {
                            this.viewType = entryLayoutId
                            this.entryTotal = totalCount
                        }
                    )
                }
            }
            lifecycleScope.launchWhenStarted {
                // If updateList ran twice, the first build sees listVersion 2 against its own 1
                // and drops its list, even if it finishes last.
                if (version == listVersion) {
                    submitList(itemList)
                }
            }
        }

    }

    /**
     * Produces one comment's rows in fixed order: the comment, its replies in order, then its
     * awards. groupItemIndex and isFirst are set only on the comment row.
     */
    private fun buildItems(groupItemIndex: Int, commentVO: CommentVO, isLast: Boolean, isFirst: Boolean): List<CommentListItem> {
        val itemList = mutableListOf<CommentListItem>()
        itemList.add(
            CommentListItem().apply {
                this.viewType = itemLayoutId
                this.vo = commentVO
                this.groupItemIndex = groupItemIndex
                this.isLast = isLast
                this.isFirst = isFirst
            }
        )
        commentVO.replyList?.forEachIndexed { index, it ->
            itemList.add(
                CommentListItem().apply {
                    this.viewType = replyLayoutId
                    this.vo = it
                    // Marks the last reply of this comment, e.g. index 2 of 3 replies.
                    this.isLast = (index == commentVO.replyList!!.size -1)
                }
            )
        }
        commentVO.bkAwardList?.forEach {
            itemList.add(
                CommentListItem().apply {
                    this.viewType = awardLayoutId
                    // The vo here is an award object; this row's isLast stays false, since the
                    // award holder reads the vo's own isLast instead.
                    this.vo = it
                }
            )
        }
        return itemList
    }

    inner class CommentItemViewHolder(private val binding: StoryDetailCommentItemBinding) :
        BaseBindingVH<CommentListItem>(binding) {

        init {
            // Registered once per holder; it reads the comment from the button tag set in bind, so
            // it always acts on the currently bound row. It does nothing when the tag is not a
            // CommentVO or the id is null.
            binding.btnMore.onSingleClick {
                (it.tag as? CommentVO)?.let { commentVO ->
                    commentVO.commentId?.let { commentId ->
                        listener?.onMoreClick(commentId)
                    }
                }
            }
        }

        /**
         * Speech-bubble shape with 4dp rounded corners and an outward triangle on the bottom edge,
         * shifted along that edge by twice the radius (8dp).
         */
        private fun createMessageBgDrawable(context: Context, @ColorInt value: Int): MaterialShapeDrawable {
            val radius = DisplayUtils.dpToPx(context, 4f)
            val shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCorners(RoundedCornerTreatment())
                .setAllCornerSizes(radius.toFloat())
                .setBottomEdge(
                    OffsetEdgeTreatment(
                        TriangleEdgeTreatment(radius.toFloat(), false),
                        radius * 2f
                    )
                )
                .build()

            val materialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
            materialShapeDrawable.setTint(value)
            materialShapeDrawable.paintStyle = Paint.Style.FILL
            return materialShapeDrawable
        }

        /**
         * Plain 4dp rounded solid fill used behind the content-depth label.
         */
        private fun createMessageDepthTextDrawable(context: Context, @ColorInt value: Int): GradientDrawable {
            val radius = DisplayUtils.dpToPx(context, 4f)
            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius = radius.toFloat()
            gradientDrawable.setColor(value)
            return gradientDrawable
        }


        override fun bind(item: CommentListItem) {
            // A row whose vo is not a CommentVO returns here and keeps whatever the recycled view
            // showed before.
            val vo = (item.vo as? CommentVO) ?: return
            if (!vo.contentDepth.isNullOrEmpty()) {
                binding.tvContentDepth.text = vo.contentDepth.orEmpty()
                binding.tvContentDepth.background = createMessageDepthTextDrawable(
                    itemView.context,
                    ContextCompat.getColor(binding.root.context, R.color.main_color_white_3)
                )
                binding.tvContentDepth.isVisible = true
            } else {
                binding.tvContentDepth.isVisible = false
            }
            // Tapping hides only this view; the item's isFirst stays true, so a later bind of the
            // same row shows the hint again. Clipping is turned off on the parent so the bubble's
            // arrow can draw past the view's bounds.
            if (item.isFirst && showReadDepth) {
                // The hint bubble's arrow is drawn outside the view bounds
                (binding.tvReadDepthHint.parent as ViewGroup).clipChildren = false
                binding.tvReadDepthHint.setText(R.string.cmm_read_depth_hint)
                binding.tvReadDepthHint.background = createMessageBgDrawable(
                    itemView.context, Color.parseColor("#FF68A0FA")
                )
                binding.tvReadDepthHint.setOnClickListener {
                    binding.tvReadDepthHint.isVisible = false
                    listener?.onReadDepthHintClick()
                }
                binding.tvReadDepthHint.isVisible = true
            } else {
                binding.tvReadDepthHint.isVisible = false
            }
            // The divider is drawn above every comment except the first group (index 0).
            binding.divider.isVisible = item.groupItemIndex > 0
            loadImage(
                ImageLoadRequest(
                    binding.ivCommentAvatar,
                    ImageRequest.ImageRequestBuilder(ImageUrlHelper2.getSizeUrl(vo.userAvatar, 10))
                        .defaultImage(R.drawable.ic_baby_head_img_def)
                        .isCircle()
                )
            )
            // Opens the profile route with the user id; nothing happens when userId is null.
            binding.ivCommentAvatar.setOnClickListener {
                vo.userId?.let {
                    Router.openUri(
                        itemView.context,
                        RouteSchema.SchemaBuilder("/user/profile").putString("id", it)
                            .toUri()
                    )
                }
            }
            // The crown image is shown only when headwear is set; otherwise it is hidden so
            // recycled rows do not keep an old image.
            vo.headwear?.let {
                binding.ivCommentAvatarVip.isVisible = true
                binding.ivCommentAvatarVip.displayImage(it)
            } ?: kotlin.run {
                binding.ivCommentAvatarVip.isVisible = false
            }
            // The plain name is reset on every bind, so spans from a previous comment never carry
            // over when tagTypes is empty.
            binding.tvCommentName.text = vo.userName.orEmpty()
            if (vo.tagTypes.isNotEmpty()) {
                if (iconSize == 0) {
                    iconSize = DisplayUtils.dpToPx(binding.root.context, 12f)
                }
                // Tag spans start right after the name's current length.
                val baseIndex = binding.tvCommentName.length()
                val username = SpannableStringBuilder(binding.tvCommentName.text)
                // A transparent spacer goes before the tag icons
                val list = arrayListOf<Int>().also {
                    it.addAll(vo.tagTypes)
                    it.add(0, CommentVO.TAG_NORMAL)
                }
                // Each drawn entry appends one space and covers it with an image span. For "Ann"
                // with [TAG_CONV], the spacer covers 3..4 and the icon covers 4..5, giving 5
                // characters.
                list.forEachIndexed { index, i ->
                    val drawable = if (i == CommentVO.TAG_NORMAL) {
                        ColorDrawable(Color.TRANSPARENT).also { it.setBounds(0, 0, 10, 0) }
                    } else if (i == CommentVO.TAG_CONV) {
                        ContextCompat.getDrawable(itemView.context, R.drawable.cmt_vct_ic_slip)
                            ?.also { it.setBounds(0, 0, iconSize, iconSize) }
                    } else {
                        ContextCompat.getDrawable(itemView.context, R.drawable.story_vct_ic_top)
                            ?.also { it.setBounds(0, 0, (iconSize*1.54).roundToInt(), iconSize) }
                    }

                    drawable?.let {
                        username.append(" ")
                        val verticalImageSpan = CenteredImageSpan(drawable)
                        username.setSpan(
                            verticalImageSpan, index + baseIndex, index + baseIndex + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                }
                binding.tvCommentName.text = username
            }
            // Content that is null or empty hides the text view instead of showing a blank line.
            vo.content.apply {
                if (this.isNullOrEmpty()) {
                    binding.tvCommentContent.isVisible = false
                } else {
                    binding.tvCommentContent.text = this
                    binding.tvCommentContent.isVisible = true
                }
            }

            binding.ratingBar.progress = vo.rate

            // Parses createAt and formats it as yyyy-MM-dd; a missing or unparseable value gives
            // an empty string.
            var time = vo.createAt?.run {
                DateTimeUtils.parseAutoFormat(this)?.run {
                    DateTimeUtils.formatTime(
                        (this.toLong()),
                        "yyyy-MM-dd"
                    )
                }
            }.orEmpty()
            binding.tvCommentTime.text = time

            // Stores the comment for the click listener registered in init.
            binding.btnMore.tag = vo
            // Hidden when actions are turned off or when the comment belongs to the signed-in
            // user.
            binding.btnMore.isVisible = (showActions && vo.userId != UserSession.currentUserId())
        }
    }

    /**
     * Binds a reply row through ImageLoaderManager directly. A null avatar falls back to the
     * default head image, and a null headwear hides the crown view.
     */
    inner class CommentReplyItemViewHolder(private val binding: StoryDetailCommentItemReplyBinding) :
        BaseBindingVH<CommentListItem>(binding) {

        override fun bind(item: CommentListItem) {
            val vo = (item.vo as? CommentVO) ?: return

            vo.userAvatar?.let {
                ImageLoaderManager.placeholder(ImageUrlHelper2.getSizeUrl(it, 10))
                    .isCircle()
                    .defaultImage(R.drawable.ic_baby_head_img_def)
                    .into(binding.ivReplyAvatar)
            } ?: kotlin.run {
                binding.ivReplyAvatar.setImageResource(R.drawable.ic_baby_head_img_def)
            }

            vo.headwear?.let {
                binding.ivReplyAvatarVip.isVisible = true
                ImageLoaderManager.placeholder(ImageUrlHelper2.getSizeUrl(it, 10))
                    .defaultImage(R.drawable.ic_baby_head_img_def)
                    .into(binding.ivReplyAvatarVip)
            } ?: kotlin.run {
                binding.ivReplyAvatarVip.isVisible = false
            }

            binding.tvReplyName.text = vo.userName
            binding.tvReplyContent.text = vo.content.orEmpty()
        }

    }

    /**
     * Binds an award row from a CommentBKAwardVO: name, avatar, award text and count.
     */
    inner class CommentBkAwardVH(parent: ViewGroup) : BaseBindingVH2<CommentListItem, CmtItemReplyBkAwardBinding>(
        CmtItemReplyBkAwardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {
        override fun bind(item: CommentListItem) {
            val vo = (item.vo as? CommentBKAwardVO) ?: return
            getBinding().awardName.text = vo.userName
            loadImage(
                ImageLoadRequest(
                    getBinding().awardAvatar,
                    ImageRequest.ImageRequestBuilder(ImageUrlHelper2.getSizeUrl(vo.userAvatar, 10))
                        .defaultImage(R.drawable.ic_baby_head_img_def)
                        .isCircle()
                )
            )
            getBinding().awardText.text = vo.text
            getBinding().awardCount.text = vo.count.toString()
            // Uses the award object's own isLast flag, not the wrapper row's.
            getBinding().awardDivider.isVisible = vo.isLast
        }
    }

    inner class CommentListEntryVH(private val binding: StoryDetailCommentItemListEntryBinding): BaseBindingVH<CommentListItem>(binding) {

        override fun bind(item: CommentListItem) {
            // Reads the adapter's latest totalCount, not this row's entryTotal, so both can differ
            // while a newer build is still pending.
            binding.tvAllEntry.text = itemView.context.getString(R.string.story_comment_all_entry, totalCount.toString())
            binding.root.setOnClickListener {
                listener?.onViewAllClick()
            }
        }
    }

    /**
     * Static empty-state layout; there is nothing to bind.
     */
    inner class CommentEmptyVH(binding: StoryDetailCommentItemEmptyBinding): BaseBindingVH<CommentListItem>(binding) {

        override fun bind(item: CommentListItem) {
        }

    }

    /**
     * Diffing goes through the wrapped vo, plus the row's position flags and the entry row's
     * total. Empty and entry rows carry no vo, so their id comes out as an empty string.
     */
    inner class CommentListItem : BaseItem() {
        /**
         * Holds one of the layout ids above and is returned as the view type.
         */
        var viewType: Int = 0
        var vo: BaseItem? = null
        /**
         * Position of the parent comment in the data passed to updateList; reply and award rows
         * keep 0.
         */
        var groupItemIndex: Int = 0
        var isLast: Boolean = false
        var isFirst: Boolean = false
        /**
         * Carried into diff content, so a changed total marks the entry row as changed.
         */
        var entryTotal: Int = 0

        override fun getDiffId(): String {
            return vo?.diffId.orEmpty()
        }

        override fun getDiffContent(): String {
            // For example, "abc|2|false|0". isLast is not included, so a change to it alone does
            // not register as a content change.
            return vo?.diffContent.orEmpty() + "|" + groupItemIndex + "|" + isFirst + "|" + entryTotal
        }
    }

    /**
     * Callbacks for the "more" button, the "view all" entry and the read-depth hint.
     */
    interface CommentActionListener {
        fun onMoreClick(commentId: String)
        /**
         * Has an empty default, so implementers that never show an entry row can skip it.
         */
        fun onViewAllClick() {}
        /**
         * Called after the hint view has already been hidden.
         */
        fun onReadDepthHintClick()
    }
}
