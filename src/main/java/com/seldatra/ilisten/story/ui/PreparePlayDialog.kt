/*
 * A dialog fragment that shows a loading animation while a story chapter is prepared, then starts
 * playback and routes to the player screen. newInstance packs the story id, chapter, position,
 * redirect path, refer and extras into the arguments. onViewReady reads them and calls prepare,
 * which collects the view model's preparation flow. A successful result goes through a
 * chapterIndex check and PlayerManager.checkParentalControl before playChapter and
 * navigateToPlayer. Outcomes go to a host implementing PreparePlayListener, or the dialog
 * dismisses itself when there is none; it also drops its activity lifecycle observation on
 * dismiss, detach or ON_DESTROY.
 */
package com.seldatra.ilisten.story.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.seldatra.android.common.util.NetworkUtils
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.BaseDialogFragment
import com.seldatra.ilisten.base.utils.LottieLoader
import com.seldatra.ilisten.base.utils.createDialog
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.StoryActivityPrePlayBinding
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.play.PlayingTracker
import com.seldatra.ilisten.story.usecase.PlayPositionResolver
import com.seldatra.ilisten.story.viewmodel.PreparePlayVM
import app.buying.Router
import app.story.model.PlayVO
import resource.Resource
import kotlinx.coroutines.flow.collectLatest

class PreparePlayDialog : BaseDialogFragment(false, true), LifecycleEventObserver {

    lateinit var binding: StoryActivityPrePlayBinding

    private val viewModel: PreparePlayVM by viewModels()

    private var progressView: LottieAnimationView? = null

    interface PreparePlayListener {
        fun onPlayConfirmed(vo: PlayVO)
        fun onPlayCancelled()

        //重定向
        fun onRedirected()
    }

    /**
     * Set only when the host context implements PreparePlayListener; while null, each outcome path
     * falls back to dismissing this dialog.
     */
    private var listener: PreparePlayListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PreparePlayListener) {
            listener = context
        }
    }

    override fun onDetach() {
        listener = null
        progressView?.clearAnimation()
        // Observer removal is repeated here, in onDismiss and on ON_DESTROY, so whichever comes
        // first unhooks the dialog from the activity.
        activity?.lifecycle?.removeObserver(this)
        super.onDetach()
    }

    /**
     * Dialog 生命周期跟设置为和 Activity 一致
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            activity?.lifecycle?.removeObserver(this)
            this.dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        activity?.lifecycle?.removeObserver(this)
        super.onDismiss(dialog)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = StoryActivityPrePlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View) {
        initViews()
        configureDialog()

        val storyId = arguments?.getString("story_id")
        if (storyId != null) {
            val chapterId = arguments?.getString("chp_id")
            // Defaults to -1 when newInstance did not store "pos", which happens for a null, zero
            // or negative position.
            val playPos = arguments?.getLong("pos", -1)
            val refer = arguments?.getString("refer")

            prepare(storyId, chapterId, playPos, refer)

        } else {
            // 参数错误
            ToastUtils.showResId(requireContext(), R.string.cmm_prams_error)
            this.dismiss()
        }
    }

    private fun initViews() {
        showLoadingAnimation()
    }

    private fun configureDialog() {
    }

    private fun prepare(storyId: String, chapterId: String?, pos: Long?, refer: String?) {
        // The block runs only while the dialog is at least STARTED, and collectLatest drops work
        // for an older emission when a newer one arrives. Statuses other than SUCCESS and FAILED,
        // such as loading, are ignored.
        lifecycleScope.launchWhenStarted {
            //播放统计
            PlayingTracker.trackPlay(refer)

            //预加载
            viewModel.flowPrepare(storyId, chapterId).collectLatest { rs ->
                when (rs.status) {
                    Resource.Status.SUCCESS -> {
                        onPrepareResult(rs.data)
                    }

                    Resource.Status.FAILED -> onPrepareFailed()

                    else -> {}
                }
            }
        }
    }

    private fun showErrorDialog(vo: PlayVO) {
        //如果不是首集，不提示错误信息
        if (vo.chapterIndex != 1) {
            return
        }

        AlertDialog.Builder(requireContext())
            .setTitle(R.string.cmm_sys)
            .setMessage(
                vo.title ?: getString(R.string.story_detail_content_rated)
            )
            .setPositiveButton(
                com.seldatra.ilisten.base.R.string.cmm_confirm
            ) { _, _ ->
                if (listener == null) {
                    this@PreparePlayDialog.dismiss()
                } else {
                    listener?.onPlayConfirmed(vo)
                }
            }.createDialog()
    }

    private fun onPrepareFailed() {
        // Picks the network-error text when NetworkUtils reports no connection, otherwise a
        // general prepare-failed text.
        ToastUtils.showResId(
            requireContext(),
            if (!NetworkUtils.isConnected()) R.string.str_play_err_network else R.string.str_play_prepare_failed
        )
        if (listener == null) {
            this.dismiss()
        } else {
            listener?.onPlayCancelled()
        }
    }

    private fun onPrepareResult(vo: PlayVO?) {
        // A SUCCESS with null data is treated the same as a failure.
        if (vo == null) {
            onPrepareFailed()
            return
        }
        // Only chapterIndex 0 continues to parental control and playback.
        if (vo.chapterIndex != 0) {
            hideLoading()
            showErrorDialog(vo)
            return
        }
        // 判断是否已在播放列表中，否则播放
        val pm = PlayerManager

        // The callback result decides the path: -1 cancels, 0 or 2 continue to playback, and any
        // other value only hides the loading view, leaving the dialog open.
        pm.checkParentalControl(requireContext()) rs@{ result ->

            if (result == -1) {//取消
                if (listener == null) this@PreparePlayDialog.dismiss() else listener?.onPlayCancelled()
                return@rs
            }

            // 正常播放流程，进入播放页
            if (result == 0 || result == 2) {
                // 添加播放列表
                if (!pm.isChapterPlaying(vo.storyId, vo.chapterId)) {
                    // 解析开始播放的时间点
                    val cPos = PlayPositionResolver().resolvePlayPosition(vo.lastPos, vo.durationMs, arguments?.getLong("pos", -1))

                    // 播放
                    pm.playChapter(vo.storyId, vo.chapterId, cPos, false)
                }
                // Reached whether or not playChapter ran. If the chapter is already playing,
                // playback is left alone and only navigation happens. Otherwise the start position
                // comes from PlayPositionResolver using lastPos, durationMs and the "pos"
                // argument, which is -1 when absent.
                navigateToPlayer()
            } else {
                hideLoading()
            }
        }
    }

    private fun hideLoading() {
        // Hides only the loading layout; the dialog itself stays shown, for example behind the
        // error alert.
        binding.loadingLayout.root.visibility = View.GONE
    }

    private fun showLoadingAnimation() {
        binding.root.findViewById<View>(R.id.progress)?.let { v ->
            if (v !is LottieAnimationView) return@let

            progressView = v

            // When the Lottie asset fails to load, a static progress drawable is shown instead, so
            // the spinner slot is never left empty.
            LottieLoader.load("lottie/loading.json") { ok, assets ->
                if (ok) {
                    v.setAnimation(assets)
                    v.setFrame(0)
                    v.playAnimation()
                } else {
                    v.setImageResource(R.drawable.cmm_anim_progress_bar_circle)
                }
            }
        }
    }

    fun showIn(activity: FragmentActivity) {
        // A destroyed activity's fragment manager cannot show the dialog, so it is skipped; the
        // class name serves as the fragment tag.
        if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        val fm = activity.supportFragmentManager
        show(fm, this.javaClass.name)
    }

    private fun navigateToPlayer() {
        // The "redirect" argument overrides the default player route.
        val path = arguments?.getString("redirect") ?: "/story/player"

        Router.buildPostcard(path).apply {
            arguments?.getString("from")?.let { withString("from", it) }

            // isInstance is set when the "isInstance" argument is "1", or when "hasFinish" parses
            // as true, which means "true" in any letter case. Both keys only arrive through the
            // extras map.
            if (arguments?.getString("isInstance") == "1") {
                withBoolean("isInstance", true)

            } else {
                val hasFinish = arguments?.getString("hasFinish")
                if (hasFinish?.toBoolean() == true) {
                    withBoolean("isInstance", true)
                }
            }
            // Zero resource ids request no enter or exit animation.
            withTransition(0, 0)

            navigation(requireContext(), object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {
                    // Dismissal waits until the dialog is started, and the listener hears
                    // onRedirected only after dismiss is called.
                    this@PreparePlayDialog.lifecycleScope.launchWhenStarted {
                        this@PreparePlayDialog.dismiss()
                        listener?.onRedirected()
                    }
                }
            })
        }
    }

    companion object {
        fun newInstance(
            storyId: String,
            chapterId: String? = null,
            pos: Int? = null,
            redirect: String? = null,
            refer: String? = null,
            extras: Map<String, String>? = null
        ): PreparePlayDialog {
            return PreparePlayDialog().apply {
                arguments = Bundle().apply {
                    putString("story_id", storyId)
                    if (chapterId != null) putString("chp_id", chapterId)

                    // Zero or negative positions are not stored, so pos = 0 reads back as -1 in
                    // onViewReady.
                    pos?.takeIf { it > 0 }?.let { putLong("pos", it.toLong()) }

                    if (redirect != null) putString("redirect", redirect)
                    if (refer != null) putString("refer", refer)
                    if (extras != null) {
                        // Extras are written last, so an extras key such as "story_id" or
                        // "redirect" overwrites the value set above.
                        for (item in extras) {
                            putString(item.key, item.value)
                        }
                    }
                }
            }
        }
    }
}
