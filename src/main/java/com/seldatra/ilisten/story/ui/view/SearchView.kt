/*
 * Wraps an inflated search layout holding an auto-complete text field plus search, cancel and
 * clear buttons, and forwards user actions to a SearchListener. The search and cancel buttons work
 * right away, but everything else waits for init. init stores the listener, starts a background
 * refresh of auto-complete data and, once the activity reaches CREATED, attaches the suggestion
 * adapter and the text, key, item-click, focus and clear handlers. The search button, the Enter
 * key and a tapped suggestion all go through submitSearch, which reports a keyword and a source
 * label. updateVisibility and showResultView keep at most one of the clear and cancel buttons
 * visible.
 */
package com.seldatra.ilisten.story.ui.view

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.seldatra.ilisten.story.databinding.SearchAudioInputViewLayoutBinding
import com.seldatra.ilisten.story.ui.adapter.SearchAssociationAdapter
import com.seldatra.ilisten.story.usecase.SearchCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: SearchAudioInputViewLayoutBinding
    private var listener: SearchListener? = null
    private var activity: FragmentActivity? = null
    private var adapter: SearchAssociationAdapter? = null

    init {
        binding = SearchAudioInputViewLayoutBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        binding.searchBtn.setOnClickListener { v -> onSearchClick(v) }
        binding.cancelBtn.setOnClickListener { v -> onClearClick(v) }
    }

    /**
     * 点击搜索
     */
    private fun onSearchClick(v: View) {
        // Reports the source label "Search"; an empty field still submits, using the hint.
        submitSearch(getSearchKeyWord(), "Search")
    }

    /**
     * 点击清空
     */
    private fun onClearClick(v: View) {
        // Only notifies the listener; the text and button states are left as they are.
        listener?.onClear()
    }

    /**
     * 获取搜索关键字
     */
    fun getSearchKeyWord(): String {
        // The predicate strips every character up to the space from both ends, so "  cat \n" gives
        // "cat" and a blank field gives "".
        return binding.searchActv.text.toString().trim { it <= ' ' }
    }

    /**
     * For each typed key this asks SearchCase for matches, passing 5 and type "A", or "A" and "V"
     * when the listener reports hasVideo (a missing listener counts as false). A value of "audio"
     * maps to item type 11 and "video" to 21; any other value is dropped. The result key fills
     * both text fields of the item.
     */
    private fun createSuggestionProvider(): SearchAssociationAdapter.AssociationSource {
        return object : SearchAssociationAdapter.AssociationSource {
            override fun getAssociations(key: String): List<SearchAssociationAdapter.AssociationItem> {
                var types = arrayOf("A")
                if (listener?.hasVideo() == true) {
                    types = arrayOf("A", "V")
                }
                val list = SearchCase().searchByTypes(key, 5, types)
                return list.mapNotNull {
                    when (it.value) {
                        "audio" -> SearchAssociationAdapter.AssociationItem(
                            11,
                            it.key,
                            it.key
                        )
                        "video" -> SearchAssociationAdapter.AssociationItem(
                            21,
                            it.key,
                            it.key
                        )
                        else -> null
                    }
                }
            }
        }
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.searchActv.windowToken, 0)
    }

    /**
     * 初始化搜索项
     */
    fun init(activity: FragmentActivity, listener: SearchListener) {
        this.listener = listener
        this.activity = activity
        // This scope is not tied to any lifecycle, so the refresh keeps running after the activity
        // goes away and can overlap the first suggestion queries.
        CoroutineScope(Dispatchers.Default).launch {
            SearchCase().refreshAutoComplete()
        }
        // Until the activity is at least CREATED the field has no adapter, and typing triggers
        // none of the handlers below.
        activity.lifecycleScope.launchWhenCreated {
            adapter = SearchAssociationAdapter(createSuggestionProvider())
            binding.searchActv.setAdapter(adapter)
            binding.searchActv.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Runs on every edit, including clearSearch's setText(""), so any change that
                // leaves the field empty calls onEmpty.
                override fun afterTextChanged(editable: Editable?) {
                    val len = editable?.length ?: 0
                    updateVisibility(len)
                    if (len == 0) {
                        listener.onEmpty()
                    }
                }
            })
            // Returning true for both key actions consumes Enter so the field does no default
            // handling, while submitting only on ACTION_UP gives one search per press.
            binding.searchActv.setOnKeyListener { _, keyCode, keyEvent ->
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (keyEvent.action == KeyEvent.ACTION_UP) {
                        submitSearch(getSearchKeyWord(), "input")
                    }
                    true
                } else {
                    false
                }
            }
            // Nothing is submitted if the adapter or the item key at that position is null.
            binding.searchActv.setOnItemClickListener { _, _, position, _ ->
                adapter?.getItem(position)?.key?.let {
                    submitSearch(it, "Association")
                }
            }
            // The two-argument setText with filter=true exists from API 17, so it needs the
            // version check. Setting the same text again reruns filtering, so suggestions can
            // reappear when focus returns; an empty field is skipped.
            binding.searchActv.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    val keyword = binding.searchActv.text.toString().ifEmpty { null }
                    if (keyword != null) {
                        binding.searchActv.setText(keyword, true)
                    }
                }
            }
            binding.clearBtn.setOnClickListener {
                clearSearch()
                listener.onEmpty()
            }
            // Starts from an empty field with the keyboard hidden and buttons set for length 0.
            clearSearch()
        }
    }

    /**
     * 清空Search
     */
    private fun clearSearch() {
        hideKeyboard()
        binding.searchActv.setText("")
        binding.searchActv.clearFocus()
        updateVisibility(0)
    }

    /**
     * Length 0 hides clear and shows cancel only if the listener enables suggestions; any other
     * length shows clear and hides cancel.
     */
    private fun updateVisibility(len: Int) {
        if (len == 0) {
            binding.clearBtn.visibility = View.GONE
            binding.cancelBtn.visibility = if (listener?.isSuggestionsEnabled() == true) View.VISIBLE else View.GONE
        } else {
            binding.clearBtn.visibility = View.VISIBLE
            binding.cancelBtn.visibility = View.GONE
        }
    }

    /**
     * 显示结果页面
     */
    fun showResultView() {
        // Clear stays visible even when an empty field submitted its hint.
        hideKeyboard()
        binding.searchActv.clearFocus()
        binding.clearBtn.visibility = View.VISIBLE
        binding.cancelBtn.visibility = View.GONE
    }

    /**
     * 提交搜索
     */
    fun submitSearch(keyWord: String, type: String) {
        var kw = keyWord
        if (kw.isEmpty()) {
            // An empty keyword falls back to whatever hint setHint last set.
            kw = binding.searchActv.hint.toString()
        }
        showResultView()
        listener?.onSearch(kw, type)
    }

    /**
     * 设置搜索的Hint
     */
    fun setHint(hint: String) {
        binding.searchActv.setHint(hint)
    }

    /**
     * 设置搜索的关键词
     */
    fun setKeyWord(keyWord: String?) {
        if (!keyWord.isNullOrEmpty()) {
            // Once init has run, this edit passes through the watcher and updates the buttons.
            binding.searchActv.setText(keyWord)
        }
    }

    /**
     * 搜索回调事件
     */
    interface SearchListener {
        /**
         * 清空时回调
         */
        fun onClear()

        /**
         * 搜索时回调
         */
        fun onSearch(keyWord: String, type: String)

        /**
         * Called when the field becomes empty and again after the clear button resets it.
         */
        fun onEmpty()

        /**
         * 是否显示选项补全
         */
        fun isSuggestionsEnabled(): Boolean

        /**
         * 是否展示视频选项
         */
        fun hasVideo(): Boolean
    }
}
