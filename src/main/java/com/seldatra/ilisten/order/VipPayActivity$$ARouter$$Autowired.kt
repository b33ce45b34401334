package com.seldatra.ilisten.order

import com.alibaba.android.arouter.facade.template.ISyringe

// Autowired
class `VipPayActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val substitute = `object` as VipPayActivity
        // With no "content_kind" extra the field keeps its default, "S".
        substitute.contentKind = substitute.intent.getStringExtra("content_kind") ?: substitute.contentKind
    }
}
