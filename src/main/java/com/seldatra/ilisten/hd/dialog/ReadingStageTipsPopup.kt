/*
 * Shows a reading-stage tip in a non-focusable popup with a translucent background. Pressing
 * confirm sets a companion flag shared by every instance and held only in memory. After any
 * confirmation, createIfNotAcknowledged returns null for the rest of the process.
 */
package com.seldatra.ilisten.hd.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.seldatra.ilisten.hd.R
import com.seldatra.ilisten.hd.databinding.PopReadingStageTipsBinding

/**
 * 阅读阶段提示弹窗，确认后不再创建
 */
class ReadingStageTipsPopup(ctx: Context) : PopupWindow(ctx) {
    /**
     * Inflated on first access, which happens in initView during construction.
     */
    val binding by lazy {
        PopReadingStageTipsBinding.inflate(LayoutInflater.from(ctx))
    }

    init {
        initView(ctx)
    }

    fun initView(ctx: Context) {
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(ctx, R.color.color_transparent_20)))
        contentView = binding.root

        //确定按钮点击监听
        binding.btnConfirm.setOnClickListener {
            // Set before dismissing, so anything reacting to the dismissal already sees the tip as
            // acknowledged.
            acknowledged = true
            dismiss()
        }

        // Not focusable, so key events keep going to the window underneath.
        isFocusable = false
    }

    companion object {

        private var acknowledged = false

        fun isAcknowledged(): Boolean {
            return acknowledged
        }

        fun createIfNotAcknowledged(ctx: Context): ReadingStageTipsPopup? {
            if (isAcknowledged()) return null

            return ReadingStageTipsPopup(ctx)
        }
    }
}
