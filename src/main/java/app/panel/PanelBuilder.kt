/*
 * Turns a page result into a PanelVO whose slices are list items: one for each module that can be
 * built, plus a closing footer. build first records the page position and the homepage tracking
 * values. buildModule then maps each module's type, after the allowedTypes filter, to a slice
 * shape and fills its children through buildItem or buildModuleList. The fields pageId and
 * extraParams are shared state. Every key and tracking map created during a build reads them, so
 * they must be set before modules are built, and they persist across builds on the same instance.
 */
package app.panel

import app.home.model.IndexModuleItemResult
import app.home.model.IndexModuleResult
import app.home.model.LayoutContentResult as IndexPageResult
import app.home.model.IndexModuleItemCorner
import app.home.model.PanelModuleInfoResult
import app.listing.BaseItem
import app.listing.BaseListItem
import app.listing.PanelVO
import app.listing.SelectableListItem
import app.listing.TagVO
import app.listing.TaggedItem
import app.router.config.RouterConfig
import com.seldatra.android.AppConfig
import com.seldatra.android.ilisten.panel.R
import image.IconFormatter

/**
 * When allowedTypes is null, every module type passes isSupportedType; otherwise only the listed
 * raw module types are built.
 */
class PanelBuilder(private val allowedTypes: IntArray? = null) {

    /**
     * Fallback subtitle for a module that has a target URL but no target label.
     */
    private val moreLabel = AppConfig.application.resources.getString(R.string.panel_more)

    /**
     * Set from the page position in build and embedded in every key as the p: segment.
     */
    private var pageId = ""

    /**
     * Homepage tracking values, filled by putHomepageParams and merged into every item and module
     * tracking map.
     */
    private val extraParams = mutableMapOf<String, String>()

    class DiffableItem(
        type: Int
    ) : BaseListItem(type) {

        // The diff content pairs value with the instance hash, so two banner items with equal
        // values still differ unless they are the same object.
        override fun getDiffContent(): String {
            return "$value,${this.hashCode()}"
        }
    }

    /**
     * Without module info the item is returned unchanged. Title needs a non-empty name, and router
     * and subtitle also need a non-empty target URL. For example, name "Hot", a target URL and
     * targetLabel "" give subtitle moreLabel.
     */
    private fun fillModuleInfo(item: BaseListItem, moduleInfo: PanelModuleInfoResult?): BaseListItem {
        val moduleInfo = moduleInfo ?: return item
        item.key = "p:${pageId}_m:${moduleInfo.id}"
        item.id = moduleInfo.id ?: ""
        val name = moduleInfo.name
        if (name.isNullOrEmpty()) {
            return item
        }
        item.title = name
        val tu = moduleInfo.targetUrl
        if (tu.isNullOrEmpty()) {
            return item
        }
        item.subTitle = moduleInfo.targetLabel?.let {
            it.ifEmpty { null }
        } ?: moreLabel
        item.router = tu
        return item
    }

    private fun addItems(item: BaseListItem, itemList: List<IndexModuleItemResult>?): BaseListItem {
        // Skips filling when items already start with a BaseListItem, as they do after addModules
        // places sub-modules there. A null list leaves items as they are.
        if (item.items.firstOrNull() is BaseListItem || itemList == null) {
            return item
        }
        item.items = itemList.map {
            // Children get the parent's type and id, from which buildItem derives the layout code
            // and the key.
            buildItem(it, item.type, item.id)
        }.toMutableList()
        return item
    }

    private fun addModules(
        item: BaseListItem,
        moduleList: List<IndexModuleResult>?
    ): BaseListItem {
        if (moduleList == null) {
            return item
        }
        // Sub-modules that buildModule rejects are dropped. A non-null but empty list leaves items
        // empty, so addItems can still fill them.
        item.items = moduleList.mapNotNull {
            buildModule(it)
        }.toMutableList()
        return item
    }

    private fun applyModuleParams(item: BaseListItem, module: IndexModuleResult): BaseListItem {
        item.obj = moduleParams(module)
        return item
    }

    private fun buildModule(module: IndexModuleResult?): BaseListItem? {
        if (module == null) return null
        val moduleInfo = module.moduleInfo ?: return null
        val moduleType = moduleInfo.type
        // The "0" fallback only feeds child keys; fillModuleInfo still sets item.id to "".
        val moduleId =  moduleInfo.id ?: "0"
        // Counts distinct item styles; more than one marks a mixed-style module.
        val multiType = module.itemList?.groupBy {
            it.style
        }?.count() ?: 0
        // The first item's style stands for the whole module; -1 when there are no items.
        val style = module.itemList?.getOrNull(0)?.style ?: -1
        val type = resolveModuleType(moduleType, multiType > 1, style)
        // -1 marks an unsupported or unknown type, so the module is skipped.
        if (type == -1) return null

        when (type) {
            // Banner types yield null when the first item has no content value.
            9, 10 -> return buildBannerModule(module, type, moduleId)
            // These types keep the module even when it has no items.
            11, 7, 4 -> return buildSimpleModule(module, type, moduleId)
            51 -> {
                val item = BaseListItem(type)
                fillModuleInfo(item, moduleInfo)
                applyModuleParams(item, module)

                // A group holds one sub-list per sub-module; sub-modules without an item list are
                // left out.
                item.items = buildModuleList(module, type, moduleId)?.toMutableList() ?: mutableListOf()
                return item
            }

            52 -> {
                val item = BaseListItem(type)
                fillModuleInfo(item, moduleInfo)
                applyModuleParams(item, module)

                // Tabs: each sub-module becomes a selectable entry indexed by its position, and
                // only the first starts selected.
                item.items = buildModuleList(module, type, moduleId)?.mapIndexed { index, content ->
                    SelectableListItem(type, index).apply {
                        title = content.title
                        items = content.items
                        if (index == 0) {
                            selected = true
                        }
                    }
                }?.toMutableList() ?: mutableListOf()
                return item
            }
            else -> {
                val item = BaseListItem(type)
                fillModuleInfo(item, moduleInfo)
                // Order matters: sub-modules go in first, and addItems only fills items when no
                // sub-module landed there.
                addModules(item, module.moduleList)
                addItems(item, module.itemList)
                applyModuleParams(item, module)
                // Generic modules with no children at all are dropped.
                return if (item.items.isNotEmpty()) item else null
            }
        }
    }

    private fun buildModuleList(module: IndexModuleResult, type: Int, pId: String): List<BaseListItem>? {
        return module.moduleList?.mapNotNull { m ->
            BaseListItem(type).apply {
                // A null sub-module id appears as "null" in this key but as "" in id.
                key = "p:${pageId}_m:${pId}_s:${m.moduleInfo?.id}"
                id = m.moduleInfo?.id ?: ""
                title = m.moduleInfo?.name ?: ""
                subTitle = m.moduleInfo?.targetLabel ?: ""
                router = m.moduleInfo?.targetUrl ?: ""
                items = m.itemList?.map {
                    buildItem(it, type, pId)
                }?.toMutableList() ?: return@mapNotNull null
            }
        }
    }

    private fun resolveModuleType(type: Int, multiType: Boolean, style: Int): Int {
        //风格可用检查
        if (!isSupportedType(type)) {
            return -1
        }
        when(type) {
            // Mixed styles give 10201, and a single style 1 stays 1. Any other single style s
            // gives 100 + s: style 2 gives 102, and no items (style -1) gives 99.
            1 -> return if (multiType) 10201 else if (style != 1) style + 100 else 1
            3, 4, 5, 7, 9, 10, 11, 12, 51, 52, 53 -> {
                //51 分组 52 Tab 53 title
                return type
            }
            else -> {
                return -1
            }
        }
    }

    /**
     * Here type is the parent module's resolved type and style is the item's own style. For
     * example, module 102 with item style 6 gives 2022, and any unlisted module type gives -2999.
     */
    private fun toLayoutCode(type: Int, style: Int): Int {
        return when(type) {
            51 -> 5
            // A type-1 module of one style other than 1 (100 + style) lays out its items as type 1.
            1, in 100..199 -> {
                when(style) {
                    6 -> 2022//btn
                    8 -> 2023//广告
                    2 -> 2020//方形
                    else -> 2010//方形，无标题
                }
            }
            10201 -> {
                when(style) {
                    1 -> 2010//方形，无标题
                    6 -> 2022//btn
                    8 -> 2023//广告
                    2 -> 2020//方形
                    else -> 2021//方形
                }
            }
            3 -> 2030//圆形
            4 -> 2040//头像
            7 -> 2022//Button
            else -> -2999
        }
    }

    private fun formatIcon(icon: String?, layout: Int) : String {
        // The second argument to IconFormatter.format is chosen from the layout code; unlisted
        // codes use 5.
        return when(layout) {
            2030 -> IconFormatter.format(icon, 8)
            2040 -> IconFormatter.format(icon, 6)
            2020, 2021, 2022, 2024 -> IconFormatter.format(icon, 3)
            else -> IconFormatter.format(icon, 5)
        }
    }

    /**
     * Homepage ID, version and position params, String homepage_id, String homepage_version, String position
     */
    private fun putHomepageParams(page: IndexPageResult) {
        // Only values present on the page are written; a missing one keeps whatever an earlier
        // build stored.
        page.layoutInfo?.layoutId?.let {
            extraParams["homepage_id"] = it
        }
        page.layoutInfo?.version?.let {
            extraParams["homepage_version"] = it
        }
        page.position?.let {
            extraParams["position"] = it
        }
    }

    private fun isSupportedType(type: Int): Boolean {
        // Checked against the raw module type, before resolveModuleType remaps it.
        return allowedTypes == null || allowedTypes.contains(type)
    }

    private fun buildBannerModule(module: IndexModuleResult, type: Int, moduleId: String): BaseListItem? {
        return DiffableItem(type).apply {
            fillModuleInfo(this, module.moduleInfo)
            // This return leaves buildBannerModule, so no banner slice exists without a content
            // value on the first item.
            value =module.itemList?.getOrNull(0)?.contentValue ?: return null
            // Tracking params come from the first item only.
            obj = module.itemList?.getOrNull(0)?.let { itemParams(it) }
        }
    }

    private fun buildSimpleModule(module: IndexModuleResult, type: Int, moduleId: String): BaseListItem {
        return BaseListItem(type).apply {
            fillModuleInfo(this, module.moduleInfo)
            addItems(this, module.itemList)
            applyModuleParams(this, module)
        }
    }

    private fun buildItem(src: IndexModuleItemResult, type: Int, moduleId: String): BaseItem {
        // The layout code becomes the item's type and drives the subtitle rule and the icon
        // format.
        val dst = TaggedItem(toLayoutCode(type, src.style))
        dst.key = "p:${pageId}_m:${moduleId}_i:${src.itemId}"
        dst.id = src.itemId ?: ""
        dst.title = src.name ?: ""
        // A description is kept only for layout code 5, which toLayoutCode gives only to items
        // inside type-51 groups.
        dst.subTitle = src.description?.takeIf {
            dst.type == 5
        } ?: ""
        dst.cover = formatIcon(src.icon, dst.type)
        dst.router = src.targetUrl ?: ""
        // With RouterConfig enabled, module types 7 and 52 force 16:9 regardless of item style;
        // otherwise the item style alone decides. For example, style 2 gives "2:1" when enabled
        // and "299:168" when disabled.
        dst.dimensionRatio = if(RouterConfig.instance.isEnabled) {
            //路由配置生效
            when(type) {
                7, 52 -> {
                    "16:9"
                }
                else -> {
                    when(src.style) {
                        7 -> "16:9"
                        2 -> "2:1"
                        6 -> "370:209"
                        else -> "1:1"
                    }
                }
            }
        }else {
            //原始配置生效
            when(src.style) {
                4 -> "67:33"
                2, 11 -> "299:168"
                else -> "1:1"
            }
        }
        // A null corner list leaves tags null rather than empty.
        dst.tags = src.cornerList?.map {
            buildCorner(it)
        }
        dst.obj = itemParams(src)
        return dst
    }

    private fun buildCorner(corner: IndexModuleItemCorner?): TagVO {
        // A null corner or an unrecognized position maps to 4.
        val type = when (corner?.position) {
            "left_top" -> 1
            "left_bottom" -> 2
            "right_top" -> 3
            else -> 4
        }
        return TagVO(type , corner?.text, corner?.image)
    }

    /**
     * BaseItem params for tracking
     */
    private fun itemParams(item: IndexModuleItemResult): Map<String, Any?> {
        val params = HashMap<String, Any?>()
        params.apply {
            put("module_id", item.moduleId ?: "")
            put("id", item.itemId ?: "")
            put("item_id", item.itemId ?: "")
            put("item_type", item.type)
            put("item_style", item.style)

            // Merged last, so a homepage key would replace an item key of the same name.
            putAll(this@PanelBuilder.extraParams)
        }
        return params
    }

    /**
     * Module params for tracking
     */
    private fun moduleParams(module: IndexModuleResult): Map<String, Any?> {
        val params = HashMap<String, Any?>()
        params.apply {
            put("module_id", module.moduleInfo?.id ?: "")
            // Falls back to an empty String, so values under this key may be an Int or a String.
            put("module_type", module.moduleInfo?.type ?: "")
            putAll(this@PanelBuilder.extraParams)
        }
        return params
    }

    fun build(page: IndexPageResult?): PanelVO? {
        // A null page or one without modules gives null instead of an empty panel.
        if (page == null || page.moduleList.isNullOrEmpty()) {
            return null
        }
        // Set before any module is built, because every key reads it.
        pageId = page.position ?: ""
        val vo = PanelVO(
            position = page.position,
            layoutId = page.layoutInfo?.layoutId,
            version = page.layoutInfo?.version
        )
        // Must run before buildModule, since itemParams and moduleParams copy extraParams when
        // they are created.
        putHomepageParams(page)
        page.moduleList?.mapNotNull {
            buildModule(it)
        }?.forEach {
            vo.slices.add(it)
        }
        //尾部块
        if (vo.slices.isNotEmpty()) {
            // The type-999 footer is appended only when at least one module produced a slice.
            val item = BaseListItem(999).apply {
                this.key = "foot"
                this.id = "foot"
            }
            vo.slices.add(item)
        }
        return vo
    }
}
