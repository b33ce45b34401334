/*
 * Shows a web page in a drawer that slides in from the left or right, and finishes the screen once
 * the drawer closes. start() puts url, orientation and widthPercent into the Intent, setupDrawer
 * sizes and styles the drawer container, and initWebFragment loads WebViewFragment and then opens
 * the drawer. Touches in the page toggle the DrawerLayout's interception, and the back key goes to
 * the page first.
 */
package com.seldatra.ilisten.content.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.seldatra.android.browser.WebViewFragment
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.base.listener.SimpleDrawerListener
import com.seldatra.ilisten.content.R
import com.seldatra.ilisten.content.databinding.ActivityDrawerWebActivityBinding
import kotlinx.coroutines.delay

class DrawerWebActivity : BaseActivity() {
    /**
     * h5 url
     */
    @Autowired(name = "url")
    @JvmField
    var url: String = ""


    /**
     * 抽屉开启位置
     */
    @Autowired(name = "orientation")
    @JvmField
    var orientation: String = "left"


    /**
     * 抽屉宽度比例
     */
    @Autowired(name = "widthPercent")
    @JvmField
    var widthPercent: Float = 1f

    private var webFragment: WebViewFragment? = null

    /**
     * Inflating also sets the content view, so the layout is installed on the first binding access
     * in setupDrawer. That access comes before initWebFragment targets a container id.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityDrawerWebActivityBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun isLightStatusBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDrawer()
        initWebFragment()
    }

    private fun setupDrawer() {
        // True only for a ratio strictly between 0 and 1, such as 0.6; the default 1f, or any
        // value at or below 0, gives false.
        val isFullWidth = widthPercent > 0 && widthPercent < 1f

        // When isFullWidth is false, 18 dp of padding goes on the side facing the screen centre,
        // and a background drawable is picked per orientation.
        val padding = if (isFullWidth) 0 else DisplayUtils.dpToPx(this, 18f)
        if (orientation == "right") {
            binding.drawerContainer.setBackgroundResource(R.drawable.cmm_shape_bg_r_1001_12_c_white)
            binding.drawerContainer.setPadding(padding, 0, 0, 0)
        } else {
            binding.drawerContainer.setBackgroundResource(R.drawable.cmm_shape_bg_r_0110_12_c_white)
            binding.drawerContainer.setPadding(0, 0, padding, 0)
        }

        // With isFullWidth, the background is removed. The web container also drops its constraint
        // to the edge away from the drawer side, which is the left edge for a right drawer.
        if (isFullWidth) {
            binding.drawerContainer.setBackgroundResource(0)

            (binding.webFragmentContainer.layoutParams as ConstraintLayout.LayoutParams).also {
                if (orientation == "right") {
                    it.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                } else {
                    it.rightToRight = ConstraintLayout.LayoutParams.UNSET
                }
            }
        }

        (binding.drawerContainer.layoutParams as DrawerLayout.LayoutParams).also {
            val screenWidth = DisplayUtils.getScreenSizeFor(this).x
            // Width is 80% of the screen scaled by widthPercent: on a 1080 px screen, 0.5 gives
            // 432 px and the default 1f gives 864 px.
            it.width = (0.8f * screenWidth * widthPercent).toInt()
            it.gravity = if (orientation == "right") Gravity.RIGHT else Gravity.LEFT

            binding.drawerContainer.layoutParams = it
        }

        // Closing the drawer in any way finishes the activity, so the drawer and the screen share
        // one lifetime.
        binding.drawerLayout.addDrawerListener(object : SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                // 抽屉关闭后，关闭页面
                this@DrawerWebActivity.finish()
            }
        })
    }

    private fun initWebFragment() {
        supportFragmentManager.beginTransaction().let { transaction ->
            val fragment = WebViewFragment.newInstance(url)
            webFragment = fragment
            fragment.setTouchListener { view, event -> handleTouch(view, event) }
            transaction.replace(R.id.frgH5, fragment)
            transaction.commitAllowingStateLoss()
        }

        // 打开抽屉
        lifecycleScope.launchWhenStarted {
            // The coroutine is suspended until the activity is started and then waits 100 ms; it
            // is cancelled if the activity is destroyed first.
            delay(100)
            binding.drawerLayout.openDrawer(binding.drawerContainer)
        }
    }

    // 滑动拦截: 禁止外部滑动
    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        // A press in the page stops the DrawerLayout from intercepting, so scrolling the page does
        // not drag the drawer; lifting or cancelling releases it. Returning false leaves the event
        // to the web view.
        when {
            event.actionMasked == MotionEvent.ACTION_DOWN -> {
                disallowIntercept()
            }

            event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL -> {
                allowIntercept()
            }
        }
        return false
    }

    fun disallowIntercept() {
        binding.drawerLayout.requestDisallowInterceptTouchEvent(true)
    }

    fun allowIntercept() {
        binding.drawerLayout.requestDisallowInterceptTouchEvent(false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val fragment = webFragment
            // The web fragment gets the back key first. Default key handling runs only when it
            // returns false.
            if (fragment != null && fragment.handleBackPress()) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun finish() {
        // Every finish, including the one from onDrawerClosed, uses the fade animation.
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    companion object {
        fun start(context: Context, url: String, orientation: String?, widthPercent: Float) {
            val intent = Intent(context, DrawerWebActivity::class.java)
            intent.putExtra("url", url)
            if (orientation != null) {
                intent.putExtra("orientation", orientation)
            }
            // Extras are added only for usable values. A null orientation or a ratio outside (0,1)
            // leaves the field defaults "left" and 1f in place.
            if (widthPercent > 0 && widthPercent < 1f) {
                intent.putExtra("widthPercent", widthPercent)
            }

            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
        }
    }
}
