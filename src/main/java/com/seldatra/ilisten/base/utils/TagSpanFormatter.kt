/*
 * Turns text marked with <em> and <u> tag pairs into a SpannableStringBuilder with the tags
 * removed. format applies emphasis first, using the color, size ratio and boldness from the given
 * SpanStyle, then underline. Both go through applyPattern, which strips one tag pair at a time and
 * spans the inner text. Spans set earlier shift with the text when later tags are deleted.
 */
package com.seldatra.ilisten.base.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.annotation.ColorInt
import com.seldatra.ilisten.base.R
import java.util.regex.Pattern

class TagSpanFormatter(private val fac: SpanStyle) {
    abstract class SpanStyle(
        protected val context: Context
    ) {
        /**
         * 标签区域的文字大小的比例值，1为默认正常大小
         */
        open fun textSizeProportion(): Float = 1.0f

        /**
         * 标签区域的文字颜色
         */
        @ColorInt
        abstract fun textColor(): Int

        /**
         * 标签区域是否为加粗字体
         */
        abstract fun isBold(): Boolean

        /**
         * Read lazily from the theme's colorSecondary, with red when the attribute is unset. The
         * TypedArray is recycled after the single read.
         */
        @get:ColorInt
        protected val secondaryColor: Int by lazy {
            context.obtainStyledAttributes(intArrayOf(R.attr.colorSecondary)).let {
                val color = it.getColor(0, Color.RED)
                it.recycle()
                color
            }
        }
    }

    /**
     * <em></em>
     */
    private fun applyEmphasis(
        builder: SpannableStringBuilder,
        color: Int,
        sizeProportion: Float,
        bold: Boolean
    ) {
        // The match is lazy and . does not cross line breaks, so an <em> pair split across lines
        // is left in place.
        val pattern = Pattern.compile("<em\\b[^>]*>(.*?)</em>")
        applyPattern(builder, pattern) { start: Int, end: Int ->
            builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            if (sizeProportion != 1.0f) builder.setSpan(RelativeSizeSpan(sizeProportion), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            if (bold) builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    private fun applyPattern(
        builder: SpannableStringBuilder,
        pattern: Pattern,
        onMatch: (Int, Int) -> Unit,
    ) {
        var matcher = pattern.matcher(builder)
        if (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            val content = matcher.group(1)
            val innerStart = matcher.start(1)
            val innerEnd = matcher.end(1)
            // The closing tag is deleted before the opening one so that innerEnd and end still
            // point at the right places. For example, "a<em>bc</em>d" becomes "abcd" with "bc" at
            // 1 to 3.
            builder.delete(innerEnd, end)
            builder.delete(start, innerStart)

            if (content != null) {
                val contentStart = start
                val contentEnd = contentStart + content.length
                onMatch.invoke(contentStart, contentEnd)
                // The matcher is rebuilt on the shortened text and searches from its start.
                // Recursion stops once at most one character follows the span, which is too little
                // to hold another tag.
                if (contentEnd < builder.length - 1) {
                    applyPattern(builder, pattern, onMatch)
                }
            }
        }
    }

    fun format(string:String): SpannableStringBuilder {
        val builder = SpannableStringBuilder(string)
        if (string.isNotEmpty()) {
            applyEmphasis(
                builder,
                fac.textColor(),
                fac.textSizeProportion(),
                fac.isBold(),
            )
            applyUnderline(builder)
        }
        return builder
    }

    private fun applyUnderline(builder: SpannableStringBuilder) {
        val pattern = Pattern.compile("<u\\b[^>]*>(.*?)</u>")
        applyPattern(builder, pattern) { start: Int, end: Int ->
            builder.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}
