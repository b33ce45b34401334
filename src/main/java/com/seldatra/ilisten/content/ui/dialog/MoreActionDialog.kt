/*
 * Shows an optional row of share targets above a list of actions, both chosen by the caller.
 * bindContent fills the share row through IShareService only when shareInfo is given and the
 * service resolves. It builds the action list from actionItems, with types 6 and 7 built in and
 * every other type supplied by ActionListener.createAction. Choosing a share target or an action
 * notifies the listener and then dismisses the dialog, and the dismiss listener forwards
 * onDismiss.
 */
package com.seldatra.ilisten.content.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import app.buying.Router
import com.seldatra.ilisten.base.adapter.ItemAdapter
import com.seldatra.ilisten.base.utils.cloneWithTheme
import com.seldatra.ilisten.content.R
import com.seldatra.ilisten.content.databinding.CttDialogMoreActionBinding
import com.seldatra.ilisten.service.IShareService
import listitem.TitleIconItem

/**
 * 更多操作对话框
 */
class MoreActionDialog(
    private val activity: Activity,
    private val shareInfo: IShareService.ShareBody? = null,
    private val actionItems: IntArray,
    private val from: String,
    private var listener: ActionListener? = null
) : BaseBindingDialog(activity, CttDialogMoreActionBinding.inflate(
    LayoutInflater.from(activity).cloneWithTheme(R.style.AppTheme)
)) {
    /**
     * Only onActionClick must be implemented. Because createAction returns null by default, any
     * type other than 6 and 7 is dropped unless it is overridden.
     */
    interface ActionListener {
        // 创建操作
        fun createAction(actionType: Int): ActionItem? = null

        // 执行操作
        fun onActionClick(actionType: Int)

        fun onShareTarget(targetType: Int) {}

        // Dismiss
        fun onDismiss() {}
    }

    override fun dismiss() {
        dialog?.dismiss()
    }

    override fun bindContent(dialog: AlertDialog, binding: ViewBinding) {
        binding as CttDialogMoreActionBinding
        // 关闭按钮（Tips 里）
        binding.btnTipsClose.setOnClickListener {
            dismiss()
        }
        bindViews(binding)

        // 分享菜单
        if (shareInfo != null) {
            val shareS = Router.getServiceInstance(IShareService::class.java)
            if (shareS != null) {
                // Picking a target reports its type to the listener before the dialog closes.
                shareS.showShareMenu(binding.recyclerShare, listOf(5, 4, 1), shareInfo) { shareToType ->
                    // 分享
                    listener?.onShareTarget(shareToType)
                    dialog.dismiss()
                }
                binding.dlgLine.visibility = View.VISIBLE
            } else {
                binding.recyclerShare.visibility = View.GONE
                binding.dlgLine.visibility = View.GONE
            }
        } else {
            binding.recyclerShare.visibility = View.GONE
            binding.dlgLine.visibility = View.GONE
        }

        // With no actions the divider is hidden even if the share row is showing. The onDismiss
        // listener is registered in both branches.
        val actions = buildActions(actionItems)
        if (actions.isEmpty()) {
            binding.recyclerAction.visibility = View.GONE
            binding.dlgLine.visibility = View.GONE
            dialog.setOnDismissListener {
                listener?.onDismiss()
            }
        } else {
            binding.recyclerAction.adapter = OperationAdapter()
            (binding.recyclerAction.adapter as OperationAdapter).submitList(actions)

            dialog.setContentView(binding.root)
            dialog.setOnDismissListener {
                listener?.onDismiss()
            }

            binding.recyclerAction.visibility = View.VISIBLE
        }
    }

    /**
     * Keeps the order of typeList and skips any type that resolves to null. Example: [6, 3, 7]
     * with createAction returning null for 3 gives the report and block items, and with no
     * listener only 6 and 7 survive. Repeated types yield repeated items.
     */
    private fun buildActions(typeList: IntArray): List<ActionItem> {
        val actions = mutableListOf<ActionItem>()
        for (type in typeList) {
            val action = when (type) {
                6 -> {
                    // 检举
                    ActionItem(activity.getString(R.string.ctt_action_report), R.drawable.ctt_ic_report, type)
                }
                7 -> {
                    // 加入黑名单
                    ActionItem(activity.getString(R.string.ctt_action_block), R.drawable.ctt_ic_block, type)
                }
                else -> {
                    listener?.createAction(type)
                }
            }
            action?.let { actions.add(it) }
        }
        return actions
    }

    class ActionItem(title: String, @DrawableRes icon: Int, val type: Int) : TitleIconItem() {
        init {
            this.title = title
            this.icon = icon
        }

        /**
         * Joins title and icon, so a change to either counts as changed content for the same id.
         */
        override fun getDiffContent(): String? {
            return title + "," + icon
        }

        /**
         * The identity is the action type alone.
         */
        override fun getDiffId(): String {
            return type.toString()
        }
    }

    private fun bindViews(binding: CttDialogMoreActionBinding) {

    }

    /**
     * Declared inner so the click handler can reach the outer listener and dialog. The listener is
     * notified before the dialog is dismissed.
     */
    inner class OperationAdapter : ItemAdapter<ActionItem>(object : ItemAdapter.OnItemClickListener<ActionItem> {
        override fun onItemClick(item: ActionItem) {
            listener?.onActionClick(item.type)
            dialog?.dismiss()
        }
    })
}
