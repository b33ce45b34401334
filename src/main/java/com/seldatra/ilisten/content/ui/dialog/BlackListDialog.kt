/*
 * Shows a dialog that offers to block one content item, or the whole series when it has one, and
 * links to the blacklist management page. bindContent wires the buttons first. Then loadData
 * fetches the series count off the main thread, and applyTotal reveals the series option only for
 * a positive count. Each button press dismisses the dialog before calling BlackListListener, and
 * dismissing or cancelling stops any pending fetch.
 */
package com.seldatra.ilisten.content.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import app.buying.Router
import app.listen.api.ListenHostConfig
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.utils.cloneWithTheme
import com.seldatra.ilisten.content.R
import com.seldatra.ilisten.content.databinding.CttDialogBlacklistBinding
import com.seldatra.ilisten.content.uc.BlackListUC
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BlackListDialog(
    private val activity: Activity,
    private val contentId: String,
    private val contentType: String,
    private val contentName: String,
    private val listener: BlackListListener
) : BaseBindingDialog(activity, CttDialogBlacklistBinding.inflate(
    LayoutInflater.from(activity).cloneWithTheme(R.style.AppTheme)
)) {
    interface BlackListListener {
        fun onBlockChanged(contentId: String, contentType: String, isSeries: Boolean)
        fun onManageOpened()
    }

    /**
     * Created on first use, which happens inside loadData's IO coroutine.
     */
    private val repository by lazy { BlackListUC() }
    /**
     * Held so that dismiss() and the cancel listener can stop the fetch. Without this, the result
     * would still reach applyTotal or show the toast after the dialog is gone.
     */
    private var loadJob: Job? = null

    /**
     * Assigned in bindContent, so applyTotal relies on show() having run first.
     */
    private lateinit var mBinding: CttDialogBlacklistBinding

    override fun dismiss() {
        loadJob?.cancel("dismiss")
        super.dismiss()
    }

    override fun bindContent(dialog: AlertDialog, binding: ViewBinding) {
        mBinding = binding as CttDialogBlacklistBinding
        dialog.setOnCancelListener {
            loadJob?.cancel("cancel")
        }
        mBinding.btnClose.setOnClickListener {
            dismiss()
        }
        mBinding.btnManage.setOnClickListener {
            dismiss()
            val url = ListenHostConfig.instance.buildUrl("combine/blacklist")!!
            Router.openWebPage(activity, url = url, needLogin = true, obj = "drawlayout|right|0.5")
            listener.onManageOpened()
        }

        mBinding.tvContentName.text = contentName
        mBinding.btnBlockContent.setOnClickListener {
            dismiss()
            // false marks a single-item block, while the series button passes true.
            listener.onBlockChanged(contentId, contentType, false)
        }

        loadData()
    }

    private fun loadData() {
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            val res = repository.getSeriesCount(contentId, contentType)
            withContext(Dispatchers.Main) {
                if (res.isSuccess()) {
                    // A successful result with null data counts as 0, which hides the series row.
                    applyTotal(res.data?: 0)
                } else {
                    ToastUtils.showResId(activity, R.string.cmm_network_failed)
                    dismiss()
                }
            }
        }
    }

    private fun applyTotal(total: Int) {
        // Example: a total of 0 or less hides the series row. A total of 12 fills tvTotal from the
        // string resource with 12 and shows the row with its button active.
        if (total <= 0) {
            mBinding.layoutSeries.visibility = View.GONE
            return
        }
        mBinding.tvTotal.text = activity.getString(R.string.story_blacklist_in_total, total)
        mBinding.btnBlockSeries.setOnClickListener {
            dismiss()
            listener.onBlockChanged(contentId, contentType, true)
        }
        mBinding.layoutSeries.visibility = View.VISIBLE
    }
}
