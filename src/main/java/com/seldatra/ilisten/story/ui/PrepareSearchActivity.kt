/*
 * Transitional screen that turns search keywords into playback. onCreate injects the routed
 * fields, starts a loading animation and observes PreparePlayVM.search. A success with data
 * records the source page, starts the chapter and routes to the player. A failure, or a success
 * without data, shows a toast chosen by error code. Both outcomes finish the activity; other
 * statuses are ignored.
 */
package com.seldatra.ilisten.story.ui

import android.os.Bundle
import androidx.activity.viewModels
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.base.utils.LottieLoader
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.play.PlayingTracker
import com.seldatra.ilisten.story.viewmodel.PreparePlayVM
import resource.Resource

/**
 * 初步准备过渡页
 */
@Route(path = "/story/search/prepare")
class PrepareSearchActivity : BaseActivity(R.layout.story_activity_pre_play) {
    @Autowired
    @JvmField
    var keywords: List<String>? = null

    /**
     * When null, navigateToPlayer falls back to the player route.
     */
    @Autowired
    @JvmField
    var redirectPath: String? = "/story/player"

    @Autowired
    @JvmField
    var fromPage: String = ""

    private var progressView: LottieAnimationView? = null

    val viewModel: PreparePlayVM by viewModels()

    private fun initLoadingAnimation() {
        progressView = findViewById(R.id.progress)
        // The callback only touches the view while it is still set. A failed load shows a static
        // progress drawable instead of the animation.
        LottieLoader.load("lottie/loading.json") { success, assets ->
            progressView?.let {
                if (success) {
                    it.setAnimation(assets)
                    it.frame = 0
                    it.playAnimation()
                } else {
                    it.setImageResource(R.drawable.cmm_anim_progress_bar_circle)
                }
            }
        }
    }

    private fun searchByKeywords() {
        val keywords = keywords
        // Null or empty keywords close the screen with a prompt before any search starts.
        if (keywords.isNullOrEmpty()) {
            ToastUtils.showResId(this, R.string.search_input_keyword)
            finish()
            return
        }

        // Observed with this activity as owner, so results stop arriving once it is destroyed.
        viewModel.search(keywords).observe(this) { res ->
            when(res.status) {
                Resource.Status.SUCCESS -> {
                    val vo = res.data
                    if (vo != null) {
                        PlayingTracker.record(this.fromPage)
                        // Playback is requested before navigating, so the player screen opens on
                        // this chapter.
                        PlayerManager.instance.playChapter(vo.storyId, vo.chapterId, vo.lastPos, false)
                        navigateToPlayer()
                    } else {
                        showError(res.code)
                    }
                }
                Resource.Status.FAILED -> {
                    showError(res.code)
                }
                else -> {}
            }
        }
    }

    /**
     * Code -111 maps to its own message, and every other code gets the network error. In either
     * case the screen closes.
     */
    private fun showError(code: Int) {
        // 根据错误码显示不同提示
        when(code) {
            -111 -> ToastUtils.showResId(this, R.string.sty_search_no_found)
            else -> ToastUtils.showResId(this, R.string.str_play_err_network)
        }
        finish()
    }

    private fun navigateToPlayer() {
        ARouter.getInstance().build(redirectPath ?: "/story/player")
            .withString("from", this.fromPage)
            .withTransition(0, 0)
            .navigation(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before searchByKeywords reads keywords, or they would still be null.
        ARouter.getInstance().inject(this)
        initLoadingAnimation()
        searchByKeywords()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the animation so it does not outlive the screen.
        progressView?.cancelAnimation()
    }
}
