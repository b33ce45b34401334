/*
 * Shows a push-to-talk voice search screen: holding the record button starts recording through
 * SpeechViewModel and releasing it stops recording. The view model's status flow decides which of
 * the tips, listening and result layouts are visible. Recommended hot words are loaded at creation
 * and shown joined by a separator. When a result arrives, a one-second timer counts down on a
 * background thread and posts each tick to the main thread. At zero, or at once when search is
 * tapped, the screen returns an OK result with a "voice_key_word" extra and finishes.
 */
package com.seldatra.ilisten.story.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.AppExecutors
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.common.util.StatusBarUtil
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.common.util.permission.PermissionHelper
import com.seldatra.android.common.util.permission.PermissionItem
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.ActivitySpeechLayoutBinding
import com.seldatra.ilisten.story.viewmodel.SpeechViewModel
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest

/**
 * Registered under this ARouter path so the screen can be opened by path.
 */
@Route(path = "/story/speech")
class SpeechActivity : BaseActivity() {
    /**
     * Inflating also calls setContentView, so the layout is attached on the first read of binding,
     * which happens in initViews during onCreate.
     */
    private val binding: ActivitySpeechLayoutBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivitySpeechLayoutBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val viewModel: SpeechViewModel by viewModels()

    override fun isLightStatusBar(): Boolean? {
        return true
    }

    override fun onPreCreate() {
        StatusBarUtil.setTranslucent(this)
    }


    private fun initViewModel() {

        // Asks for the microphone up front. The result is ignored here because the record button
        // asks again on every press.
        requestRecordPermission {
        }

        lifecycleScope.launchWhenCreated {
            // Replaces the hot words text with each emitted list, joined by the separator string;
            // an empty list gives empty text.
            viewModel.hotKeysFlow.collect {
                binding.hotWordsTv.text =
                    it.joinToString(getString(R.string.sty_speech_recommend_words_separator));
            }
        }

        lifecycleScope.launchWhenCreated {
            // first: recognition status code, second: recognized text
            viewModel.statusFlow.collectLatest {
                // -1 means unsupported, so a toast is shown and the screen closes. 0 shows the
                // idle prompt. 1 shows the recognized text in quotes and restarts the countdown
                // from 4. 2 shows failure tips and stops the countdown. 3 shows parsing. 4 shows
                // listening and stops the countdown. Any other code changes nothing.
                when (it.first) {
                    -1 -> {
                        ToastUtils.showResId(
                            this@SpeechActivity, R.string.sty_speech_no_support)
                        this@SpeechActivity.finish()
                    }
                    0 -> {
                        binding.tipsLayout.visibility = View.VISIBLE
                        binding.listeningLayout.visibility = View.GONE
                        binding.resultLayout.visibility = View.GONE

                        binding.tipsTv.text = getString(R.string.record_you_can_say)
                    }
                    1 -> {
                        binding.waveView.reset()

                        binding.tipsLayout.visibility = View.INVISIBLE
                        binding.listeningLayout.visibility = View.GONE
                        binding.resultLayout.visibility = View.VISIBLE
                        binding.resultTv.text = "\"${it.second}\""
                        // Shows 3 at once. The first tick, a second later, lowers countdown from 4
                        // to 3, so the label reads 3, 3, 2, 1 and the screen finishes about four
                        // seconds after the result.
                        binding.searchBtn.text = getString(R.string.record_immediately_search, 3)
                        binding.hintTv.text = ""

                        startCountdown(false)
                    }
                    2 -> {

                        binding.waveView.reset()

                        binding.tipsLayout.visibility = View.VISIBLE
                        binding.listeningLayout.visibility = View.GONE
                        binding.resultLayout.visibility = View.GONE

                        binding.tipsTv.text = getString(R.string.record_faild_tips)
                        binding.hintTv.text = getString(R.string.record_long_press_to_say)

                        stopCountdown()
                    }
                    3 -> {
                        binding.tipsLayout.visibility = View.INVISIBLE
                        binding.listeningLayout.visibility = View.VISIBLE
                        binding.resultLayout.visibility = View.INVISIBLE
                        binding.statusTv.text = getString(R.string.record_parsing)
                        binding.hintTv.text = ""
                    }
                    4 -> {
                        binding.tipsLayout.visibility = View.INVISIBLE
                        binding.listeningLayout.visibility = View.VISIBLE
                        binding.resultLayout.visibility = View.GONE
                        binding.statusTv.text = getString(R.string.record_listening)
                        binding.hintTv.text = getString(R.string.record_release_to_finish)

                        stopCountdown()
                    }
                }
            }
        }
    }

    /**
     * Wraps PermissionHelper with request code 1111 and passes only the granted flag to the
     * callback.
     */
    private fun requestRecordPermission(callback: (Boolean) -> Unit) {
        PermissionHelper.requestPermission(
            this, PermissionItem(Manifest.permission.RECORD_AUDIO), 1111
        ) {
            callback.invoke(it.isGranted);
        }
    }

    /**
     * Used by the search button and by the countdown when it reaches zero.
     */
    private fun finishWithKeyword() {
        val intent = Intent().apply {
            putExtra("voice_key_word", viewModel.errorMessage)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Seconds left before the automatic search. It is reset to 4 unless startCountdown is told to
     * keep it, and it changes only inside main-thread posts.
     */
    private var countdown = 4

    private var timer: Timer? = null

    private var timerTask: TimerTask? = null

    private fun startCountdown(keepCount: Boolean) {
        if (!keepCount) {
            countdown = 4
        }

        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own thread, so ticks are skipped once the activity is
                // finishing. All counter and view work is posted to the main thread.
                if (this@SpeechActivity.isFinishing) {
                    return
                }

                AppExecutors.mainThreadExecutor.execute {
                    countdown--
                    binding.searchBtn.text = getString(R.string.record_immediately_search, countdown)
                    if (countdown <= 0) {
                        // Cancels the timer before finishing so no further tick runs after the
                        // result is set.
                        stopCountdown()
                        finishWithKeyword()
                    }
                }
            }
        }
        timerTask = task
        // First tick after one second, then one every second until stopCountdown cancels it.
        timer?.schedule(task, 1000, 1000)
    }

    /**
     * Does nothing when no timer is running, so state changes and onDestroy can call it
     * repeatedly.
     */
    private fun stopCountdown() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initViews() {
        binding.closeBtn.setOnClickListener {
            finish();
            overridePendingTransition(0, R.anim.slide_out_down)
        };
        binding.outsideArea.setOnClickListener {
            finish()
            overridePendingTransition(0, R.anim.slide_out_down)
        }

        binding.searchBtn.setOnClickListener {
            finishWithKeyword()
        }

        binding.waveView.setInitialRadius(
            DisplayUtils.dpToPx(this,48f)
        )

        // Returning true consumes the whole gesture, so the up event reaches this listener. On
        // down, the permission is requested again, and recording and the wave start only if it is
        // granted and no speech is already in progress. On up, both stop regardless.
        binding.recordBtn.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    requestRecordPermission {
                        if (it && !viewModel.isSpeaking()) {
                            viewModel.startRecording()
                            binding.waveView.start()
                        }
                    }
                    Log.e("ontouch", "event.down")
                }
                MotionEvent.ACTION_UP -> {
                    viewModel.stopRecording()
                    binding.waveView.stop()
                    Log.e("ontouch", "event.up")
                }
                else -> {
                    Log.e("ontouch", event.action.toString())
                }
            }
            true
        }
    }

    fun requestHotKeys() {
        viewModel.loadHotKeys()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews must come first: its first read of binding sets the content view before the
        // flows start updating views.
        initViews()
        initViewModel()
        requestHotKeys()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any running countdown so its timer thread does not outlive the screen.
        this.stopCountdown()
    }
}
