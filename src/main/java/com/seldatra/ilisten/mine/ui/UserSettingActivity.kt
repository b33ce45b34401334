/*
 * Builds the settings screen at "/mine/setting". onCreate runs an empty prepare step and then
 * setupViews. setupViews wires the click handlers, hides the security-center rows when a feature
 * flag is off, and hooks an upgrade service if one is registered. Most taps reach the single
 * onClick, which routes by view id to other screens, an update check or the logout dialog; the
 * about row uses its own lambda instead. onResume decides again, each time the screen returns,
 * whether the update entry is shown.
 */
package com.seldatra.ilisten.mine.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.base.utils.createDialog
import com.seldatra.ilisten.mine.AccountManager
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.ActivityUserSettingLayoutBinding
import com.seldatra.ilisten.service.IUpgradeService
import app.analytics.AnalyticsTracker
import app.buying.Router
import app.feature.FeatureGate
import session.UserSession

@Route(path = "/mine/setting")
class UserSettingActivity : BaseActivity(), View.OnClickListener {
    /**
     * The first access inflates the layout and calls setContentView, so setupViews in onCreate is
     * what attaches the layout.
     */
    private val binding: ActivityUserSettingLayoutBinding by lazy {
        ActivityUserSettingLayoutBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepare()
        setupViews()
    }

    override fun onResume() {
        super.onResume()

        // This is evaluated in onResume rather than once, so the entry hides or reappears after
        // the guest or login state changes while the screen is in the background. It is hidden if
        // either test holds.
        binding.mCheckUpdateContent.visibility =
            if (FeatureGate.isGuest() || (!UserSession.isLoggedIn())) View.GONE else View.VISIBLE
    }

    private fun prepare() {

    }

    private fun initToolbar() {
        setSupportActionBar(binding.mToolbar)

        binding.mToolbar.setNavigationOnClickListener {
            this.onBackClick()
        }
    }

    private fun setupViews() {
        initToolbar()

        // The row and its divider line are hidden together. The row's click listener is still set
        // below, but a gone view receives no taps.
        if (!FeatureGate.isFeatureEnabled("show_setting_security_center")) {
            //账号与安全
            binding.mSecurityCenter.visibility = View.GONE
            binding.mSecurityCenterLine.visibility = View.GONE
        }
        //隐私协议
        binding.mSeldatraUserPrivacy.setOnClickListener(this)
        binding.mCheckUpdateContent.setOnClickListener(this)
        //账号与安全
        binding.mSecurityCenter.setOnClickListener(this)
        binding.mSoftware.setOnClickListener(this)
        binding.mLogoutBtn.setOnClickListener(this)
        //版本更新tag
        binding.mVersionName.text = "V" + AppConfig.verName
        val serviceIUpgradeService = Router.getServiceInstance(
            IUpgradeService::class.java)
        // mCheckUpdate gets a listener only inside this let. The elvis branch runs whenever the
        // let yields null, which includes a null service lookup.
        serviceIUpgradeService?.let {
            binding.mCheckUpdate.setOnClickListener(this)

            // When the callback reports have as true, the red-dot drawable is placed at the left
            // of the version text. When have is false, nothing is changed. The lambda returns true
            // in both cases.
            it.setRedDotCallback { have ->
                if (have) {
                    val drawable = ContextCompat.getDrawable(this@UserSettingActivity, R.drawable.ic_red_cricle)
                    binding.mVersionName.setCompoundDrawablesWithIntrinsicBounds(
                        drawable,
                        null,
                        null,
                        null
                    )
                }
                true
            }
        }?:let {
            // Passing null for all four sides removes any drawables the layout gave the update
            // row.
            binding.mCheckUpdate.setCompoundDrawables(null, null, null, null)
        }
        //关于我们
        binding.mAbout.setOnClickListener { onAboutClick() }
    }

    private fun onAboutClick() {
        startActivity(Intent(this@UserSettingActivity, AboutUsActivity::class.java))
    }

    private fun onBackClick() {
        this.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mSeldatraUserPrivacy -> {
                //隐私协议
                Router.open(this@UserSettingActivity,
                    "/mine/setting/privacy")
            }

            // The update row and its inner button both land here. The service is looked up again
            // on each tap, so nothing happens if none is registered.
            R.id.mCheckUpdateContent, R.id.mCheckUpdate -> {
                val serviceIUpgradeService = Router.getServiceInstance(
                    IUpgradeService::class.java)
                serviceIUpgradeService?.let {
                    it.checkUpdate { status, _ ->
                        //0 和 -1 不提示
                        when (status) {
                            0 -> false
                            -1 -> false
                            else -> {
                                ToastUtils.showResId(this@UserSettingActivity,
                                    R.string.mine_update_newest_tips)
                                true
                            }
                        }
                    }
                }
            }

            R.id.mLogoutBtn -> {
                //退出登录
                showLogoutDialog()
            }

            R.id.mBackBtn -> finish()

            R.id.mSecurityCenter -> {
                Router.open(this@UserSettingActivity, "/mine/security")
            }

            R.id.mSoftware ->Router.open(this@UserSettingActivity, "/mine/setting/software")
        }
    }

    /**
     * On confirm, the "logout" event is tracked first, then AccountManager.logout runs, and then
     * the app navigates to "/app/main". Cancel does nothing beyond closing the dialog.
     */
    fun showLogoutDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.mine_alert_logout)
            .setPositiveButton(R.string.cmm_confirm) { _, _ ->
                AnalyticsTracker.trackEvent(this@UserSettingActivity, "logout")
                AccountManager.logout()

                //跳转到首页
                val router = ARouter.getInstance()
                // This navigation goes through ARouter directly, unlike the other routes, which
                // are opened through Router.open.
                router.build("/app/main").navigation(this@UserSettingActivity)
            }
            .setNegativeButton(R.string.cmm_cancel) { _, _ -> }
            .createDialog()
    }
}
