/*
 * Shows a dialog that lists terminal devices as cards and turns a pick into a URL for the
 * listener. bindContent wires the close and report buttons, fills the list from buildItems over
 * the fixed types order, and forwards the dialog's dismissal to listener.onDismiss. Tapping a card
 * dismisses the dialog, maps the card's type to a path on ListenHostConfig and calls
 * onTerminalSelected. The secondary constructor supplies a listener that opens either URL through
 * Router and runs a callback on dismissal.
 */
package com.seldatra.ilisten.story.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import app.listen.api.ListenHostConfig
import app.buying.Router
import app.ui.base.BaseItem
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.vo.BaseListAdapter
import com.seldatra.ilisten.base.widget.SpaceItemDecoration
import com.seldatra.ilisten.content.ui.dialog.BaseBindingDialog
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.StoryDialogMoreTerminalDetailBinding
import com.seldatra.ilisten.story.databinding.StoryDialogMoreTerminalItemBinding

/**
 * 终端选择
 */
class MoreTerminalDialog(
    context: Context,
    private val from: String,
    private val listener: TerminalListener
) : BaseBindingDialog(context, StoryDialogMoreTerminalDetailBinding.inflate(LayoutInflater.from(context))) {
    /**
     * Kept so bindContent and buildItems can read strings and convert dp after construction.
     */
    private val ctx = context

    /**
     * Opens the page of the card or button picked and runs onClosed once the dialog closes.
     */
    constructor(context: Context, from: String, onClosed: () -> Unit) : this(context, from, object : TerminalListener {
        override fun onNavigate(url: String) {
            Router.openPathOrUrl(context, url)
        }

        override fun onTerminalSelected(type: Int, url: String) {
            Router.openPathOrUrl(context, url)
        }

        override fun onDismiss() {
            onClosed()
        }
    })
    /**
     * Display order of the cards, which differs from the numeric order of the constants;
     * buildItems keeps this order.
     */
    private val types = listOf(
        TERMINAL_TYPE_LISTEN_WATCH,
        TERMINAL_TYPE_LISTEN_CAR,
        TERMINAL_TYPE_LISTEN_HD,
        TERMINAL_TYPE_LISTEN_SOUND,
        TERMINAL_TYPE_LISTEN_WRITE,
        TERMINAL_TYPE_LISTEN_LISTEN
    )

    interface TerminalListener {
        fun onNavigate(url: String)
        fun onTerminalSelected(type: Int, url: String)
        fun onDismiss()
    }

    /**
     * The dismiss listener is set at the end of this method, so it is already in place when the
     * report button or a card dismisses the dialog, and listener.onDismiss runs for those too.
     */
    override fun bindContent(dialog: AlertDialog, binding: ViewBinding) {
        val v = binding as StoryDialogMoreTerminalDetailBinding
        v.ivClose.setOnClickListener {
            dismiss()
        }

        v.tvReport.setOnClickListener {
            dialog.dismiss()
            // The report path is resolved against the listen host at click time, not when the
            // dialog is built.
            listener.onNavigate(ListenHostConfig.instance.api("combine/statistical_report"))
        }
        // The second spacing argument is 7 dp converted to pixels for this context's density.
        val decoration = SpaceItemDecoration(
            0,
            DisplayUtils.dpToPx(ctx, 7f)
        )
        v.rvList.addItemDecoration(decoration)
        v.rvList.adapter = ItemAdapter().apply {
            submitList(buildItems(types))
        }
        dialog.setContentView(v.root)
        dialog.setOnDismissListener {
            listener.onDismiss()
        }
    }

    /**
     * Maps each type code to a title string and an icon and keeps the input order. A code with no
     * branch is skipped, so buildItems(listOf(2, 9)) yields only the watch item.
     */
    fun buildItems(list: List<Int>): List<TerminalItem> {
        val items = mutableListOf<TerminalItem>()
        list.forEach {
            val item = when (it) {
                TERMINAL_TYPE_LISTEN_WATCH -> {
                    TerminalItem(
                        ctx.getString(R.string.story_terminal_listen_watch),
                        R.drawable.sty_vct_ic_terminal_watch_big,
                        it
                    )
                }

                TERMINAL_TYPE_LISTEN_CAR -> {
                    TerminalItem(
                        ctx.getString(R.string.story_terminal_listen_car),
                        R.drawable.sty_vct_ic_terminal_car_big,
                        it
                    )
                }

                TERMINAL_TYPE_LISTEN_HD -> {
                    TerminalItem(
                        ctx.getString(R.string.story_terminal_listen_hd),
                        R.drawable.sty_vct_ic_terminal_hd_big,
                        it
                    )
                }

                TERMINAL_TYPE_LISTEN_WRITE -> {
                    TerminalItem(
                        ctx.getString(R.string.story_terminal_listen_dict),
                        R.drawable.sty_vct_ic_terminal_dict_big,
                        it
                    )
                }

                TERMINAL_TYPE_LISTEN_SOUND -> {
                    TerminalItem(
                        ctx.getString(R.string.story_terminal_listen_sound),
                        R.drawable.sty_vct_ic_terminal_sound_big,
                        it
                    )
                }

                TERMINAL_TYPE_LISTEN_LISTEN -> {
                    TerminalItem(
                        ctx.getString(R.string.story_terminal_listen_listen),
                        R.drawable.sty_vct_ic_terminal_listen_big,
                        it
                    )
                }

                else -> {
                    null
                }
            }
            if (item != null) {
                items.add(item)
            }
        }
        return items
    }

    /**
     * Every row uses the same item binding, so viewType is ignored.
     */
    inner class ItemAdapter : BaseListAdapter<TerminalItem>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseBindingVH<TerminalItem> {
            val binding = StoryDialogMoreTerminalItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return ItemViewHolder(binding)
        }
    }

    inner class ItemViewHolder(private val binding: StoryDialogMoreTerminalItemBinding) :
        BaseBindingVH<TerminalItem>(binding) {
        /**
         * The click listener is set on each bind and replaces the one from the row's previous
         * item, so a recycled row always acts on its current item.
         */
        override fun bind(item: TerminalItem) {
            binding.tvTitle.text = item.title
            binding.ivIcon.setImageResource(item.icon)
            itemView.setOnClickListener {
                dialog?.dismiss()
                // A type with no branch returns from the click after the dismissal, so the
                // listener is not told; e.g. type 9 only closes the dialog.
                val url = when (item.type) {
                    1 -> {
                        ListenHostConfig.instance.api("combine/terminal/soundbox")
                    }

                    TERMINAL_TYPE_LISTEN_HD -> {
                        ListenHostConfig.instance.api("combine/terminal/table")
                    }

                    TERMINAL_TYPE_LISTEN_WATCH -> {
                        ListenHostConfig.instance.api("combine/terminal/watch")
                    }

                    TERMINAL_TYPE_LISTEN_CAR -> {
                        ListenHostConfig.instance.api("combine/terminal/car")
                    }

                    TERMINAL_TYPE_LISTEN_WRITE -> {
                        ListenHostConfig.instance.api("combine/terminal/dictionarypen")
                    }

                    TERMINAL_TYPE_LISTEN_SOUND -> {
                        ListenHostConfig.instance.api("combine/terminal/soundbox")
                    }

                    TERMINAL_TYPE_LISTEN_LISTEN -> {
                        ListenHostConfig.instance.api("combine/terminal/tlj")
                    }

                    else -> return@setOnClickListener
                }

                listener.onTerminalSelected(item.type, url)
            }
        }
    }

    /**
     * The diff id is the type, so two items of the same type count as the same row, and a change
     * of title alone marks that row's content as changed.
     */
    data class TerminalItem(val title: String, @DrawableRes val icon: Int, val type: Int) : BaseItem() {
        override fun getDiffId(): String {
            return type.toString()
        }

        override fun getDiffContent(): String {
            return title
        }
    }

    /**
     * Type codes shared by buildItems and the click mapping; the order of the types list, not
     * these values, sets the display order.
     */
    companion object {
        const val TERMINAL_TYPE_LISTEN_HD = 4      // 高清
        const val TERMINAL_TYPE_LISTEN_WATCH = 2   // 手表
        const val TERMINAL_TYPE_LISTEN_WRITE = 5   // 点读笔
        const val TERMINAL_TYPE_LISTEN_SOUND = 6   // 音响盒
        const val TERMINAL_TYPE_LISTEN_CAR = 3     // 车机
        const val TERMINAL_TYPE_LISTEN_LISTEN = 7
    }
}
