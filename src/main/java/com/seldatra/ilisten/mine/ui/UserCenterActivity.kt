/*
 * Shows a user center as a side drawer and finishes the activity as soon as that drawer closes.
 * onCreate sets up the drawer, starts the observers, then asks the view model to load. An inner
 * collector takes each UI state: it binds any data the state carries, and on a loading state it
 * schedules the drawer to open. drawerOpened is shared by the drawer listener and that collector;
 * it stays null until the drawer first opens or closes, so a scheduled open does nothing once the
 * user has acted. A switcher value of 0 also finishes the activity, and login events either
 * refetch the user or log out.
 */
package com.seldatra.ilisten.mine.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.buying.Router
import app.buying.requireLoginThen
import bus.EventBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.NonDisplayActivity
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.base.listener.SimpleDrawerListener
import com.seldatra.ilisten.base.utils.ImageUtils
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.MineActivityUserCenterLayoutBinding
import com.seldatra.ilisten.mine.ui.adapter.MineModuleAdapter
import com.seldatra.ilisten.mine.viewmodel.UserCenterSwitcherVM
import com.seldatra.ilisten.mine.viewmodel.UserCenterVM
import app.content.UserCenterVO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import resource.Resource
import session.UserSession

@Route(path = "/mine/user/center")
class UserCenterActivity : BaseActivity(), NonDisplayActivity {
    /**
     * The first access both inflates the layout and calls setContentView, so the first use in
     * setupDrawer is what attaches the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MineActivityUserCenterLayoutBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }

    /**
     * Has three states: null before any drawer event, true after opening and false after closing;
     * only null lets launchDrawerOpen open the drawer.
     */
    private var drawerOpened: Boolean? = null

    private val userCenterVm: UserCenterVM by viewModels()
    private val switcherVm: UserCenterSwitcherVM by viewModels()
    private val moduleAdapter by lazy { MineModuleAdapter(this, null) }

    private fun setupDrawer() = with(binding) {
        val lp = drawerContent.layoutParams
        // Sets the drawer to 80% of the screen width; for example, a 1080 px wide screen gives
        // 1080 * 0.8 = 864 px, truncated by toInt.
        lp.width = (DisplayUtils.getScreenSizeFor(this@UserCenterActivity).x * 0.8f).toInt()
        drawerContent.layoutParams = lp
        rvModule.layoutManager = LinearLayoutManager(this@UserCenterActivity)
        rvModule.adapter = moduleAdapter
        // signed out the header leads to the sign-in, signed in to the own profile
        llUserName.setOnClickListener {
            requireLoginThen(this@UserCenterActivity, !UserSession.isLoggedIn) { Router.open(this@UserCenterActivity, "/mine/profile") }
        }
        drawerLayout.addDrawerListener(object : SimpleDrawerListener() {
            override fun onClosed(drawerView: View) {
                drawerOpened = false
                // Closing the drawer ends the activity, so the drawer cannot be reopened on this
                // screen.
                this@UserCenterActivity.finish()
            }

            override fun onDrawerOpened(drawerView: View) {
                drawerOpened = true
                // Each opening refreshes with the "uc" tag, so the first opening after the initial
                // load fetches the data again.
                userCenterVm.refreshUserCenter("uc")
            }
        })
    }

    override fun isLightStatusBar(): Boolean? {
        return true
    }

    private fun observeViewModels() {
        // launchWhenStarted pauses collection while the activity is below STARTED.
        lifecycleScope.launchWhenStarted {
            userCenterVm.uiFlow.collect(LoadingStateCollector(this@UserCenterActivity))
        }
        lifecycleScope.launchWhenStarted {
            // collectLatest cancels work on an older value when a newer one arrives; values other
            // than 0 are ignored.
            switcherVm.switcherFlow.collectLatest { flag ->
                if (flag == 0) {
                    this@UserCenterActivity.finish()
                }
            }
        }
        // a sign-in (0) refetches the user, a sign-out (-1) reloads the modules
        EventBus.loginStateEvent().observe(this) {
            if (it.status() == 0) userCenterVm.refreshUserCenter("login") else userCenterVm.logout()
        }
    }

    private fun bindUserCenter(vo: UserCenterVO) = with(binding) {
        txtUserName.text = if (UserSession.isLoggedIn) vo.nickName else vo.subtitle
        ImageUtils.display(ImageUtils.load(ivAvatar, vo.avatar))
        moduleAdapter.submitList(vo.modules)
    }

    /**
     * The fade animation applies on every finish path, including a drawer close and a switcher
     * value of 0.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 3001 is handled here; any other result just goes to super.
        when (requestCode) {
            3001 -> {
                // Needs both RESULT_OK and non-null data, so a canceled result leaves the messages
                // as they are.
                if (resultCode == RESULT_OK && data != null) {
                    //刷新消息
                    userCenterVm.quickenMessage()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDrawer()
        observeViewModels()
        //加载数据
        userCenterVm.loadUserCenter()
    }

    inner class LoadingStateCollector(private val activity: UserCenterActivity) :
        FlowCollector<Resource<UserCenterVO>> {
        override suspend fun emit(value: Resource<UserCenterVO>) {
            handleState(value)
        }

        suspend fun handleState(state: Resource<UserCenterVO>) {
            // Binds data whatever the status, so a loading state that carries data still updates
            // the name, avatar and module list.
            state.data?.let { activity.bindUserCenter(it) }
            when (state.status) {
                Resource.Status.LOADING -> {
                    // Open the drawer shortly after loading starts, unless it was already opened or closed
                    activity.binding.drawerLayout.postDelayed({
                        launchDrawerOpen(activity)
                    }, 100)
                }
                else -> {
                }
            }
        }

        private fun launchDrawerOpen(activity: UserCenterActivity) {
            // The drawer check and opening wait until the activity is at least STARTED, so a post
            // that arrives while the activity is stopped is held until it restarts.
            activity.lifecycleScope.launchWhenStarted {
                if (activity.drawerOpened == null) {
                    activity.binding.drawerLayout.openDrawer(activity.binding.drawerContent)
                }
            }
        }
    }
}
