/*
 * Opens a right-side drawer holding BlackListSubmitFragment for the content named in the router
 * extras. If the content id is unusable, it shows a parameter-error toast and closes instead.
 */
package com.seldatra.ilisten.content.ui

import android.os.Bundle
import android.view.Gravity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.BaseDrawerActivity
import com.seldatra.ilisten.content.R

@Route(
    path = "/blkList/submit",
    extras = 1
)
class BlackListSubmitActivity : BaseDrawerActivity() {
    /**
     * 资源ID
     */
    @Autowired(name = "content_id")
    @JvmField
    var contentId: String? = null

    /**
     * 是否为系列故事
     */
    @Autowired(name = "is_series")
    @JvmField
    var isSeries = false

    /**
     * 内容类型
     */
    @Autowired(name = "content_type")
    @JvmField
    var contentType = "A"


    override fun getDrawerGravity(): Int = Gravity.RIGHT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null, empty or "0" id ends the screen at once. The early return keeps the drawer from
        // opening and ensures contentId is non-null where it is passed on below.
        if (contentId.isNullOrEmpty() || contentId == "0") {
            ToastUtils.showResId(this, R.string.cmm_prams_error)
            finish()
            return
        }

        addDrawerFragment(
            BlackListSubmitFragment.newInstance(contentId!!, contentType, isSeries),
            0.5f,
            false
        )

        openDrawer()
    }
}
