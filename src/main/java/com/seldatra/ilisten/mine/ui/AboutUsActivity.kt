/*
 * Shows the About screen: the app version, a customer-service phone line, an optional ICP record
 * number and tappable agreement and privacy links. onCreate inflates the binding first and then
 * fills each view. The version label starts as the version name alone. After the version tap area
 * has been clicked tapThreshold times, counted in tapCount, the label is redrawn with channel and
 * hirer details.
 */
package com.seldatra.ilisten.mine.ui

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import com.seldatra.android.AppConfig
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.base.utils.SpanTextBuilder
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.MineActivityAboutBinding
import app.feature.FeatureGate
import app.buying.Router

class AboutUsActivity : BaseActivity() {

    val binding: MineActivityAboutBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MineActivityAboutBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    private var tapCount = 0
    private val tapThreshold = 7

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy binding inflates the layout and sets it as the content view, so the
        // views exist before the steps below touch them.
        binding

        initToolbar()
        showVersionInfo()

        // 咨询中心
        binding.tvTel.text = getString(R.string.mine_cs_tel, AppConfig.customerServiceTel())
        binding.tvTel.setOnClickListener { openWebsite() }

        // 备案号
        AppConfig.icpRecordCode()?.let {
            binding.tvIcp.text = getString(R.string.mine_icp_record_code, it)
            binding.tvIcp.setOnClickListener { Router.navigate(this, "/user/setting/icp") }
        }

        setupAgreementLinks()
        setupVersionClick()
    }

    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    fun openWebsite() {
        FeatureGate.callPhone(this, AppConfig.customerServiceTel())
    }

    fun setupAgreementLinks() {
        val agreement = getString(R.string.mine_seldatra_user_agremment)
        val privacyPolicy = getString(R.string.mine_user_privacy)
        val childPrivacy = getString(R.string.mine_children_privacy)

        // Each link is found by its name wrapped in 《》, for both the click span and the colour.
        // The keywords only match if the format string puts those brackets around the three names.
        binding.tvAgreement.text = SpanTextBuilder(
            getString(R.string.mine_about_privacy_user_server, agreement, privacyPolicy, childPrivacy)
        ).applyClickSpanToKeyword("《${agreement}》", object: SpanTextBuilder.SpanClickListener {
            override fun onClick(str: String) {
                LoginActivity.openUserAgreement(this@AboutUsActivity)
            }
        }, false)
            .applyColorToKeyword(this, "《${agreement}》", R.color.mine_color_blue)
            .applyClickSpanToKeyword("《${privacyPolicy}》", object : SpanTextBuilder.SpanClickListener {
                override fun onClick(str: String) {
                    LoginActivity.openUserPrivacy(this@AboutUsActivity)
                }
            }, false)
            .applyColorToKeyword(this, "《${privacyPolicy}》", R.color.mine_color_blue)
            .applyClickSpanToKeyword("《${childPrivacy}》", object : SpanTextBuilder.SpanClickListener {
                override fun onClick(str: String) {
                    LoginActivity.openChildrenPrivacy(this@AboutUsActivity)
                }
            }, false)
            .applyColorToKeyword(this, "《${childPrivacy}》", R.color.mine_color_blue)
            .build()

        // LinkMovementMethod lets the click spans receive taps, and the transparent highlight
        // hides the background flash on a tapped link.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = Color.TRANSPARENT
    }

    fun showVersionInfo() {
        binding.tvVersion.text = StringBuilder().apply {
            append("V").append(AppConfig.verName)
            // Example: with a threshold of 7, the seventh click makes tapCount 7, so this branch
            // appends two spaces, the channel, " / " and the hirer.
            if (tapCount >= tapThreshold) {
                append("  ")
                    .append(AppConfig.channel)
                    .append(" / ")
                    .append(AppConfig.hirer)
            }
        }.toString()
    }

    // 连续点击达到次数后显示渠道信息
    fun setupVersionClick() {
        binding.versionTapArea.setOnClickListener {
            tapCount++
            if (tapCount >= tapThreshold) {
                showVersionInfo()
                tapCount = 0
            }
        }
    }
}
