/*
 * Converts panel module beans into flat ItemVo lists. convertModule resolves the module type,
 * limited by the optional supportedTypes, and then sends the module to builders for headers, card
 * lists, single-content modules, sub-module groups or tabs. In the default case it also recurses
 * into nested modules. The resolved type and the item style together pick a style code, which then
 * picks the resize argument passed to ImageUrlHelper.
 */
package com.seldatra.ilisten.story.usecase

import com.seldatra.ilisten.base.utils.ImageUrlHelper
import com.seldatra.ilisten.story.repo.api.result.PanelContentResult.DataBean.ModuleListBean
import com.seldatra.ilisten.story.repo.api.result.PanelContentResult.DataBean.ModuleListBean.ItemListBean
import com.seldatra.ilisten.story.repo.api.result.PanelContentResult.DataBean.ModuleListBean.ItemListBean.ItemCornerBean
import com.seldatra.ilisten.story.repo.api.result.PanelContentResult.DataBean.ModuleListBean.ModuleInfoBean

class StoryPanelMapper(val supportedTypes: IntArray? = null) {
    fun convertModule(module: ModuleListBean): List<ItemVo> {
        val moduleInfo = module.module_info ?: return emptyList()
        val id = moduleInfo.id
        // Counts distinct item styles; more than one turns type 1 into 101. For example, items
        // with styles 1 and 2 resolve to 101, so a style-5 item then gets code 2021 instead of
        // 2010.
        val styleCodes = module.item_list?.groupBy { it.style }?.size ?: 0
        // An unsupported or unmapped type drops the whole module, including its nested modules.
        val type = resolveType(moduleInfo.type, styleCodes > 1).takeIf { it != -1 } ?: return emptyList()

        val result = mutableListOf<ItemVo>()
        when (type) {
            4, 7 -> {
                moduleInfo.buildHeader(type, id)?.let { result.add(it) }
                module.buildItemsModule(type, id)?.let { result.add(it) }
            }

            9, 10 -> {
                module.buildContentModule(type, id)?.let { result.add(it) }
            }

            11 -> {
                module.buildItemsModule(type, id)?.let { result.add(it) }
            }

            51 -> {
                moduleInfo.buildHeader(type, id)?.let { result.add(it) }
                module.buildSubModules(type, id)?.let { result.addAll(it) }
            }

            52 -> {
                // The header and tab strip are added only when sub-modules exist. Each sub-module
                // becomes a PanelTab indexed by its position, with the first one selected; the
                // sub-modules' own cards are not added in this branch.
                module.buildSubModules(type, id)?.let { subModuleList ->
                    moduleInfo.buildHeader(type, id)?.let { result.add(it) }
                    PanelModule(type).apply {
                        items = mutableListOf<ItemVo>().also { itemList ->
                            subModuleList.forEachIndexed { idx, subModule ->
                                itemList.add(PanelTab(type, idx).also {
                                    it.title = subModule.title
                                    it.subtitle = subModule.subtitle
                                    if (idx == 0) {
                                        it.isSelected = true
                                    }
                                })
                            }
                        }
                        result.add(this)
                    }
                }
            }

            else -> {
                moduleInfo.buildHeader(type, id)?.let {
                    result.add(it)
                }
                module.item_list?.forEach { item ->
                    result.add(item.buildItem(type, id))
                }
                // Nested modules are converted recursively with their own resolved types and
                // appended after this module's items.
                module.module_list?.forEach {
                    result.addAll(convertModule(it))
                }
            }
        }
        return result
    }

    // 不支持或未知的类型返回-1
    fun resolveType(type: Int, textAnchorMulti: Boolean): Int {
        if (!isSupported(type)) {
            return -1
        }
        return when (type) {
            1 -> if (textAnchorMulti) {
                101
            } else {
                1
            }
            3, 4, 5, 7 -> type
            9, 10, 11, 12, 51, 52, 53 -> type
            else -> -1
        }
    }

    fun isSupported(type: Int): Boolean =
        (supportedTypes == null || supportedTypes.contains(type))

    fun ModuleInfoBean.buildHeader(type: Int, id: Int): ItemVo? {
        val title = name
        // The skip test uses the bean's raw type, not the resolved type argument, so a type 1
        // module that resolves to 101 still gets a header.
        if (this.type in listOf(53, 10, 11) || title.isNullOrEmpty()) return null
        return ItemVo(-2111).apply {
            this.id = "$id"
            this.title = title
            targetLabel = target_label
            targetUrl = target_url
        }
    }

    fun ModuleListBean.buildContentModule(type: Int, id: Int): PanelModule? = PanelModule(type).apply {
        this.id = "$id"
        // Only the first item's content_value is used; without it the builder returns null and the
        // module adds nothing.
        val vo = item_list?.firstOrNull()?.content_value ?: return null
        contentValue = vo
        extras = item_list?.firstOrNull()?.let { item ->
            buildExtras(item)
        }
    }

    fun ModuleListBean.buildItemsModule(type: Int, id: Int): PanelModule? = PanelModule(type).apply {
        this.id = "$id"
        items = item_list?.map { item ->
            item.buildItem(type, id)
        } ?: return null
    }

    fun ItemListBean.buildItem(type: Int, id: Int): ItemVo =
        PanelCard(toStyleCode(type, style)).apply {
            // Card ids join the module id and the item id, so module 7 and item 3 give 7_3.
            this.id = "${id}_${item_id}"
            title = this@buildItem.name
            icon = resizeIcon(this@buildItem.icon, styleCode)
            targetUrl = this@buildItem.target_url
            corners = this@buildItem.corner_list?.map { buildCorner(it) }
            extras = buildExtras(this@buildItem)
        }

    fun ModuleListBean.buildSubModules(type: Int, id: Int): List<PanelModule>? =
        this.module_list?.mapNotNull { subModuleData ->
            PanelModule(type).apply {
                // Sub-modules whose item_list is null are skipped. Their cards are built with the
                // parent id, so card ids start with the parent module id.
                this.id = "${id}_${subModuleData.module_info?.id}"
                title = subModuleData.module_info?.name
                targetLabel = subModuleData.module_info?.target_label
                targetUrl = subModuleData.module_info?.target_url
                items = subModuleData.item_list?.map { item ->
                    item.buildItem(type, id)
                } ?: return@mapNotNull null
            }
        }

    fun buildCorner(dt: ItemCornerBean?) = TagVO(
        when (dt?.position) {
            "left_top" -> 1
            "right_top" -> 3
            "left_bottom" -> 2
            else -> 4
        },
        dt?.text,
        dt?.image
    )

    fun buildExtras(item: ItemListBean): Map<String, Any?> = HashMap<String, Any?>().apply {
        this["module_id"] = item.module_id
        this["id"] = item.item_id
        this["item_type"] = item.type
        this["item_style"] = item.style
    }

    fun toStyleCode(type: Int, style: Int): Int {
        return when (type) {
            1 -> when (style) {
                8 -> 2023
                1 -> 2010
                2 -> 2020
                6 -> 2022
                else -> 2010
            }

            3 -> 2030
            4 -> 2040
            51 -> 5
            // Same mapping as type 1 except for the fallback, which is 2021 instead of 2010.
            101 -> when (style) {
                8 -> 2023
                1 -> 2010
                2 -> 2020
                6 -> 2022
                else -> 2021
            }

            7 -> 2050

            else -> -2999
        }
    }

    /**
     * A type 1 card with style 8 maps to 2023, which is not in the 2020 group and so gets the
     * default argument 5.
     */
    fun resizeIcon(icon: String?, styleCode: Int): String? = when (styleCode) {
        2030 -> {
            ImageUrlHelper.resizeUrl(icon, 8)
        }

        2040 -> {
            ImageUrlHelper.resizeUrl(icon, 6)
        }

        2020, 2021, 2022, 2024 -> {
            ImageUrlHelper.resizeUrl(icon, 3)
        }

        else -> ImageUrlHelper.resizeUrl(icon, 5)
    }
}
