/*
 * Shows a dialog listing six fixed playback speeds, marks the one equal to the player's current
 * speed, dismisses on a tap and then passes the chosen SpeedVO to onSelectListener. The list is
 * built lazily once per instance, so later shows reflect taps made in this dialog rather than any
 * new player speed. Each show builds a new dialog and adapter over that same list.
 */
package com.seldatra.ilisten.story.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.base.BaseItem
import com.seldatra.android.common.utils.showByScreen
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.adapter.BaseBindingVH2
import com.seldatra.ilisten.base.vo.BaseListAdapter
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.StyItemTimerSelectorBinding
import com.seldatra.ilisten.story.databinding.StyPlayTimerDialogBinding
import com.seldatra.ilisten.story.play.PlayerManager
import app.feature.FeatureGate

class SpeedActionDialog(
    private val context: Context,
    private val onSelectListener: (SpeedVO) -> Unit
) {
    private var dialog: AppCompatDialog? = null
    private val speeds = arrayOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)

    private val items: List<SpeedVO> by lazy {
        // Labels come from Float formatting, so 1f becomes "1.0x" and 0.75f becomes "0.75x".
        // Marking uses exact equality, so a player speed of 1.1 marks no row.
        speeds.map { SpeedVO("${it}x", it, it == PlayerManager.instance.getPlaybackSpeed()) }
    }

    fun show() {
        showDialog()
    }

    fun showDialog() {
        val d = AppCompatDialog(context, R.style.wgt_dialog_common)
        val binding = StyPlayTimerDialogBinding.inflate(LayoutInflater.from(d.context))
        binding.titleTv.text = d.context.getString(R.string.str_play_speed)
        binding.listRv.addItemDecoration(
            DividerItemDecoration(d.context, DividerItemDecoration.VERTICAL)
        )
        // Mutates the shared items in place so that only the tapped value stays selected, then
        // resubmits them before closing.
        val adapter = SpeedAdapter {
            it.isSelected = true
            items.forEach { vo ->
                vo.isSelected = vo.value == it.value
            }
            (binding.listRv.adapter as? SpeedAdapter)?.submitList(items)
            // Dismissal comes before the callback, so the listener runs with the dialog already
            // closed.
            d.dismiss()
            onSelectListener.invoke(it)
        }
        adapter.submitList(items)
        binding.listRv.adapter = adapter
        binding.closeBtn.setOnClickListener {
            d.dismiss()
        }
        d.setContentView(binding.root)
        d.setCancelable(true)
        d.setCanceledOnTouchOutside(true)

        dialog = d

        d.showByScreen(FeatureGate.screenType())
    }

    class SpeedAdapter(val clickListener: (SpeedVO) -> Unit) :
        BaseListAdapter<SpeedVO>() {
        inner class SpeedVH(parent: ViewGroup) :
            BaseBindingVH2<SpeedVO, StyItemTimerSelectorBinding>(
                StyItemTimerSelectorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            ) {
            override fun bind(item: SpeedVO) {
                getBinding().textTv.text = item.text
                getBinding().textTv.isSelected = item.isSelected
                getBinding().root.setOnClickListener {
                    // Passes the bound item itself, so the handler's flag changes affect the
                    // shared list.
                    clickListener.invoke(item)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingVH<SpeedVO> {
            return SpeedVH(parent)
        }
    }

    data class SpeedVO(
        val text: String,
        val value: Float,
        var isSelected: Boolean
    ) : BaseItem() {
        /**
         * The label identifies a row, and the content string such as "1.5x,true" changes only when
         * the selection flips.
         */
        override fun getDiffId(): String {
            return text
        }

        override fun getDiffContent(): String {
            return "$text,$isSelected"
        }
    }
}
