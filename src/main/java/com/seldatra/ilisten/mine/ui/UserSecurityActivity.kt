/*
 * Shows the account-security screen at route "/mine/security". Its one action is the cancellation
 * row: a tap sends an analytics event, then opens a close-account web page if the user is logged
 * in, or sends them to login if not. The lazy binding inflates the layout and sets the content
 * view on first access, which happens inside onCreate through setupViews. ServerHosts supplies one
 * host per environment hook that buildUrl turns into the page URL.
 */
package com.seldatra.ilisten.mine.ui

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.network.ApiHosts
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.ActivityUserSecurityLayoutBinding
import app.analytics2.AnalyticsEvent
import app.buying.Router
import session.UserSession

@Route(path = "/mine/security")
class UserSecurityActivity : BaseActivity() {
    /**
     * Reading binding for the first time inflates the layout and attaches it, so the screen stays
     * empty until some code touches binding.
     */
    private val binding: ActivityUserSecurityLayoutBinding by lazy {
        ActivityUserSecurityLayoutBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    object ServerHosts : ApiHosts() {
        override fun getProdHost(): String {
            return "https://api.example"
        }

        override fun getDevHost(): String {
            return "https://dev.api.example"
        }

        override fun getTestHost(): String {
            return "https://wt1.api.example"
        }

        override fun getPreHost(): String {
            return "https://wt2.api.example"
        }
    }

    private fun initToolbar() {
        this.setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            this.goBack()
        }
    }

    private fun setupViews(){
        initToolbar()

        binding.userCancellation.setOnClickListener {
            this.onLogoffClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViews()
    }

    private fun goBack(){
        this.onBackPressed()
    }

    private fun onLogoffClick() {
        // The event is sent before the login check, so every tap is counted whether or not the
        // user is logged in.
        AnalyticsEvent.AnalyticsEventBuilder(this)
            .setEventId("setpage_logoff")
            .build()
            .send()

        if (UserSession.isLoggedIn()){
            // buildUrl, inherited from ApiHosts, joins this relative path onto a host from
            // ServerHosts.
            val webUrl = ServerHosts.buildUrl("combine/account/close")!!
            val title  = getString(R.string.mine_user_cancellation)

            Router.openWebPage(this, title, webUrl)
        }
        else{
            Router.navigateToLogin(this)
        }
    }
}
