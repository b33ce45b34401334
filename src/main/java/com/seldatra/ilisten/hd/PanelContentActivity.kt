/*
 * Shows one PanelPageItemFragment for the panel layout named by the route extras layoutId and
 * title. onCreate first touches the lazy binding to set the content view, then sets up the
 * toolbar. On a fresh start it adds the fragment. A missing or empty layoutId closes the activity
 * instead.
 */
package com.seldatra.ilisten.hd

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.listing.TabConfig
import com.seldatra.android.common.util.StatusBarUtil
import com.seldatra.android.ilisten.panel.ui.PanelPageItemFragment
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.hd.databinding.ActivityPanelContentBinding

@Route(path = "/main/panelContent")
class PanelContentActivity : BaseActivity() {

    @JvmField
    @Autowired(name = "layoutId")
    var layoutId: String? = null

    @JvmField
    @Autowired(name = "title")
    var title: String? = null

    val fragmentTag = "PanelContentFragment"

    /**
     * Inflating calls setContentView as a side effect, so merely reading binding once puts the
     * layout on screen.
     */
    val binding: ActivityPanelContentBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityPanelContentBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    override fun isLightStatusBar(): Boolean? {
        return true
    }

    override fun onPreCreate() {
        StatusBarUtil.setup(this)
    }

    private fun initToolbar() {
        title?.takeIf { it.isNotEmpty() }?.let {
            // The toolbar title is only replaced when title is non-empty; otherwise it keeps its
            // default.
            binding.toolbar.title = title
        }

        //toolbar init
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    fun loadPanelFragment() {
        layoutId?.takeIf { it.isNotEmpty() }?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainerView, PanelPageItemFragment.newInstance(TabConfig().apply {
                    panelPosition = "panelContent"
                    tabValue = it
                }), fragmentTag)
                .commitNow()
        } ?: finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding
        initToolbar()
        // After recreation the fragment manager restores the tagged fragment itself, so replacing
        // it again would discard its state.
        if (savedInstanceState == null) {
            loadPanelFragment()
        }
    }
}
