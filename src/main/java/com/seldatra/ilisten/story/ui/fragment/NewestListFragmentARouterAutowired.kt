package com.seldatra.ilisten.story.ui.fragment

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills NewestListFragment's @Autowired field from its arguments, as ARouter's inject does.
 * A missing argument keeps the field's declared value.
 */
class `NewestListFragment$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target: NewestListFragment = `object` as NewestListFragment
        val arguments = target.arguments ?: return
        target.contentKind = arguments.getString("content_kind", target.contentKind)
    }
}
