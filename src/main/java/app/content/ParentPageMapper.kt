/*
 * Turns parent-page response beans into display objects: toModuleVO builds an ItemGroup with its
 * item list, and toVipInfo copies fields of the VIP bean into a new MediaInfo. Both functions only
 * read the bean.
 */
package app.content

import com.seldatra.ilisten.mine.repo.api.result.ParentPageResult

fun toModuleVO(bean: ParentPageResult.ModulesBean): ItemGroup {
    return ItemGroup(
        bean.md_name, bean.md_style
    ).apply {
        // The list is indexed before null entries are dropped, so a fallback id such as "2" keeps
        // the entry's position in the source list even when earlier entries were null; a null
        // items list leaves itemList null.
        itemList = bean.items?.mapIndexed { index, entity ->
            entity?.run {
                ParentModuleItem(
                    id ?: index.toString(),
                    name,
                    img,
                    uri
                )
            }
        }?.filterNotNull()?.let { ArrayList(it) }
    }
}

fun toVipInfo(bean: ParentPageResult.VipBean): MediaInfo {
    return MediaInfo().apply {
        sourceUrl = bean.img
        title = bean.sub_title
        coverUrl = bean.button_txt
        this.subtitle = bean.up_txt
        description = bean.uri
        tagLine = bean.title
    }
}
