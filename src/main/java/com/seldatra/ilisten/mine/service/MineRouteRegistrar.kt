/*
 * Registers this module's scheme paths with SchemeRouter, pairing each path with the dispatch
 * class that handles it. The registration happens in attach, and init does nothing. Several paths
 * share one dispatch class, so that class has to tell the paths apart itself.
 */
package com.seldatra.ilisten.mine.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.router.ILifecycle
import com.seldatra.ilisten.base.router.SchemeRouter
import com.seldatra.ilisten.mine.dispatch.ICPRecCodeDispatch
import com.seldatra.ilisten.mine.dispatch.LoginDispatch
import com.seldatra.ilisten.mine.dispatch.PocketDispatch
import com.seldatra.ilisten.mine.dispatch.RedeemDispatch
import com.seldatra.ilisten.mine.dispatch.UserAuthListDispatch
import com.seldatra.ilisten.mine.dispatch.UserCenterDispatch
import com.seldatra.ilisten.mine.dispatch.UserSettingDispatch

/**
 * Scheme entry registration for the mine module.
 */
@Route(group = "__MODULE__mine", path = "/mine/router", priority = 31)
class MineRouteRegistrar : ILifecycle {
    /**
     * Each register call maps one path string to a dispatch class. Adding a route here is the only
     * step this file needs, and a path that is left out never reaches any of these dispatchers
     * through SchemeRouter.
     */
    override fun attach(context: Context) {
        SchemeRouter.run {
            register("/user/login", LoginDispatch::class.java)
            // The center, profile, info, software-setting, wallet, assets, tag-edit and
            // profile-edit paths all go to UserCenterDispatch, so that class receives all eight
            // paths.
            register("/user/center", UserCenterDispatch::class.java)
            register("/user/profile", UserCenterDispatch::class.java)
            register("/user/info", UserCenterDispatch::class.java)
            // registerAll binds one dispatch class to every path listed after it, here four
            // history and favorite paths for PocketDispatch.
            registerAll(PocketDispatch::class.java,
                "/user/history/audio",
                "/user/history/video",
                "/user/favorite/audio",
                "/user/favorite/video")
            register("/redeem", RedeemDispatch::class.java)
            register("/user/setting", UserSettingDispatch::class.java)
            register("/user/setting/software", UserCenterDispatch::class.java)
            register("/purchased/list", UserAuthListDispatch::class.java)
            register("/user/wallet", UserCenterDispatch::class.java)
            register("/user/assets", UserCenterDispatch::class.java)
            register("/user/tag/edit", UserCenterDispatch::class.java)
            register("/user/profile/edit", UserCenterDispatch::class.java)
            register("/user/setting/icp", ICPRecCodeDispatch::class.java)
        }
    }

    /**
     * Left empty because all setup happens in attach.
     */
    override fun init(context: Context) {}
}
