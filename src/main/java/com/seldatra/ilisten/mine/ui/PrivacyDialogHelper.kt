/*
 * Builds and shows a privacy consent dialog for the given activity that cannot be cancelled. It
 * has a custom title, a content view whose text holds two tappable agreement links, and decline
 * and accept buttons. showByConfig reads a mode from resources and passes it to showDialog, which
 * picks the HTML-colored button variant for mode 1 and the AppCompat variant for any other mode.
 * Both variants build their content through createContent, keep the shown dialog, then resize its
 * buttons and subscribe to a distraction event. Text sizes come from theme attributes scaled by
 * designScale, which is computed once and lazily. Link taps go to the listener set by
 * setLinkListener, and accepting stores a flag in SpStore before the callback runs.
 */
package com.seldatra.ilisten.mine.ui

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.seldatra.android.common.util.AppInfoUtils
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.common.util.SpStore
import com.seldatra.ilisten.mine.biz.R
import com.seldatra.ilisten.mine.biz.databinding.MinePrivacyDialogContentBinding
import bus.EventBus as EventHub
import kotlin.math.roundToInt

/**
 * Each show call overwrites dialog and contentBinding, so dismiss and updateContentVisibility act
 * on the most recently shown dialog.
 */
class PrivacyDialogHelper(val activity: Activity) {
    private var dialog: Dialog? = null
    private var contentBinding: MinePrivacyDialogContentBinding? = null
    /**
     * Null until setLinkListener is called; while it is null, tapping either link does nothing.
     */
    private var linkClickListener: ((url: String, title: String) -> Unit)? = null

    // 计算合适的缩放比例
    private val designScale: Float by lazy {
        // The scale is the screen width in px divided by the meta-data design width converted to
        // px, capped at 3. For example, a 1080px screen at density 3 with a design width of 360dp
        // gives 1080/1080 = 1.0, and a 1440px screen at the same density gives about 1.33.
        // Missing, empty or "null" meta-data gives 1.0.
        val metaData = AppInfoUtils.getMetaData(activity, "design_width_in_dp")
        val dpUnit = metaData?.takeIf { it.isNotEmpty() && it != "null" }?.toFloat() ?: 0f
        if (dpUnit != 0f) {
            (1.0f * DisplayUtils.getScreenSizeFor(activity).x / DisplayUtils.dpToPx(activity, dpUnit)).coerceAtMost(3.0f)
        } else {
            1.0f
        }
    }

    // 为不同类型的文本计算合适的字号
    private val titleTextSize: Float by lazy {
        val attrs = intArrayOf(com.seldatra.ilisten.mine.biz.R.attr.textSizeH4)
        val ta = activity.obtainStyledAttributes(attrs)
        // If the theme does not define the attribute, 16dp is used instead, and the result is
        // multiplied by designScale; for example, 16dp at density 3 is 48px, and 48px times 1.33
        // is about 64px. The typed array is recycled right after reading.
        val baseSize = ta.getDimension(0, DisplayUtils.dpToPx(activity, 16f).toFloat())
        ta.recycle()
        baseSize * designScale
    }

    private val captionTextSize: Float by lazy {
        // Uses the same scheme as titleTextSize with a 12dp fallback; this size is also reused as
        // the padding of the privacy text.
        val attrs = intArrayOf(com.seldatra.ilisten.mine.biz.R.attr.textSizeC3)
        val ta = activity.obtainStyledAttributes(attrs)
        val baseSize = ta.getDimension(0, DisplayUtils.dpToPx(activity, 12f).toFloat())
        ta.recycle()
        baseSize * designScale
    }

    private val subTextSize: Float by lazy {
        // Uses the same scheme with a 14dp fallback and is applied to the dialog button labels.
        val attrs = intArrayOf(com.seldatra.ilisten.mine.biz.R.attr.textSizeC2)
        val ta = activity.obtainStyledAttributes(attrs)
        val baseSize = ta.getDimension(0, DisplayUtils.dpToPx(activity, 14f).toFloat())
        ta.recycle()
        baseSize * designScale
    }

    // 创建隐私政策的内容文本
    private fun setupPrivacyLinks(txtPrivacy: TextView) {
        // 设置文本大小
        txtPrivacy.setTextSize(TypedValue.COMPLEX_UNIT_PX, captionTextSize)

        // 设置左右和底部内边距
        val padding = captionTextSize.toInt() // 获取字号对应的像素值

        // The float size is truncated, so a 36.9px caption size gives 36px of padding.
        txtPrivacy.setPadding(padding, 0, padding, padding)
        val titles = arrayOf(
            activity.getString(R.string.mine_seldatra_user_agremment),
            activity.getString(R.string.mine_user_privacy)
        )
        // Both titles are passed as format arguments, so they appear word for word in the text and
        // can be located with indexOf below.
        val text = activity.getString(
            R.string.mine_alert_privacy_tips,
            titles[0],
            titles[1]
        )
        val spannable = SpannableString(text)

        // 隐私政策
        val pp = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = activity.getString(R.string.mine_privacy_agreement_url)
                val title = activity.getString(R.string.mine_user_privacy)
                linkClickListener?.invoke(url, title)
            }

            // Super is not called, so the default link color and underline are not applied; the
            // ForegroundColorSpan supplies the color instead.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false// 去掉下划线
            }
        }
        val colorSpan1 = ForegroundColorSpan(Color.parseColor("#68A0FA"))
        // Only the first occurrence is found. If the text lacks the title, start is -1 and no link
        // is added. A title of length 4 at index 10 gets spans covering 10 to 14.
        val start = spannable.indexOf(titles[1])
        if (start >= 0) {
            spannable.setSpan(
                pp,
                start,
                start + titles[1].length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                colorSpan1,
                start,
                start + titles[1].length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // 用户协议
        val up = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = activity.getString(R.string.mine_user_server_agreement_url)
                val title = activity.getString(R.string.mine_seldatra_user_agremment)
                linkClickListener?.invoke(url, title)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false// 去掉下划线
            }
        }
        val colorSpan2 = ForegroundColorSpan(Color.parseColor("#68A0FA"))
        val start2 = spannable.indexOf(titles[0])
        if (start2 >= 0) {
            spannable.setSpan(
                up,
                start2,
                start2 + titles[0].length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                colorSpan2,
                start2,
                start2 + titles[0].length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Without LinkMovementMethod the ClickableSpans would be drawn but would not respond to
        // taps.
        txtPrivacy.movementMethod = LinkMovementMethod.getInstance()
        txtPrivacy.text = spannable
    }

    /**
     * 设置链接点击监听器
     * @param listener 链接点击回调，参数为(url, title)
     */
    fun setLinkListener(listener: (url: String, title: String) -> Unit): PrivacyDialogHelper {
        // Returns this for chaining, for example setLinkListener(...).showByConfig(...).
        this.linkClickListener = listener
        return this
    }

    /**
     * Mode 1 selects showHtmlDialog, and every other value, including 0 or negatives, selects
     * showDefaultDialog.
     */
    fun showDialog(dialog: Int, callback: (accept: Boolean) -> Unit): PrivacyDialogHelper {
        // 多种 Dialog 创建逻辑
        when (dialog) {
            1 -> this.showHtmlDialog(callback)
            else -> this.showDefaultDialog(callback)
        }
        return this
    }

    /**
     * 根据 g_cfg_privacy_dialog_mode 动态展示 Dialog
     */
    fun showByConfig(callback: (accept: Boolean) -> Unit): PrivacyDialogHelper {
        // The mode is read from the current resources each time this is called.
        val dialog = activity.resources.getInteger(R.integer.g_cfg_privacy_dialog_mode)
        return showDialog(dialog, callback)
    }

    /**
     * Does nothing before a dialog has been shown, because contentBinding is still null until
     * then.
     */
    fun updateContentVisibility(show: Boolean) {
        contentBinding?.txtTips?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, captionTextSize)
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * 调整按钮样式
     */
    private fun adjustButtonStyle() {
        // 设置最小高度（使用40dp作为基准）
        val minHeight = (DisplayUtils.dpToPx(activity, 40f) * designScale).toInt()
        // Must run after show(), since the button views exist only once the dialog is shown, and
        // buttons that are not found are skipped. For example, 40dp at density 3 is 120px, and
        // 120px times a scale of 1.33 gives a minHeight of 160px.
        dialog?.findViewById<Button>(android.R.id.button1)?.apply {
            this.minHeight = minHeight
            setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize)
        }
        dialog?.findViewById<Button>(android.R.id.button2)?.apply {
            this.minHeight = minHeight
            setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize)
        }
        dialog?.findViewById<Button>(android.R.id.button3)?.apply {
            this.minHeight = minHeight
            setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize)
        }
    }

    private fun showDefaultDialog(callback: (accept: Boolean) -> Unit) {
        // Because the dialog cannot be cancelled, the back key and outside taps do not close it;
        // it closes through a button, which calls callback, or through dismiss(), which does not.
        val builder = AlertDialog.Builder(activity)
            .setCancelable(false)
            .setTitle(R.string.mine_user_privacy_dialog_title)
            .setCustomTitle(createTitleView())

        contentBinding = this.createContent().apply {
            builder.setView(root)
        }

        // 添加按钮点击事件
        builder.setNegativeButton(R.string.mine_unaccept_privacy) { _, _ ->
            callback.invoke(false)
        }.setPositiveButton(R.string.mine_accept_privacy) { _, _ ->
            SpStore.default.putBoolean("accetp_privacy", true)
            callback.invoke(true)

        }

        // show() creates and displays the dialog; the reference is kept for dismiss, and the
        // button styling and subscription below both need the shown dialog.
        val dialog = builder.show()
        this.dialog = dialog

        adjustButtonStyle()
        observeDistraction()
    }

    /**
     * Uses the framework AlertDialog; the deprecated one-argument Html.fromHtml turns the font
     * tags into colored button labels, with the accept label in bold.
     */
    @Suppress("DEPRECATION")
    private fun showHtmlDialog(callback: (accept: Boolean) -> Unit) {
        val builder = android.app.AlertDialog.Builder(activity)
            .setCancelable(false)
            .setTitle(R.string.mine_user_privacy_dialog_title)
            .setCustomTitle(createTitleView())

        contentBinding = this.createContent().apply {
            builder.setView(root)
        }

        builder.setNegativeButton(
            Html.fromHtml("<font color='#A0A0A6'>${activity.getString(R.string.mine_unaccept_privacy)}</font>")
        ) { _, _ ->
            callback.invoke(false)
        }.setPositiveButton(
            Html.fromHtml("<font color='#FE7058'><b>${activity.getString(R.string.mine_accept_privacy)}</b></font>")
        ) { _, _ ->
            SpStore.default.putBoolean("accetp_privacy", true)
            callback.invoke(true)
        }

        val dialog = builder.show()
        this.dialog = dialog

        adjustButtonStyle()
        observeDistraction()
    }

    fun dismiss() {
        this.dialog?.dismiss()
    }

    // 创建内容区域
    private fun createContent(): MinePrivacyDialogContentBinding {
        val binding = MinePrivacyDialogContentBinding.inflate(LayoutInflater.from(activity))
        // Caps the content height at 4/7 of the screen height, set 200 ms after inflation; for
        // example, a 2400px tall screen gives 1371px.
        binding.root.postDelayed({
            binding.root.setMaxHeight((activity.resources.displayMetrics.heightPixels * 4.0f / 7).roundToInt())
        }, 200)
        this.setupPrivacyLinks(binding.txtPrivacy)

        return binding
    }

    // 创建标题视图
    private fun createTitleView() = TextView(activity).apply {
        // The 10dp padding is not scaled by designScale, unlike the title text size.
        gravity = Gravity.CENTER
        setText(R.string.mine_user_privacy_dialog_title)
        // 使用像素单位
        setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)

        // 设置上下左右内边距（使用相同的dp值，确保上下左右等距）
        val paddingPx = DisplayUtils.dpToPx(this.context, 10f)
        setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        setTypeface(null, Typeface.BOLD)
    }

    private fun observeDistraction() {
        // Subscribes only when the activity is a FragmentActivity, which serves as the lifecycle
        // owner; otherwise it returns without subscribing. Each true value shows txtTips, and each
        // false value hides it.
        val publisher = EventHub.getPublisher<Boolean>("EB_DISTRACTION")
        val activity = activity
        if (activity !is FragmentActivity) return
        publisher.observe(activity) { spread ->
            this.updateContentVisibility(spread)
        }
    }
}
