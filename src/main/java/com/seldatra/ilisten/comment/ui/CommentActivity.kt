/*
 * Shows the comments for one content item in a right-hand drawer, with a list pane and a second
 * pane that holds either the comment editor or the user's own comment. onCreate checks the routed
 * arguments, sizes the drawer, starts collecting both view models and adds the list fragment. When
 * the list view model reports success, the drawer opens and the edit view model is asked for a
 * pane; its actions then swap the matching fragment into frgCommentEdit. A failed load or a closed
 * drawer finishes the activity with a fade transition.
 */
package com.seldatra.ilisten.comment.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.common.utils.withTopHoldSpace
import com.seldatra.android.widget.hintlayout.HintLayout
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.base.listener.SimpleDrawerListener
import com.seldatra.ilisten.base.utils.ActivityUtils
import com.seldatra.ilisten.comment.R
import com.seldatra.ilisten.comment.databinding.StyActivityCommentBinding
import com.seldatra.ilisten.comment.ui.fragment.CommentEditFragment
import com.seldatra.ilisten.comment.ui.fragment.CommentListFragment
import com.seldatra.ilisten.comment.ui.fragment.CommentMyFragment
import com.seldatra.ilisten.comment.vm.CommentEditVM
import com.seldatra.ilisten.comment.vm.CommentListVM
import kotlinx.coroutines.flow.collectLatest
import session.UserSession
import resource.Resource

/**
 * The fields below are filled by ARouter under these keys; onCreate refuses to start unless
 * content_id and resource_type are non-empty.
 */
@Route(path = "/comment/list", extras = 1)
class CommentActivity : BaseActivity() {
    @Autowired(name = "scope") @JvmField
    var scope: String? = null
    @Autowired(name = "content_id") @JvmField
    var contentId: String? = null
    @Autowired(name = "content_type") @JvmField
    var contentType: String? = null
    @Autowired(name = "resource_type") @JvmField
    var resourceType: String? = null

    @Autowired(name = "alias") @JvmField
    var alias: Bundle? = null

    /**
     * The first access inflates the layout and also calls setContentView, so whichever code
     * touches binding first attaches the layout; hintLayout is built on binding.root as well.
     */
    val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StyActivityCommentBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }

    /**
     * Both factories get the same arguments: a missing scope or contentId becomes "", a missing
     * contentType becomes "A", and the bool resource decides whether text comments are supported.
     */
    val listVM : CommentListVM by viewModels {
        CommentListVM.Factory(
            scope ?: "", contentId ?: "",
            contentType ?: "A",
            resources.getBoolean(R.bool.cmt_cfg_support_comment_with_text)
        )
    }
    val editVM by viewModels<CommentEditVM> {
        CommentEditVM.Factory(
            scope ?: "", contentId ?: "",
            contentType ?: "A",
            resources.getBoolean(R.bool.cmt_cfg_support_comment_with_text)
        )
    }

    /**
     * Built on first use; its retry listener reloads both view models.
     */
    private val hintLayout  by lazy {
        HintLayout.Builder(binding.root).setListener(HintLayoutActionListener(this)).build()
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    fun setupGuideline() {
        withTopHoldSpace(this) {
            // Only a positive reported height moves the guideline, so a value of 0 keeps the begin
            // set in the layout.
            if (it > 0) {
                binding.topGuideline.setGuidelineBegin(it)
            }
        }
    }

    /**
     *  - 初始化右侧抽屉界面
     */
    private fun setupDrawer() {
        //大小
        val rightItemView = binding.drawerContent
        val params = rightItemView.layoutParams
        // The drawer takes 80% of the screen width, e.g. a 1080 px screen gives 864 px;
        // layoutParams is assigned back so the new width is applied.
        params.width = (0.8f * DisplayUtils.getScreenSizeFor(this).x).toInt()
        rightItemView.layoutParams = params
        //状态监听
        binding.drawerLayout.addDrawerListener(object: SimpleDrawerListener(){
            // Closing the drawer ends the whole screen.
            override fun onClosed(drawerView: View) {
                finish()
            }
        })
        setupGuideline()
    }

    private fun initViewModel() {
        // Collection is suspended while the activity is not resumed.
        lifecycleScope.launchWhenResumed {
            listVM.result.collect {
                when(it.status) {
                    Resource.Status.LOADING -> {
                        //加载中...
                        hintLayout.showLoading()
                    }
                    Resource.Status.SUCCESS -> {
                        hintLayout.showContent()
                        showCommentFragment()
                        // The drawer opens on every success, but showCommentFragment skips adding
                        // a pane once one exists.
                        binding.drawerLayout.openDrawer(binding.drawerContent)
                    }
                    Resource.Status.FAILED -> {
                        // A failed load closes the screen instead of keeping an error state in
                        // hintLayout.
                        finish()
                    }
                    else -> {}
                }
            }
        }

        lifecycleScope.launchWhenResumed {
            editVM.actions.collectLatest {
                when(it.code) {
                    // ACTION_SHOW_EDIT loads the edit fragment, ACTION_SHOW_MY shows the user's own
                    // comment, and other codes are ignored.
                    CommentEditVM.ACTION_SHOW_EDIT -> {
                        postLoadCommentEdit()
                    }
                    CommentEditVM.ACTION_SHOW_MY -> {
                        showMyCommentFragment()
                    }
                    else -> {}
                }
            }
        }

    }

    /**
     * Every exit, including the parameter error in onCreate, uses the fade animations.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.fade_in,
            R.anim.fade_out
        )
    }

    fun postLoadCommentEdit() {
        // The transaction is posted to the container's message queue and then waits until the
        // lifecycle is at least CREATED; state loss is allowed because it may run after the state
        // is saved.
        binding.editContainer.post {
            lifecycleScope.launchWhenCreated {
                supportFragmentManager.beginTransaction().let {
                    it.replace(
                        R.id.frgCommentEdit,
                        CommentEditFragment.newInstance(
                            scope ?: "",
                            listVM.contentId,
                            listVM.contentType
                        ),
                        "frg_comment_edit"
                    )
                    it.commitNowAllowingStateLoss()
                }
            }
        }
    }

    fun showCommentList(){
        supportFragmentManager.beginTransaction().run {
            replace(
                R.id.frgCommentList,
                CommentListFragment.newInstance(
                    scope ?: "",
                    listVM.contentId,
                    listVM.contentType,
                    resourceType,
                    alias
                ),
                "frg_comment_list"
            )
            // Runs synchronously, so the list fragment is in place before the resumed collectors
            // start.
            commitNowAllowingStateLoss()
        }
    }
    fun showMyCommentFragment(){
        if (ActivityUtils.isActivityAlive(this)) {
            // If contentId is null, the method returns without committing any transaction.
            supportFragmentManager.beginTransaction().let {
                it.replace(
                    R.id.frgCommentEdit,
                    CommentMyFragment.newInstance(scope ?: "", contentId ?: return, contentType),
                    "frg_comment_mine"
                )
                it.commitNow()
            }
        }
    }

    fun showCommentFragment() {
        val f1 = supportFragmentManager.findFragmentByTag("frg_comment_mine")
        val f2 = supportFragmentManager.findFragmentByTag("frg_comment_edit")
        // If either pane is already present, no new pane is requested, so later success emissions
        // (such as after a retry) keep the current fragment.
        if (f1 != null || f2 != null) return
        //防止重复添加

        if (UserSession.isLogin()){
            // A logged-in user sees their own comment; anyone else gets the editor.
            editVM.toShowMyComment()
        }else{
            editVM.toEditComment()
        }
    }
    
    /**
     * The order matters: the drawer setup inflates the binding, the collectors are registered
     * next, and the list fragment is added last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //解析参数
        if (contentId.isNullOrEmpty() || resourceType.isNullOrEmpty()) {
            // A missing contentId or resourceType shows a toast and finishes before any view or
            // view model is set up.
            ToastUtils.showResId(this, R.string.cmm_prams_error)
            finish()
            return
        }
        //初始化界面
        setupDrawer()
        //初始化viewModel
        initViewModel()
        //显示列表
        showCommentList()
    }
}
