/*
 * Shows a report form loaded by ReportVM and submits it. Two coroutines follow the view model
 * while the view is started: a loaded form rebuilds the item list, and a submit result either
 * closes the form with a toast or re-enables the button and shows the error. Each item becomes a
 * title plus CheckBoxes, a text field, or both, and every tick or edit writes straight into the
 * item's own objects before asking the view model whether all items can be submitted. submit sends
 * those items with the device model and screen size.
 */
package com.seldatra.ilisten.content.ui

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.bigdata.ReportForm
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.BaseDrawerActivity
import com.seldatra.ilisten.content.R
import com.seldatra.ilisten.content.vo.ReportItemInputVO
import com.seldatra.ilisten.content.vo.ReportItemSelectVO
import com.seldatra.ilisten.content.vo.ReportItemVO
import resource.Resource

/**
 * The report form in the report drawer: one block per form item (a title, then the reasons to
 * pick or a text field), and a submit button that is enabled once every required item is filled.
 */
class ReportSubmitFragment : Fragment() {
    /**
     * viewModels() scopes it to this fragment rather than to its view, so it holds the item
     * objects that the listeners below write into.
     */
    private val viewModel: ReportVM by viewModels()

    private lateinit var itemsLayout: LinearLayout
    private lateinit var btnSubmit: TextView

    private val contentId: String get() = arguments?.getString("content_id").orEmpty()
    private val reportKind: Int get() = arguments?.getInt("report_kind") ?: 0
    /**
     * Null when newInstance got null, since the key is then left out of the arguments.
     */
    private val reportResType: String? get() = arguments?.getString("report_res_type")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ctt_fragment_report_submit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        itemsLayout = ViewCompat.requireViewById(view, R.id.layoutReportItems)
        btnSubmit = ViewCompat.requireViewById(view, R.id.btnReportSubmit)
        ViewCompat.requireViewById<View>(view, R.id.btnReportClose).setOnClickListener { close() }
        btnSubmit.setOnClickListener { submit() }

        // launchWhenStarted pauses this collection while the view is below STARTED and resumes it
        // after, so updates never touch a stopped view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.formState.collect {
                if (it.status == Resource.Status.SUCCESS) {
                    showForm(it.data)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.submitState.collect {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        ToastUtils.showResId(requireContext(), R.string.ctt_report_submit_suc)
                        close()
                    }
                    Resource.Status.FAILED -> {
                        // Re-enabled only if the form is still complete, not just because the
                        // request failed.
                        btnSubmit.isEnabled = viewModel.allItemsSubmittable()
                        ToastUtils.showText(requireContext(), it.message?.ifEmpty { null } ?: getString(R.string.cmm_network_failed))
                    }
                    else -> {}
                }
            }
        }
        // The view model keeps a loaded form across a re-created view
        if (viewModel.formState.value.data == null) {
            viewModel.loadForm(reportKind)
        }
    }

    private fun showForm(form: ReportForm?) {
        // Cleared first so that a repeated success doesn't stack a second copy of every item.
        itemsLayout.removeAllViews()
        form?.items?.forEach { addItem(it) }
        // Called after the rebuild so the button matches answers kept from before, e.g. a restored
        // form that is already complete.
        updateSubmit()
    }

    private fun addItem(item: ReportItemVO) {
        val context = requireContext()
        val gap = DisplayUtils.dpToPx(context, 12f)
        itemsLayout.addView(TextView(context).apply {
            text = if (item.required) getString(R.string.ctt_report_required, item.title) else item.title
            setTextColor(resources.getColor(R.color.cmt_text_primary, null))
            textSize = 14f
            // 12dp above the title and half that below; gap / 2 is integer division, so a 37px gap
            // gives 18px.
            setPadding(0, gap, 0, gap / 2)
        })
        // An item may carry both parts, shown with the choices first; with neither it is just a
        // title.
        item.select?.let { addOptions(it) }
        item.input?.let { addInput(it) }
    }

    private fun addOptions(select: ReportItemSelectVO) {
        // Holds only this item's boxes, so clearing the other boxes of a single choice never
        // reaches another item.
        val boxes = mutableListOf<CheckBox>()
        select.options.forEach { option ->
            val box = CheckBox(requireContext()).apply {
                text = option
                // Ticked before the listener is attached, so a restored choice isn't toggled
                // again.
                isChecked = select.isSelected(option)
            }
            box.setOnCheckedChangeListener { _, checked ->
                select.toggle(option, checked)
                // A single choice keeps one box ticked
                if (checked && !select.multiple) {
                    // Unticking a box fires its listener with false; toggle has already replaced
                    // the picks, so e.g. ticking B over A leaves [B] and the removal of A finds
                    // nothing.
                    boxes.filter { it !== box && it.isChecked }.forEach { it.isChecked = false }
                }
                updateSubmit()
            }
            boxes.add(box)
            itemsLayout.addView(box)
        }
    }

    private fun addInput(input: ReportItemInputVO) {
        val edit = EditText(requireContext()).apply {
            hint = input.hint
            minLines = 3
            gravity = android.view.Gravity.TOP or android.view.Gravity.START
            filters = arrayOf(InputFilter.LengthFilter(input.maxlen))
            // Set before the watcher is added, so restoring the text doesn't write back into
            // textByUser.
            setText(input.textByUser.orEmpty())
        }
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Clearing the field stores an empty string, not null.
                input.textByUser = s?.toString()
                updateSubmit()
            }
        })
        itemsLayout.addView(edit)
    }

    private fun updateSubmit() {
        btnSubmit.isEnabled = viewModel.allItemsSubmittable()
    }

    private fun submit() {
        // Checked again so a tap can never submit an incomplete form.
        if (!viewModel.allItemsSubmittable()) return
        // The button stays off until submitState reports FAILED, which re-enables it, or SUCCESS,
        // which closes the form.
        btnSubmit.isEnabled = false
        val screen = DisplayUtils.getScreenSizeFor(requireContext())
        viewModel.submit(contentId, reportKind, reportResType, Build.MODEL, screen.x, screen.y)
    }

    private fun close() {
        (activity as? BaseDrawerActivity)?.closeDrawer() ?: activity?.finish()
    }

    companion object {
        fun newInstance(contentId: String, reportKind: Int, reportResType: String?): ReportSubmitFragment {
            return ReportSubmitFragment().apply {
                arguments = Bundle().apply {
                    putString("content_id", contentId)
                    putInt("report_kind", reportKind)
                    reportResType?.let { putString("report_res_type", it) }
                }
            }
        }
    }
}
