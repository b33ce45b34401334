package com.seldatra.ilisten.content.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills ReportSubmitActivity's @Autowired fields from its intent extras, as ARouter's inject does.
 * A missing extra keeps the field's declared value.
 */
class `ReportSubmitActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target: ReportSubmitActivity = `object` as ReportSubmitActivity
        val extras = target.intent.extras ?: return
        target.contentId = extras.getString("content_id", target.contentId)
        target.reportKind = extras.getInt("report_kind", target.reportKind)
        target.reportResType = extras.getString("report_res_type", target.reportResType)
    }
}
