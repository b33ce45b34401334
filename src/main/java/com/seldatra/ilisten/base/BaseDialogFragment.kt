/*
 * A base DialogFragment that picks one of four frameless styles from the fullScreen and
 * transparent flags. Its content view comes from a subclass hook. onCreate sets the style, and
 * onCreateDialog then builds a SafeDialog with that theme. SafeDialog shows itself through
 * showImmersive, using the fragment's fullScreen flag. show skips adding the fragment when it is
 * already added or when the tag is taken, and dismiss never throws. Dismiss listeners are called
 * once and then dropped.
 */
package com.seldatra.ilisten.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.feature.FeatureGate
import app.logging.Logger2
import com.seldatra.android.common.utils.showImmersive

/**
 * DialogFragment的基类
 */
abstract class BaseDialogFragment(
    private val fullScreen: Boolean = FeatureGate.isImmersive(),
    private val transparent:Boolean = false
) : DialogFragment() {
    private val tag: String? = this::class.java.simpleName
    private val dismissListeners = ArrayList<DialogInterface.OnDismissListener>()

    override fun dismiss() {
        // Any exception from dismissing is caught and discarded, so calling dismiss on a fragment
        // that is not added, or in a bad state, does nothing visible.
        runCatching {
            dismissAllowingStateLoss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Logger2.warning(tag!!, "onCancel() called with: dialog = [$dialog]")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This style has to be set before onCreateDialog runs, because that method reads theme.
        val style = when {
            fullScreen && transparent-> R.style.FullScreenDialog_Transparent
            fullScreen && !transparent-> R.style.FullScreenDialog
            !fullScreen && transparent-> R.style.NotFullScreenDialog_Transparent
            !fullScreen && !transparent-> R.style.NotFullScreenDialog
            else -> R.style.FullScreenDialog
        }
        //全局透明半透明不同的背景样式
        setStyle(STYLE_NO_FRAME, style)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // SafeDialog is an inner class, so it reads this fragment's fullScreen flag when it is
        // shown.
        return SafeDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A view from createContentView wins. Otherwise a non-zero layout resource is inflated,
        // and if there is neither, the fragment has no view.
        createContentView(inflater, container)?.let { return it }
        return getLayoutRes().takeIf { it != 0 }?.let {
            inflater.inflate(it, container, false)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger2.warning(tag!!, "onDismiss() called with: dialog = [$dialog]")
        // The list is cleared after the calls, so each listener added fires at most once. To hear
        // a later dismiss, it must be added again.
        dismissListeners.forEach { it.onDismiss(dialog) }
        dismissListeners.clear()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the window size is set again each time the dialog comes
        // back to the foreground.
        applyWindowSize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.info(tag!!, "onViewCreated")
        onViewReady(view)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Nothing is done once the manager is destroyed, because a transaction on it would fail.
        if (manager.isDestroyed) {
            return
        }
        val ft = manager.beginTransaction()
        // Runs the manager's pending transactions first, so an add still pending counts below.
        manager.executePendingTransactions()
        //防止重复添加
        if (!isAdded) {
            // 仅在没有相同tag的Fragment时添加
            val fragment = manager.findFragmentByTag(tag)
            if (fragment == null) {
                //添加Fragment
                ft.add(this, tag)
            }
        }
        ft.show(this)
        // Allowing state loss lets show run after the host has saved its state, but the
        // transaction may then be lost on restore.
        ft.commitAllowingStateLoss()
    }

    /**
     * @param dismissListener : 添加监听后不能再释放
     */
    fun addDismissListener(dismissListener: DialogInterface.OnDismissListener) {
        dismissListeners.add(dismissListener)
    }

    /**
     * desc: 非全屏时将窗口宽高设为 MATCH_PARENT
     */
    open fun applyWindowSize() {
        if (!fullScreen) {
            dialog?.window?.run {
                attributes.apply {
                    // -1 is the value of MATCH_PARENT. Assigning attributes back to the window is
                    // what makes it apply the change.
                    width = -1
                    height = -1
                    attributes = this
                }
            }
        }
    }

    open fun getLayoutRes(): Int {
        return 0
    }

    open fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return null
    }

    fun isFullScreen(): Boolean = fullScreen

    /**
     * desc: view 加载完成后调用
     */
    abstract fun onViewReady(view: View)


    inner class SafeDialog(context: Context, theme: Int) : BaseDialog(context, theme) {
        override fun show() {
            // super.show runs inside the block, so showImmersive decides when, and around what
            // setup, the dialog actually appears.
            showImmersive(this, isFullScreen()) {
                super.show()
            }
        }
    }
}
