/*
 * Wraps one SpannableStringBuilder and adds color, absolute-size and click spans to it, each apply
 * method returning this so calls can be chained. Keyword variants find the first occurrence with
 * indexOf and pass start and start plus the keyword length to the range variants, whose start < 0
 * guard turns a missing keyword into a no-op. build returns the same instance, so later apply
 * calls still change it.
 */
package com.seldatra.ilisten.base.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

class SpanTextBuilder(str: String) {
    private val spannable = SpannableStringBuilder(str)

    /**
     * Only start is checked; an end past the text or before start makes setSpan throw. With
     * INCLUSIVE_EXCLUSIVE, text inserted at start joins the span and text inserted at end does
     * not.
     */
    fun applyColorSpan(start: Int, end: Int, @ColorInt color: Int): SpanTextBuilder {
        if (start < 0) {
            return this
        }
        spannable.setSpan(
            ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return this
    }

    fun applyColorResSpan(context: Context, start: Int, end: Int, @ColorRes color: Int): SpanTextBuilder {
        return applyColorSpan(start, end, ContextCompat.getColor(context, color))
    }

    fun applyColorToKeyword(context: Context, keyword: String, @ColorRes color: Int): SpanTextBuilder {
        // Example: in "Read terms", the keyword "terms" gives start 5 and end 10; a missing
        // keyword gives -1 and is skipped.
        val start = spannable.indexOf(keyword)
        val end = start + keyword.length
        return applyColorResSpan(context, start, end, color)
    }

    fun applyAbsoluteSize(start: Int, end: Int, size: Int): SpanTextBuilder {
        if (start < 0) {
            return this
        }
        // Passing true makes size a dp value rather than pixels.
        spannable.setSpan(
            AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return this
    }

    fun applySizeToKeyword(keyword: String, size: Int): SpanTextBuilder {
        val start = spannable.indexOf(keyword)
        val end = start + keyword.length
        return applyAbsoluteSize(start, end, size)
    }

    fun build(): SpannableStringBuilder {
        return spannable
    }

    fun applyClickSpan(start: Int, end: Int, stringClick: SpanClickListener, underline: Boolean): SpanTextBuilder {
        if (start < 0) {
            return this
        }
        // onClick fires only when the TextView showing this text has a movement method such as
        // LinkMovementMethod.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Reads the text between the indices captured here, not the span's current
                // position, so later edits to the buffer change what is reported.
                val str = spannable.subSequence(start, end).toString()
                stringClick.onClick(str)
            }

            public override fun updateDrawState(ds: TextPaint) {
                // The base call applies the link color and underline, and the next line then
                // overrides the underline.
                super.updateDrawState(ds)
                ds.isUnderlineText = underline
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    fun applyClickSpanRes(context: Context, @StringRes res: Int, stringClick: SpanClickListener): SpanTextBuilder {
        // Only the first occurrence of the resource string becomes clickable, always without an
        // underline.
        val str = context.getString(res)
        return applyClickSpanToKeyword(str, stringClick, false)
    }

    fun applyClickSpanToKeyword(keyword: String, stringClick: SpanClickListener, underline: Boolean): SpanTextBuilder {
        val start = spannable.indexOf(keyword)
        val end = start + keyword.length
        return applyClickSpan(start, end, stringClick, underline)
    }

    interface SpanClickListener {
        /**
         * 点击回调
         * @param text 被点击文字段落
         */
        fun onClick(text: String)
    }

    companion object {
        /**
         * 实例化方法
         * @param str 应该创建的富文本的总字符串
         * @return                  [SpanTextBuilder]
         */
        fun create(str: String): SpanTextBuilder {
            return SpanTextBuilder(str)
        }
    }
}
