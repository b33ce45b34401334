/*
 * Runs a parental check in a dialog. The first screen shows a message chosen by
 * VerifyManager.isTimeout; only after a timeout can the user go on to a quiz that shows a formal
 * numeral from 壹 to 玖 and expects its digit. VerifyManager supplies attempts, limits and lock
 * duration. This class switches between the two view groups and reports outcomes through
 * VerifyCallback. It also closes the dialog when the host activity is destroyed.
 */
package com.seldatra.ilisten.mine.verify

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics2.AnalyticsEvent
import app.feature.FeatureGate
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.common.utils.enableImmersive
import com.seldatra.android.common.utils.showByScreen
import com.seldatra.ilisten.base.utils.ActivityUtils
import com.seldatra.ilisten.mine.biz.R
import java.util.Random

class VerifyDialog(
    val context: Context,
    private val callback: VerifyCallback
) : View.OnClickListener, LifecycleEventObserver {

    /**
     * Order of events: onShown after display, onWrongAnswer before each failure check, and
     * onResult(true) before the dismiss that brings onDismiss. onCancel comes before onDismiss
     * when the dialog is closed from the first screen, and onUnavailable replaces all of these
     * when show stops early.
     */
    interface VerifyCallback {
        fun onResult(success: Boolean)
        fun onCancel()
        fun onShown()
        fun onDismiss()
        fun onUnavailable()
        fun onWrongAnswer()
    }

    private val view: View = LayoutInflater.from(context)
        .inflate(R.layout.cos_dialog_parents_validation, null)
    private var dialog: Dialog? = null

    private var firstGroup: ViewGroup? = null
    private var hintView: TextView? = null
    private var nextStudyButton: TextView? = null
    private var backMainButton: TextView? = null

    private var secondGroup: ViewGroup? = null
    private var numberInput: EditText? = null
    private var questionText: TextView? = null
    private var updateButton: TextView? = null
    private var exitButton: TextView? = null
    private var confirmButton: TextView? = null

    private var answer: Int = -1
    /**
     * Index i holds the numeral for i + 1, which refreshQuestion uses to set answer.
     */
    private val chineseNumerals = arrayListOf("壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖")

    private fun bindViews(view: View) {
        firstGroup = view.findViewById(R.id.grp_1)
        hintView = view.findViewById(R.id.hintTv)
        backMainButton = view.findViewById(R.id.backMain)
        nextStudyButton = view.findViewById(R.id.nextStudy)
        backMainButton?.setText(R.string.mine_my_know)
        backMainButton?.setOnClickListener(this)
        nextStudyButton?.setOnClickListener(this)

        secondGroup = view.findViewById(R.id.grp_2)
        questionText = view.findViewById(R.id.text_view)
        numberInput = view.findViewById(R.id.number_view)
        updateButton = view.findViewById(R.id.update_text_button)
        exitButton = view.findViewById(R.id.exit)
        confirmButton = view.findViewById(R.id.confirm)
        updateButton?.setOnClickListener(this)
        exitButton?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)

        // Each bind starts on the first screen, so a reopened dialog shows the notice rather than
        // an old question.
        updateState()
    }

    fun show() {
        // No dialog is built here: the block message appears only as a toast, and onShown never
        // fires.
        if (!ActivityUtils.hasTextSizeAttr(context)) {
            ToastUtils.showText(context, getBlockMessage())
            callback.onUnavailable()
            return
        }
        bindViews(view)
        val b = AlertDialog.Builder(context)
            .setView(view).setCancelable(false)
            .setOnDismissListener {
                onDialogDismiss(it)
            }.setOnCancelListener {
                onDialogCancel(it)
            }
        dialog = b.create()
        dialog?.showByScreen(FeatureGate.isImmersive())
        (context as? ComponentActivity)?.lifecycle?.addObserver(this)
        // The observer lets onStateChanged close the dialog on activity destroy; only a
        // ComponentActivity context registers it.
        callback.onShown()
    }

    private fun onDialogDismiss(di: DialogInterface) {
        if (FeatureGate.isImmersive()) {
            (context as? Activity)?.enableImmersive()
        }
        callback.onDismiss()
    }

    private fun onDialogCancel(di: DialogInterface) {
        callback.onDismiss()
    }

    /**
     * onCancel is reported before dismissing, so the dismiss listener's onDismiss follows it.
     */
    private fun cancel() {
        callback.onCancel()
        dialog?.dismiss()
    }

    /**
     * Unregisters the observer and drops the dialog, so a later show builds a fresh one.
     */
    fun dismiss() {
        (context as? ComponentActivity)?.lifecycle?.removeObserver(this)
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog = null
    }

    private fun showSleepState() {
        logEvent("timeinterval")
        hintView?.text = context.getString(R.string.mine_verify_sleep)
        nextStudyButton?.visibility = View.GONE
        firstGroup?.visibility = View.VISIBLE
        secondGroup?.visibility = View.GONE
    }

    /**
     * Takes milliseconds. Under a minute it truncates to whole seconds, so 45,500 gives 45 秒钟.
     * Otherwise it rounds half up to minutes: 90,000 is 1.5 + 0.5, giving 2 分钟. The result begins
     * with a space.
     */
    private fun formatDuration(duration: Int): String {
        val secs = duration / 1000
        if (secs < 60) {
            return " $secs 秒钟"
        }
        val mins = (secs / 60.0 + 0.5).toInt()
        return " $mins 分钟"
    }

    private fun getBlockMessage(): String {
        return if (!VerifyManager.isTimeout()) {
            context.getString(R.string.mine_verify_sleep)
        } else {
            val dur = VerifyManager.getTimeLimit()
            context.getString(R.string.mine_verify_timeout, formatDuration(dur))
        }
    }

    private fun onNextStudy() {
        // Once no attempts remain, entering the quiz is refused with a toast naming the lock
        // duration, and the timeout screen stays.
        if (!VerifyManager.hasRemainingAttempts()) {
            val ceiling = VerifyManager.getLockDuration()
            ToastUtils.showText(context, context.getString(R.string.mine_verify_ceiling, formatDuration(ceiling)))
            return
        }
        showVerifyState()
    }

    private fun showTimeoutState() {
        logEvent("timelimit")
        val dur = VerifyManager.getTimeLimit()
        hintView?.text = context.getString(R.string.mine_verify_timeout, formatDuration(dur))
        // Only this screen offers the next button, so the quiz is reachable only after a timeout.
        nextStudyButton?.visibility = View.VISIBLE
        firstGroup?.visibility = View.VISIBLE
        secondGroup?.visibility = View.GONE
    }

    private fun updateState() {
        if (!VerifyManager.isTimeout()) {
            showSleepState()
        } else {
            showTimeoutState()
        }
    }

    private fun showVerifyState() {
        logEvent("verification")
        refreshQuestion()
        firstGroup?.visibility = View.GONE
        secondGroup?.visibility = View.VISIBLE
    }

    private fun checkAnswer() {
        val input = numberInput?.text.toString()
        // Empty input is rejected before any callback, so onWrongAnswer is not reported;
        // non-numeric text parses to null and counts as wrong.
        if (input.isEmpty()) {
            ToastUtils.showText(context, "请输入答案")
            return
        }

        val ret = input.toIntOrNull() == answer
        if (ret) {
            callback.onResult(true)
            dialog?.dismiss()
        } else {
            callback.onWrongAnswer()
            // Attempts are queried after onWrongAnswer returns. With none left, the dialog stays
            // open on the first screen and reports onResult(false); otherwise a new question and
            // the remaining count are shown.
            if (!VerifyManager.hasRemainingAttempts()) {
                // 超限，不再输出题目
                updateState()
                val ceiling = VerifyManager.getLockDuration()
                ToastUtils.showText(context, context.getString(R.string.mine_verify_ceiling, formatDuration(ceiling)))
                callback.onResult(false)
            } else {
                // 换题
                refreshQuestion()
                val count = VerifyManager.getRemainingAttempts()
                ToastUtils.showText(context, context.getString(R.string.mine_verify_count, count))
            }
        }
    }

    private fun refreshQuestion() {
        // 随机出题
        val r = Random()
        val index = r.nextInt(chineseNumerals.size) // 0 <= index < 9
        questionText?.text = chineseNumerals[index]
        numberInput?.setText("")
        answer = index + 1 // 1 <= answer <= 9
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backMain -> cancel()
            R.id.nextStudy -> onNextStudy()
            R.id.update_text_button -> {
                refreshQuestion()
            }
            // Exit returns to the first screen without closing the dialog or invoking a callback.
            R.id.exit -> updateState()
            R.id.confirm -> checkAnswer()
        }
    }

    /**
     * The dismiss here triggers the dismiss listener, so callers still get onDismiss when the
     * activity is destroyed.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event === Lifecycle.Event.ON_DESTROY) {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * Each screen change sends one event named after its state: timeinterval, timelimit or
     * verification.
     */
    private fun logEvent(name: String) {
        val e = AnalyticsEvent.AnalyticsEventBuilder(context)
            .setEventId(name).build()
        e.send()
    }
}
