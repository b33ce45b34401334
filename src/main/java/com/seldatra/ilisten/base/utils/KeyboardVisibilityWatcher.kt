/*
 * Detects the soft keyboard showing and hiding by registering as a global layout listener on the
 * anchor view's tree at construction. On each layout it compares the root view height with the
 * window's visible frame. The flag flips only when that difference crosses 100 pixels, and each
 * flip is sent to every added listener. Passing keyboardShown = true lets the first layout with
 * the keyboard closed report a hide. release() unregisters the watcher and drops both the view and
 * the listeners.
 */
package com.seldatra.ilisten.base.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.util.LinkedList

/**
 * 说明：
 * 输入法(Soft Keyboard)显示隐藏观察者
 *
 * 使用方法：
 *
 * 1. 创建观察者，绑定目标视图(比如当前的root view)，默认keyboardShown = false
 * val watcher = KeyboardVisibilityWatcher(view)
 * 或者：
 * val watcher = KeyboardVisibilityWatcher(view, false)
 *
 * 2. 接口监听
 * watcher.addListener(object : KeyboardVisibilityWatcher.KeyboardVisibilityListener{
 *     override fun onKeyboardShown(keyboardHeight: Int) {
 *         // 输入法显示回调
 *     }
 *
 *     override fun onKeyboardHidden() {
 *         // 输入法隐藏回调
 *     }
 * })
 *
 */
class KeyboardVisibilityWatcher(
    private var anchorView: View?,
    private var keyboardShown: Boolean = false
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    private val listeners: MutableList<KeyboardVisibilityListener> = LinkedList()
    /**
     * Keeps the last shown height after the keyboard hides; only dispatchKeyboardShown writes it.
     */
    var keyboardHeight: Int = 0
        private set

    fun addListener(listener: KeyboardVisibilityListener) {
        listeners.add(listener)
    }

    init {
        anchorView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    fun release() {
        listeners.clear()
        anchorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        anchorView = null
    }

    fun dispatchKeyboardHidden() {
        for (listener in listeners) {
            listener.onKeyboardHidden()
        }
    }

    fun dispatchKeyboardShown(keyboardHeight: Int) {
        this.keyboardHeight = keyboardHeight
        for (listener in listeners) {
            listener.onKeyboardShown(keyboardHeight)
        }
    }

    interface KeyboardVisibilityListener {
        fun onKeyboardShown(height: Int)

        fun onKeyboardHidden()
    }

    override fun onGlobalLayout() {
        val frame = Rect()
        val v = anchorView ?: return
        v.getWindowVisibleDisplayFrame(frame)
        // Example: a root height of 2000 px with a visible frame from 0 to 1200 gives 800, which
        // is reported as the keyboard height.
        val heightDiff = v.rootView.height - (frame.bottom - frame.top)
        if (!keyboardShown && heightDiff > 100) { // 100 arbitrary value to detect keyboard showing
            keyboardShown = true
            dispatchKeyboardShown(heightDiff)

        } else if (keyboardShown && heightDiff < 100) {
            keyboardShown = false
            dispatchKeyboardHidden()
        }
    }
}
