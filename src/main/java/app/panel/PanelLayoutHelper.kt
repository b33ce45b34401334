/*
 * Trims each slice's child list so certain grid modules show only complete rows. alignModules
 * copies the panel and replaces every slice with a copy limited by alignedCount, which reads
 * per-line counts from resources.
 */
package app.panel

import app.listing.BaseListItem
import app.listing.PanelVO
import com.seldatra.android.AppConfig
import com.seldatra.android.ilisten.panel.R
import kotlin.math.min

class PanelLayoutHelper {

    /**
     * 返回指定模块的对齐数量，-1 表示不对齐
     */
    private fun alignedCount(item: BaseListItem): Int {
        val count = when(item.type) {
            1, 108 -> AppConfig.application.resources.getInteger(R.integer.panel_module_square_item_size_in_line)
            102 -> AppConfig.application.resources.getInteger(R.integer.panel_module_rect_item_size_in_line)
            106 -> AppConfig.application.resources.getInteger(R.integer.panel_module_rect_item_small_size_in_line)
            else -> return -1
        }
        val total = item.items.size
        // Rounds down to whole lines: a count of 4 with 10 items gives 8. Fewer items than one
        // line gives 0, which copyWithLimit treats as no limit. Types 102, 106 and 108 match
        // PanelBuilder's 100 + style codes.
        return total - total % count;
    }

    /**
     * 创建一个包含关联子 Item 列表数量不超过 Limit 的副本
     */
    fun BaseListItem.copyWithLimit(limit: Int): BaseListItem {
        val item = this
        // The copy is always a plain BaseListItem carrying only the fields assigned here.
        return BaseListItem(item.type).apply {
            key = item.key
            id = item.id
            title = item.title
            subTitle = item.subTitle
            cover = item.cover
            router = item.router
            obj = item.obj
            value = item.value
            items = if (limit > 0)  item.items.subList(0, min(limit, item.items.size)) else item.items
        }
    }

    /**
     * 尝试对齐面板中的模块，保证数量完整
     */
    fun alignModules(vo: PanelVO): PanelVO {
        return vo.copy().apply {
            // Each slice is replaced by its copy in a new list, which goes on the copy while vo
            // keeps its own list.
            slices = vo.slices.map {
                it.copyWithLimit(alignedCount(it))
            }.toMutableList()
        }
    }
}
