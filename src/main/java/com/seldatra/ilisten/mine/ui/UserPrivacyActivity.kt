/*
 * Shows a recommendation switch and an optional slip switch with a blacklist link, and keeps them
 * in step with UserPrivacyVM. onCreate inflates the layout through the lazy binding and wires the
 * listeners. It then collects the view model's state flows, which set the switches while the
 * activity is at least started. Each switch click sends its new checked value through the view
 * model, or opens login for a logged-out user, and reverts the switch when a failed result carries
 * data. Config reloads on every resume and on each ResultEvent from the app event bus.
 */
package com.seldatra.ilisten.mine.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.buying.Router
import bus.EventBus as AppEventBus
import app.event.ResultEvent
import session.UserSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.ActivityUserSettingPrivacyLayoutBinding
import com.seldatra.ilisten.mine.viewmodel.UserPrivacyVM
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Route(path = "/mine/setting/privacy")
class UserPrivacyActivity : BaseActivity() {
    /**
     * The first access inflates the layout and also sets it as the content view, so it must happen
     * before any view is used; setupToolbar is that first access.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityUserSettingPrivacyLayoutBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    private val viewModel by viewModels<UserPrivacyVM>()

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
    }

    fun onBackClicked(view: View) {
        finish()
    }

    private fun initVM() {
        lifecycleScope.launch {
            viewModel.personalControlState.flowWithLifecycle(lifecycle).collectLatest {
                binding.recommendToggle.isChecked = it == 1
            }
        }
        lifecycleScope.launch {
            viewModel.slipState.flowWithLifecycle(lifecycle).collectLatest {
                // Values other than 0 or 1, such as 2, hide the slip section and override the
                // visibility chosen in initView; 1 checks the toggle and 0 unchecks it.
                if (it == 0 || it == 1) {
                    binding.group.visibility = View.VISIBLE
                    binding.slipToggle.isChecked = it == 1
                } else {
                    binding.group.visibility = View.GONE
                }
            }
        }
    }

    private fun initView() {
        setupToolbar()
        binding.recommendToggle.setOnClickListener { onFirstSwitchClicked(it) }
        // The slip section is only shown and wired up when supported
        binding.group.visibility = if (viewModel.isSlipSupported()) View.VISIBLE.also {
            binding.slipToggle.setOnClickListener { onSecondSwitchClicked(it) }
            binding.blackText.setOnClickListener { onBlacklistClicked(it) }
        } else View.GONE
    }

    fun onFirstSwitchClicked(view: View) {
        lifecycleScope.launchWhenResumed {
            if (!UserSession.isLoggedIn()) {
                Router.navigateToLogin(this@UserPrivacyActivity)
            } else {
                // The click has already flipped the switch, so isChecked is the requested value;
                // on a failed result with data true, the switch is set to false.
                viewModel.setRecommendConfig(binding.recommendToggle.isChecked).collectLatest {
                    if (!it.isSuccess() && it.data != null) {
                        binding.recommendToggle.isChecked = !it.data!!
                        ToastUtils.showText(
                            this@UserPrivacyActivity,
                            it.message ?: getString(R.string.cmm_network_failed)
                        )
                    }
                }
            }
        }
    }

    fun onSecondSwitchClicked(view: View) {
        lifecycleScope.launchWhenResumed {
            if (!UserSession.isLoggedIn()) {
                Router.navigateToLogin(this@UserPrivacyActivity)
            } else {
                // Same revert rule as the recommendation switch, but collect handles every
                // emission fully instead of cancelling on a newer one.
                viewModel.setSlipSwitch(binding.slipToggle.isChecked).collect {
                    if (!it.isSuccess() && it.data != null) {
                        binding.slipToggle.isChecked = !it.data!!
                        ToastUtils.showText(
                            this@UserPrivacyActivity,
                            it.message ?: getString(R.string.cmm_network_failed)
                        )
                    }
                }
            }
        }
    }

    fun onBlacklistClicked(view: View) {
        Router.navigate(view.context, "/slip/conv/black")
    }

    fun onUserEvent(event: ResultEvent) {
        refresh()
    }

    fun refresh() {
        viewModel.loadConfig()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView runs first so the binding sets the content view before the flows write to
        // views.
        initView()
        initVM()
        // Observed with this activity as lifecycle owner; any ResultEvent triggers a reload
        // whatever its contents.
        AppEventBus.get().observe(this) {
            onUserEvent(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume also covers the first load after onCreate.
        refresh()
    }
}
