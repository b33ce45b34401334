/*
 * Runs the app's startup sequence as a splash screen driven by step codes that SplashVM emits.
 * onCreate first leaves early if LaunchGuard reports a running launch, or if ActivityTracker is
 * locked and this is not the task root. Otherwise it sets up the status bar, scales the welcome ad
 * view and starts two collectors. The step collector maps each code to an agreement dialog, a
 * phone-state permission request, a storage dialog, a welcome ad or navigation to main, and most
 * of these call proceed or finishWelcome on the view model to move on. The other collector plays a
 * launch sound. Every finish goes through the override that marks LaunchGuard handled, and
 * onCreate clears that mark again.
 */
package com.seldatra.ilisten.hd

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import app.player4.PlayerParams
import adlistener.AdEventListener
import app.ads.AdLoader
import app.feature.FeatureGate
import app.logging.Logger2
import startup.LaunchGuard
import startup.LaunchParams
import app.buying.Router
import app.trace.EventBuilder
import session.UserSession

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.seldatra.android.ActivityTracker
import com.seldatra.android.NonDisplayActivity
import com.seldatra.android.browser.WebViewActivity
import com.seldatra.android.common.util.AppInfoUtils
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.common.util.StatusBarUtil
import com.seldatra.android.common.util.permission.PermissionHelper
import com.seldatra.android.common.util.permission.PermissionItem
import com.seldatra.android.common.utils.enableImmersive
import com.seldatra.android.common.utils.withTopHoldSpace
import com.seldatra.android.player.AudioPlayer
import com.seldatra.ilisten.base.utils.createDialog
import com.seldatra.ilisten.hd.databinding.ActivitySplashLayoutBinding
import com.seldatra.ilisten.hd.viewmodel.SplashVM
import com.seldatra.ilisten.mine.ui.PrivacyDialogHelper

import kotlinx.coroutines.flow.collectLatest

import me.jessyan.autosize.internal.CancelAdapt

@Route(path = "/app/splash")
class SplashActivity : AppCompatActivity(), NonDisplayActivity, CancelAdapt {
    private val tag = "SPLASH"
    /**
     * The first read of binding inflates the layout and calls setContentView, so the first access
     * in applyDensity is what puts the layout on screen.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivitySplashLayoutBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }
    private val viewModel by viewModels<SplashVM>()

    private var alertDialog: AlertDialog? = null
    private var agreementDialog: PrivacyDialogHelper? = null
    /**
     * The scale factor comes from the screen height in landscape and the screen width in portrait.
     * For example, a 1200 px width with design_width_in_dp 400 at density 2 gives 1200 / 800 =
     * 1.5. If the meta-data is missing, not numeric or not positive, setDensityTimes is never
     * called.
     */
    private fun applyDensity() {
        val size = DisplayUtils.getScreenSize()
        if (size.x > size.y) {
            AppInfoUtils.getMetaData(this, "design_height_in_dp")?.toFloatOrNull()?.takeIf { it > 0 }?.let {
                binding.mWelcomeAdView.setDensityTimes(size.y * 1.0f / DisplayUtils.dpToPx(this, it))
            }
        } else {
            AppInfoUtils.getMetaData(this, "design_width_in_dp")?.toFloatOrNull()?.takeIf { it > 0 }?.let {
                binding.mWelcomeAdView.setDensityTimes(size.x * 1.0f / DisplayUtils.dpToPx(this, it))
            }
        }
        if (!FeatureGate.isHdMode()) {
            withTopHoldSpace(this) { }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button, and every button finishes
     * the splash. The positive button appears only when a storage-settings activity resolves; if
     * none does, the negative button's label changes to cancel-and-exit.
     */
    private fun showStorageDialog() {
        val intent = Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
        val canGoSettings = intent.resolveActivity(packageManager) != null

        val builder = AlertDialog.Builder(this, R.style.Dialog)
            .setCancelable(false)
            .setTitle(getString(R.string.confirm))
            .setMessage(getString(R.string.storage_tips))
        if (canGoSettings) {
            builder.setPositiveButton(getString(R.string.ok)) { it, _ ->
                startActivity(intent)
                it?.dismiss()
                finish()
            }
        }
        builder.setNegativeButton(
            if (canGoSettings) R.string.cancel else R.string.cancel_and_exit
        ) { it, _ ->
            it?.dismiss()
            finish()
        }

        // The dialog is kept in a field so onDestroy can dismiss it.
        alertDialog = builder.createDialog()
    }

    /**
     * Links open in a WebView with a white background. A positive result runs cb, and a refusal
     * finishes the splash, so the step flow never advances.
     */
    private fun showAgreement(cb: () -> Unit) {
        agreementDialog = PrivacyDialogHelper(this)
            .setLinkListener { url, text ->
                WebViewActivity.open(
                    this@SplashActivity, WebViewActivity::class.java,
                    WebViewActivity.Builder().setUrl(
                        url
                    ).setTitleAndTextColors(
                        text
                    ).setBgColor(ContextCompat.getColor(this, R.color.white))
                )
            }
            .showByConfig { ok ->
                if (ok) {
                    cb()
                } else {
                    finish()
                }
            }
    }

    private fun gotoMain(af: String?) {
        Logger2.warn(tag, "gotoMain, af=$af")
        // A hidden after-action ends the launch without opening the main screen.
        if (FeatureGate.isFeatureHidden(this, af)) {
            finish()
            return
        }

        val postcard = Router.buildPostcard("/app/main").apply {
            // The after-action travels to the main screen under the same "__after_action" key that
            // ad clicks write into this activity's intent.
            af?.let { withString("__after_action", it) }
        }
        postcard.withTransition(
            R.anim.activity_open_enter,
            R.anim.activity_open_exit
        ).navigation(
            this@SplashActivity,
            object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {
                    // The splash finishes only after navigation arrives, so it stays on screen
                    // while the route is resolved.
                    this@SplashActivity.finish()
                }
            })
    }

    private fun launchFlows() {
        lifecycleScope.launchWhenCreated {
            viewModel.stepFlow().collect {
                Logger2.warn(tag, "flowStep $it")
                when (it) {
                    // user agreement
                    0 -> showAgreement {
                        viewModel.proceed()
                    }

                    // phone state permission
                    10 -> requestPhonePermission {
                        viewModel.proceed()
                    }

                    // storage check failed
                    30 -> showStorageDialog()

                    // This step only logs the lock state and does not call proceed, so the
                    // sequence waits here until another step is emitted.
                    50 -> {
                        Logger2.error(tag, "I_KNOWN=" + ActivityTracker.instance.isLocked())
                    }

                    // welcome ad, skipped when a follow-up action is pending
                    60 -> {
                        val af = LaunchParams.getAfterAction(intent)
                        // When a follow-up action is already pending, the ad is skipped.
                        // return@collect ends handling of this one emission only, and collection
                        // goes on.
                        if (!af.isNullOrEmpty()) {
                            viewModel.proceed()
                            return@collect
                        }

                        showWelcomeAd()
                    }

                    // go to the main screen
                    99 -> gotoMain(LaunchParams.getAfterAction(intent))
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            // collectLatest cancels the previous block when a new pair arrives. The first value is
            // the URI to play, and the second is an optional id. A null or empty id plays the
            // sound but sends no "play_la" event.
            viewModel.launchEventFlow().collectLatest {
                AudioPlayer.playUri(it.first, durationHint = 3)
                it.second?.takeIf { s -> s.isNotEmpty() }?.let { objId ->
                    EventBuilder.Builder(this@SplashActivity)
                        .event("play_la")
                        .putString("obj_id", objId)
                        .putString("event_type", "launch")
                        .send()
                }
            }
        }
    }

    /**
     * Every exit path, including early exits in onCreate and dialog buttons, goes through this
     * override and marks the launch as handled.
     */
    override fun finish() {
        LaunchGuard.setHandled(true)
        super.finish()
    }

    private fun showWelcomeAd() {
        // The ad request carries the lower bound of the user's age range.
        AdLoader.AdLoaderBuilder(this, "hd_preload")
            .setParamsFrom(
                PlayerParams.Builder()
                    .putAgeValue(UserSession.ageRange().first)
                    .build()
            )
            .build(binding.mWelcomeAdView, object : AdEventListener {
                override fun onFailed() {
                    Logger2.warn(tag, "ad-failed")
                    // Failure, click and finish all call finishWelcome, so the flow moves on
                    // whether or not the ad is shown.
                    viewModel.finishWelcome()
                }

                override fun onShown() {
                    EventBuilder.Builder(this@SplashActivity)
                        .event("hd_peload_show")
                        .build()
                        .send()
                }

                override fun onImageStart() {
                    EventBuilder.Builder(this@SplashActivity)
                        .event("hd_peload_img_start")
                        .build()
                        .send()
                }

                override fun onImageLoaded() {
                    // Only a loaded image reports onAdLoaded to the view model.
                    viewModel.onAdLoaded()
                    EventBuilder.Builder(this@SplashActivity)
                        .event("hd_peload_img_loaded")
                        .build()
                        .send()
                }

                override fun onClicked(target: String) {
                    Logger2.warn(tag, "ad-clicked, $target")
                    // The clicked target is written into this activity's intent, so step 99 later
                    // reads it through LaunchParams.getAfterAction and passes it on to the main
                    // screen.
                    intent.putExtra("__after_action", target)
                    viewModel.finishWelcome()
                }

                override fun onFinished(byHuman: Boolean) {
                    Logger2.warn(tag, "ad-finished" + if (byHuman) "-by-user" else "")
                    viewModel.finishWelcome()
                }

            }).show()
    }

    private fun requestPhonePermission(cb: () -> Unit) {
        val req = PermissionItem(Manifest.permission.READ_PHONE_STATE)
        // The permission is optional, so cb runs through the helper's callback and the flow
        // continues even if it is denied.
        req.isMustGranted = false
        PermissionHelper.requestPermission(this, req, 100) {
            cb()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is cleared before the guard checks, so a finish during those checks sets it
        // back to true.
        LaunchGuard.setHandled(false)
        if (LaunchGuard.isAlreadyRunning(intent)) {
            Logger2.warn(tag, "already running")
            finish()
            return
        }
        // When the tracker is locked and this activity is not the task root, it closes instead of
        // restarting the sequence over an existing task.
        if (ActivityTracker.instance.isLocked() && !isTaskRoot) {
            finish()
            return
        }

        if (FeatureGate.isHdMode()) {
            enableImmersive(this)
        } else {
            StatusBarUtil.setTransparent(this)
        }
        applyDensity()
        launchFlows()
    }

    override fun onDestroy() {
        // The dialogs are dismissed here so that no window stays attached to a destroyed activity.
        alertDialog?.dismiss()
        agreementDialog?.dismiss()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A relaunch intent that LaunchGuard sees as already running closes this instance.
        if (LaunchGuard.isAlreadyRunning(intent)) {
            finish()
        }
    }
}
