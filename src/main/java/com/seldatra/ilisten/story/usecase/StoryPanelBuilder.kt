/*
 * Turns a panel data bean into a PanelVO by flattening each module through StoryPanelMapper. An
 * ItemVo(-2666) follows every module that produced items, and a single ItemVo(-2888) closes the
 * list. A null bean, a null module list or an empty one gives null.
 */
package com.seldatra.ilisten.story.usecase

import com.seldatra.ilisten.story.repo.api.result.PanelContentResult

class StoryPanelBuilder() {
    val mapper: StoryPanelMapper by lazy {
        StoryPanelMapper()
    }

    fun toPanel(bean: PanelContentResult.DataBean?): PanelVO? {
        bean ?: return null
        val modules =
            bean.module_list ?: return null
        if (modules.isEmpty()) {
            return null
        }
        val vo = PanelVO(
            bean.layout_info?.layout_id,
            bean.layout_info?.version
        )
        modules.forEach {
            val subList = mapper.convertModule(it)
            vo.items.addAll(subList)
            if (subList.isNotEmpty()) {
                vo.items.add(ItemVo(-2666))
            }
        }
        //items的总个数>0
        if (vo.items.isNotEmpty()) {
            vo.items.add(ItemVo(-2888))
        }
        return vo
    }
}
