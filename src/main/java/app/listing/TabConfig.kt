/*
 * Mutable tab settings filled by TabConfigMapper; strings default to empty and image size to zero
 * until mapped.
 */
package app.listing

import java.io.Serializable

class TabConfig : Serializable {
    var panelPosition = ""
    var tabType = ""
    var tabValue = ""
    var tabId = ""
    var title = ""
    var imageUrl = ""
    var imgWidth = 0
    var imgHeight = 0
    var selectedColor = ""         // 选中颜色
    var defaultColor = ""          // 默认颜色
    var bgColor = ""               // 背景颜色
    var isDefaultSelected = false  // 是否默认选中标签
}
