/*
 * Shows the black list form and sends it. onViewCreated builds the form from the fragment
 * arguments: a scope label chosen by isSeries, one CheckBox per entry of the reason array, and a
 * brief field capped at 100 characters with a live counter. Ticking a box adds or removes its
 * reason in pickedReasons, and submit sends those reasons, the trimmed brief and the arguments to
 * BlackListUC.addBlacklist in a coroutine. A success shows a toast and closes the drawer or
 * activity; a failure re-enables the button and shows the error.
 */
package com.seldatra.ilisten.content.ui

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
import androidx.lifecycle.lifecycleScope
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.BaseDrawerActivity
import com.seldatra.ilisten.content.R
import com.seldatra.ilisten.content.uc.BlackListUC
import kotlinx.coroutines.launch

/**
 * The black list form in its drawer: the reasons to pick, a few words of the user's own, and the
 * button that puts the content, or its whole series, on the user's black list.
 */
class BlackListSubmitFragment : Fragment() {
    private val blackListUC by lazy { BlackListUC() }
    /**
     * Ticked reasons in the order ticked; as a fragment field it outlives a re-created view of the
     * same fragment instance, and the boxes built in onViewCreated are ticked again from it.
     */
    private val pickedReasons = mutableListOf<String>()

    private lateinit var etBrief: EditText
    private lateinit var btnSubmit: TextView

    /**
     * Read from the arguments set by newInstance; without arguments the id is an empty string.
     */
    private val contentId: String get() = arguments?.getString("content_id").orEmpty()
    private val contentType: String get() = arguments?.getString("content_type") ?: "A"
    private val isSeries: Boolean get() = arguments?.getBoolean("is_series") ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ctt_fragment_blacklist_submit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<TextView>(view, R.id.tvBlacklistScope).setText(
            if (isSeries) R.string.story_blacklist_related_series else R.string.story_blacklist_current_album
        )
        val reasonsLayout = ViewCompat.requireViewById<LinearLayout>(view, R.id.layoutBlacklistReasons)
        resources.getStringArray(R.array.ctt_arr_blacklist_reason).forEach { reason ->
            reasonsLayout.addView(CheckBox(requireContext()).apply {
                text = reason
                // The box is ticked before its listener is attached, so restoring a reason does
                // not add it to pickedReasons a second time.
                isChecked = pickedReasons.contains(reason)
                setOnCheckedChangeListener { _, checked ->
                    if (checked) pickedReasons.add(reason) else pickedReasons.remove(reason)
                }
            })
        }

        val briefLen = ViewCompat.requireViewById<TextView>(view, R.id.tvBlacklistBriefLen)
        etBrief = ViewCompat.requireViewById(view, R.id.etBlacklistBrief)
        // Typing or pasting past 100 characters is cut at the limit, so the counter never reads
        // above 100.
        etBrief.filters = arrayOf(InputFilter.LengthFilter(BRIEF_MAX_LENGTH))
        etBrief.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                briefLen.text = getString(R.string.story_blacklist_reason_edit_len, s?.length ?: 0, BRIEF_MAX_LENGTH)
            }
        })
        // The watcher runs only on later edits, so the counter is set once here, e.g. 0 and 100
        // for an empty field.
        briefLen.text = getString(R.string.story_blacklist_reason_edit_len, etBrief.length(), BRIEF_MAX_LENGTH)

        ViewCompat.requireViewById<View>(view, R.id.btnBlacklistClose).setOnClickListener { close() }
        btnSubmit = ViewCompat.requireViewById(view, R.id.btnBlacklistSubmit)
        btnSubmit.setOnClickListener { submit() }
    }

    private fun submit() {
        // Disabled so repeat taps don't send twice while the request runs; only a failure turns it
        // back on, since a success closes the form.
        btnSubmit.isEnabled = false
        val brief = etBrief.text?.toString()?.trim()
        viewLifecycleOwner.lifecycleScope.launch {
            // toTypedArray copies the reasons at this moment, so ticks made while the request runs
            // are not sent.
            val result = blackListUC.addBlacklist(contentId, contentType, pickedReasons.toTypedArray(), brief, isSeries)
            if (result.isSuccess) {
                ToastUtils.showResId(
                    requireContext(),
                    if (isSeries) R.string.story_blacklist_series_add_succeed else R.string.story_blacklist_add_succeed
                )
                close()
            } else {
                btnSubmit.isEnabled = true
                // A null or empty message falls back to the generic network failure text.
                ToastUtils.showText(requireContext(), result.message?.ifEmpty { null } ?: getString(R.string.cmm_network_failed))
            }
        }
    }

    /**
     * A host that isn't a BaseDrawerActivity has its activity finished instead of a drawer closed.
     */
    private fun close() {
        (activity as? BaseDrawerActivity)?.closeDrawer() ?: activity?.finish()
    }

    companion object {
        private const val BRIEF_MAX_LENGTH = 100

        fun newInstance(contentId: String, contentType: String, isSeries: Boolean): BlackListSubmitFragment {
            return BlackListSubmitFragment().apply {
                arguments = Bundle().apply {
                    putString("content_id", contentId)
                    putString("content_type", contentType)
                    putBoolean("is_series", isSeries)
                }
            }
        }
    }
}
