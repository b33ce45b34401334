/*
 * Turns a newest-list API result into a flat list of SaleTimeItem rows. A header row (itemType 0)
 * is inserted before each run of items whose year-week label differs from the one before. Two
 * helpers map the API's string fields to the single-letter kind and type codes the rows use.
 */
package app.story.model

import com.seldatra.ilisten.story.repo.api.result.NewestListResult

fun mapContentKind(info: NewestListResult.InfoBean?): String {
    if (info == null) return ""
    // "story" maps to "C" when result_type is "comic" and to "S" otherwise. "knowledge" maps to
    // "K", and any other value or null info gives "".
    return when (info.result_content_type) {
        "story" -> if (info.result_type == "comic") "C"
        else "S"

        "knowledge" -> "K"
        else -> ""
    }
}

fun mapResultType(info: NewestListResult.InfoBean?): String {
    // Null info or an unknown type gives "NULL", which matches SaleTimeItem's default contentType.
    return when (info?.result_type) {
        "audio" -> "A"
        "video" -> "V"
        "comic" -> "C"
        else -> "NULL"
    }
}

/**
 * 构建销售时间线列表
 *
 * @param result           API 返回的列表数据
 * @param lastTimeLabel    为空时首个分组标记为第一组
 * @param currentTimeLabel 用于比较分组的起始时间标签
 * @return 按时间标签分组的条目列表
 */
fun buildItems(
    result: NewestListResult?,
    lastTimeLabel: String?,
    currentTimeLabel: String?
): ArrayList<SaleTimeItem> {
    val items = ArrayList<SaleTimeItem>()
    val list = result?.list
    if (list.isNullOrEmpty()) {
        return items
    }

    // Seeding with currentTimeLabel means a page that continues the same period as the caller's
    // label gets no repeated header.
    var previousTimeLabel: String? = currentTimeLabel

    for (index in list.indices) {
        val infoBean = list[index]
        val data = SaleTimeItem().apply {
            contentId = infoBean.info?.contentId
            cover = infoBean.info?.cover
            title = infoBean.info?.title
            intro = infoBean.info?.intro
            contentKind = mapContentKind(infoBean.info)
            contentType = mapResultType(infoBean.info)
            year = infoBean.sale_time_info?.year
            week_label = infoBean.sale_time_info?.week_label
        }

        // 按时间标签分组
        val timeLabel = data.periodLabel
        // A header is added when the label changes or no seed label exists. For example, labels A,
        // A, B give header, A, A, header, B. Missing year and week give the label "null-null".
        if (previousTimeLabel.isNullOrEmpty() || previousTimeLabel != timeLabel) {
            val group = SaleTimeItem().apply {
                year = infoBean.sale_time_info?.year
                week_label = infoBean.sale_time_info?.week_label
                contentKind = mapContentKind(infoBean.info)
                contentType = mapResultType(infoBean.info)
                itemType = 0
                // Only a header before the very first item, and only when lastTimeLabel is empty,
                // is flagged first.
                isFirst = index == 0 && lastTimeLabel.isNullOrEmpty()
            }
            items.add(group)
            previousTimeLabel = timeLabel
        }

        items.add(data)
    }

    return items
}
