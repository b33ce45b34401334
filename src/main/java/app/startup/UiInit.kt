/*
 * Sets up screen adaptation and pull-to-refresh defaults in the main process during attach.
 * AutoSize first gets an adapt listener and is then initialized. SmartRefreshLayout gets
 * factories, so any refresh layout built without its own header or footer uses LottieHeader and
 * CustomFooter. The factories sit in the companion object, where other code can call them
 * directly.
 */
package app.startup

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.ActivityTracker
import com.seldatra.android.AppConfig
import com.seldatra.android.router.ILifecycle
import com.seldatra.ilisten.hd.view.CustomFooter
import com.seldatra.ilisten.hd.view.LottieHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.ScreenUtils

@Route(
    group = "__MODULE__app",
    path = "/appInit/ui",
    priority = 10
)
class UiInit : ILifecycle {

    override fun attach(context: Context) {
        // Other processes get neither AutoSize nor the refresh defaults.
        if (ActivityTracker.instance.isMainProcess) {
            // The listener is set before checkAndInit, so it is in place for the first adaptation.
            setupAutoSizeConfig()
            initAutoSize()
            registerRefreshCreators()
        }
    }

    override fun init(context: Context) {
    }

    // > 自适应屏幕分辨率

    /**
     * 适配前使用当前屏幕的宽高
     */
    private fun setupAutoSizeConfig() {
        AutoSizeConfig.getInstance().onAdaptListener = object : onAdaptListener {
            override fun onAdaptBefore(target: Any, activity: Activity) {
                val screenSize = ScreenUtils.getScreenSize(activity)
                // ScreenUtils returns the width at index 0 and the height at index 1. They are
                // written into the shared config on every adaptation, so a size change such as
                // rotation is picked up.
                AutoSizeConfig.getInstance().screenWidth = screenSize[0]
                AutoSizeConfig.getInstance().screenHeight = screenSize[1]
            }

            override fun onAdaptAfter(target: Any, activity: Activity) {
            }
        }
    }

    /**
     * 初始化 AutoSize
     */
    private fun initAutoSize() {
        // Initializes AutoSize with the application object from AppConfig.
        AutoSize.checkAndInit(AppConfig.application)
    }

    private fun registerRefreshCreators() {
        // set the default header creator
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            createRefreshHeader(context, layout)
        }

        // set the default footer creator
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            createRefreshFooter(context, layout)
        }
    }

    companion object {
        fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            // Each time a header is created, the layout that will host it gets a 600 ms rebound
            // duration.
            layout.setReboundDuration(600)
            return LottieHeader(context)
        }

        /**
         * The layout is nullable and unused; the footer needs only the context.
         */
        fun createRefreshFooter(context: Context, layout: RefreshLayout?): RefreshFooter {
            return CustomFooter(context)
        }
    }
}
