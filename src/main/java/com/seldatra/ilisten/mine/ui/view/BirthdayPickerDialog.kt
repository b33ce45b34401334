package com.seldatra.ilisten.mine.ui.view

import A.b_2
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

    private val hintColor: Int by lazy {
        com.seldatra.ilisten.base.R.color.text_color_hint
    }

    private val accentColor: Int by lazy {
        com.seldatra.ilisten.base.R.color.dd_yellow_dark
    }

    fun show(b: String?) {
        // 设置初始日期
        val defaultDate = Calendar.getInstance()
        if (!b.isNullOrEmpty()) {
            // A string that fails to parse falls back to now. Null or empty keeps the Calendar
            // default of the current time.
            defaultDate.timeInMillis = DateTimeUtils.parseWithFormat(b, "yyyy-MM-dd") ?: DateTimeUtils.now
        }

        val selectedDate = Calendar.getInstance()
        selectedDate.timeInMillis = DateTimeUtils.now
        // The range starts on the 1st of the current month, 16 years back; e.g. on the 20th it
        // starts 19 days further back.
        selectedDate.add(Calendar.YEAR, -16)
        selectedDate.set(Calendar.DAY_OF_MONTH, 1)
        // startDate and selectedDate are the same Calendar object.
        val startDate = selectedDate
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = DateTimeUtils.now
        // The range ends one year after now, so future dates can be picked.
        endDate.add(Calendar.YEAR, 1)

        val pvTime = b_2(context) { date: Date, v: View? -> onDateSelected(date, v) }
            .q(booleanArrayOf(true, true, true, false, false, false))
            .p(context.getString(R.string.mine_user_edit_birthday_selector_title))
            .j("", "", "", "", "", "")
            .h(ContextCompat.getColor(context, hintColor))
            .n(ContextCompat.getColor(context, accentColor))
            .m(Color.parseColor("#FE7058"))
            .e(Color.parseColor("#909399"))
            .o(14)
            .l(12)
            .f(12)
            .i(WheelView.c_2.FILL)
            .g(defaultDate)
            .k(startDate, endDate)
            .d(true)
            .c(true)
            .b(true)
            .a()
        pvTime?.v()
        // 修改弹窗宽度
        val topView = pvTime.j().apply {
            layoutParams = pvTime.j().layoutParams.apply {
                width = DisplayUtils.dpToPx(context, 380f)
            }
        }
        val topBar = pvTime.i(com.bigkoo.pickerview.R.id.rv_topbar)
        topBar.setBackgroundResource(R.drawable.bg_round_solid_white_top)
        pvTime.i(com.bigkoo.pickerview.R.id.timepicker)
            ?.setBackgroundResource(R.drawable.bg_round_solid_white_bottom)
    }

    private fun onDateSelected(date: Date, v: View?) {
        val fmt = "yyyy-MM-dd"
        // Uses the same yyyy-MM-dd pattern that show parses, so the result can be passed back in.
        val bd = DateTimeUtils.formatTime(date.time, fmt)
        onChanged(bd)
    }
}
