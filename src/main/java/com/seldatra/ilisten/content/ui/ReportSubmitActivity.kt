/*
 * Opens a right-side drawer holding ReportSubmitFragment for the content and report kind given in
 * the router extras. If these are not usable, it shows a parameter-error toast and closes instead.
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
    path = "/report/submit",
    extras = 1
)
class ReportSubmitActivity : BaseDrawerActivity() {
    /**
     * 资源ID
     */
    @Autowired(name = "content_id")
    @JvmField
    var contentId: String? = null

    /**
     * 举报类型
     */
    @Autowired(name = "report_kind")
    @JvmField
    var reportKind: Int = 0

    /**
     * 资源类型
     */
    @Autowired(name = "report_res_type")
    @JvmField
    var reportResType: String? = null


    override fun getDrawerGravity(): Int = Gravity.RIGHT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null, empty or "0" id, or a reportKind of 0 (the field default), ends the screen.
        // reportResType may stay null and is passed on as it is.
        if (contentId.isNullOrEmpty() || contentId == "0" || reportKind == 0) {
            ToastUtils.showResId(this, R.string.cmm_prams_error)
            finish()
            return
        }

        addDrawerFragment(
            ReportSubmitFragment.newInstance(contentId!!, reportKind, reportResType),
            0.5f,
            false
        )

        openDrawer()
    }
}
