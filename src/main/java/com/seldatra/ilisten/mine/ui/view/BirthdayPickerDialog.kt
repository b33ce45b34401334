/*
 * Opens a wheel date picker from the pickerview library for the birthday and reports the chosen
 * day through onChanged as a yyyy-MM-dd string. show works out the start date and the allowed
 * range, builds and shows the picker, and then restyles its container width and backgrounds. The
 * picker's submit callback goes to onDateSelected, which formats the date.
 */
package com.seldatra.ilisten.mine.ui.view

import com.bigkoo.pickerview.builder.TimePickerBuilder
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.contrarywind.view.WheelView
import com.seldatra.android.common.util.DateTimeUtils
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.ilisten.mine.R
import java.util.Calendar
import java.util.Date

/**
 * 用户编辑：生日选择
 */
class BirthdayPickerDialog(
    private val context: Context,
    private val onChanged: (b: String) -> Unit
) {

    /**
     * Holds a color resource id, not a resolved color; ContextCompat.getColor turns it into a
     * color while the builder is set up.
     */
    private val hintColor: Int by lazy {
        R.color.text_color_hint
    }

    private val accentColor: Int by lazy {
        R.color.dd_yellow_dark
    }

    fun show(b: String?) {
        // 设置初始日期
        val defaultDate = Calendar.getInstance()
        if (!b.isNullOrEmpty()) {
            // If parseWithFormat returns null, the current time is used; a null or empty b also
            // leaves the Calendar at now.
            defaultDate.timeInMillis = DateTimeUtils.parseWithFormat(b, "yyyy-MM-dd") ?: DateTimeUtils.getNow()
        }

        val selectedDate = Calendar.getInstance()
        selectedDate.timeInMillis = DateTimeUtils.getNow()
        // The range starts 16 years before now, moved to the first of that month, and ends one
        // year after now. For example, if today is the 20th, the earliest day is the 1st of the
        // same month 16 years back.
        selectedDate.add(Calendar.YEAR, -16)
        selectedDate.set(Calendar.DAY_OF_MONTH, 1)
        val startDate = selectedDate
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = DateTimeUtils.getNow()
        endDate.add(Calendar.YEAR, 1)

        // The six flags show only the year, month and day wheels; the empty labels remove unit
        // text next to the wheels.
        val pvTime = TimePickerBuilder(context) { date: Date, v: View? -> onDateSelected(date, v) }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setTitleText(context.getString(R.string.mine_user_edit_birthday_selector_title))
            .setLabel("", "", "", "", "", "")
            .setCancelColor(ContextCompat.getColor(context, hintColor))
            .setSubmitColor(ContextCompat.getColor(context, accentColor))
            .setTextColorCenter(Color.parseColor("#FE7058"))
            .setTextColorOut(Color.parseColor("#909399"))
            .setTitleSize(14)
            .setSubCalSize(12)
            .setContentTextSize(12)
            .setDividerType(WheelView.DividerType.FILL)
            .setDate(defaultDate)
            .setRangDate(startDate, endDate)
            .isCenterLabel(true)
            .isDialog(true)
            .setOutSideCancelable(true)
            .build()
        pvTime?.show()
        // 修改弹窗宽度
        val topView = pvTime.getDialogContainerLayout().apply {
            layoutParams = pvTime.getDialogContainerLayout().layoutParams.apply {
                width = DisplayUtils.dpToPx(context, 380f)
            }
        }
        // rv_topbar and timepicker are ids inside the library's layout; they get rounded top and
        // rounded bottom backgrounds.
        val topBar = pvTime.findViewById(com.bigkoo.pickerview.R.id.rv_topbar)
        topBar.setBackgroundResource(R.drawable.bg_round_solid_white_top)
        pvTime.findViewById(com.bigkoo.pickerview.R.id.timepicker)
            ?.setBackgroundResource(R.drawable.bg_round_solid_white_bottom)
    }

    private fun onDateSelected(date: Date, v: View?) {
        val fmt = "yyyy-MM-dd"
        // Uses the same yyyy-MM-dd pattern that show parses, so the string passed to onChanged can
        // be passed back to show as b.
        val bd = DateTimeUtils.formatTime(date.time, fmt)
        onChanged(bd)
    }
}
