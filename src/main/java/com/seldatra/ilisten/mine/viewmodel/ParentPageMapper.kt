package com.seldatra.ilisten.mine.viewmodel

import app.content.ItemGroup
import app.content.MediaInfo
import com.seldatra.ilisten.mine.repo.api.result.ParentPageResult

/**
 * The parent page's mappers (app.content's ParentPageMapper.kt) under the object name that
 * UserCenterVM calls them by.
 */
object ParentPageMapper {
    fun toModuleVO(bean: ParentPageResult.ModulesBean): ItemGroup = app.content.toModuleVO(bean)

    fun toVipInfo(bean: ParentPageResult.VipBean): MediaInfo = app.content.toVipInfo(bean)
}
