package com.seldatra.ilisten.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Fragment base with three hooks: initView and initEvent run once the view is created, initData
 * runs on the first resume of each created view, so a page in a pager loads when first shown.
 */
open class BaseFragment : Fragment() {

    private var dataRequested = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        if (!dataRequested) {
            dataRequested = true
            initData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A view created again (e.g. back from the back stack) loads its data again.
        dataRequested = false
    }

    /**
     * Sets up the views of rootView.
     */
    open fun initView(rootView: View) {}

    /**
     * Registers observers and listeners.
     */
    open fun initEvent() {}

    /**
     * Starts loading the page's data.
     */
    open fun initData() {}
}
