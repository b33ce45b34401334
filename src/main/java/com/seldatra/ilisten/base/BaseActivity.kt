/*
 * A base Activity that adapts screen density to a design width read from app meta-data, and sets
 * up the status bar or immersive mode when it is created. getResources applies the density change
 * on every call from the main thread. onConfigurationChanged applies it again when the screen
 * turns to landscape. Subclasses choose the behaviour through isFullScreen, isLightStatusBar and
 * onPreCreate, all of which onCreate reads after super.onCreate. Each created activity is then
 * passed to ActivityTracker.
 */
package com.seldatra.ilisten.base

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import app.feature.FeatureGate
import com.seldatra.android.common.util.AppInfoUtils
import com.seldatra.android.common.util.StatusBarUtil
import com.seldatra.android.common.utils.enableImmersive
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.AutoSizeConfig
import com.seldatra.android.ActivityTracker

open class BaseActivity @JvmOverloads constructor(
     @LayoutRes layoutResId: Int = 0
): AppCompatActivity(layoutResId) {

     //设计图尺寸
     private val designWidthDp: Float by lazy {
          val value = AppInfoUtils.getMetaData(this, "design_width_in_dp")
          // The value is read once, on first access. A missing value, an empty string or the
          // string "null" gives 0.
          value.takeIf { it.isNotEmpty() && it != "null" }?.toFloat() ?: 0f
     }
     fun getDesignWidth(): Float = designWidthDp

     //是否使用浅色状态栏，不同的
     open fun isLightStatusBar() : Boolean? = null

     //是否全屏（沉浸式），null 时保持默认
     open fun isFullScreen(): Boolean? = null

     open fun onPreCreate() {}

     override fun getResources(): Resources {
          if (Looper.getMainLooper().thread == Thread.currentThread()) {
               // The density is only changed on the main thread. The third argument is true when
               // the configured screen width is greater than its height.
               AutoSizeCompat.autoConvertDensity(super.getResources(), getDesignWidth(),
                    (AutoSizeConfig.getInstance().screenWidth > AutoSizeConfig.getInstance().screenHeight)
               )
          }
          return super.getResources()
     }

     override fun onConfigurationChanged(newConfig: Configuration) {
          super.onConfigurationChanged(newConfig)
          if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
               AutoSize.autoConvertDensity(this, getDesignWidth(), true)
          }
     }

     override fun onCreate(savedInstanceState: Bundle?) {
          super.onCreate(savedInstanceState)

          //设置状态栏
          if (FeatureGate.isImmersive() || isFullScreen() == true) {
               enableImmersive(this)
          } else {
               // 回调方法
               onPreCreate()

               when (isLightStatusBar()) {
                    true -> StatusBarUtil.setLightMode(this)
                    false -> StatusBarUtil.setDarkMode(this)
                    // null leaves the status bar as the theme sets it.
                    null -> {}
               }
          }

          // track activity
          ActivityTracker.getInstance().track(this)
     }

     override fun onWindowFocusChanged(hasFocus: Boolean) {
          super.onWindowFocusChanged(hasFocus)

          // Gaining focus again reapplies immersive mode only when the global gate is on. A
          // subclass that only overrides isFullScreen is not covered here.
          if (hasFocus && FeatureGate.isImmersive()) {
               enableImmersive(this)
          }
     }
}
