/*
 * Converts a home Tab into a TabConfig for one panel, returning null for a null tab, an empty or
 * null navValue, or a navType outside "2" to "5".
 */
package app.listing

import app.home.model.Tab

object TabConfigMapper {
    @JvmStatic
    fun toTabConfig(tab: Tab?, panelPosition: String): TabConfig? {
        tab ?: return null
        val tValue = tab.navValue
        (tValue != null && tValue.isNotEmpty() && (tab.navType == "2" || tab.navType == "3" || tab.navType == "4" || tab.navType == "5")) || return null
        val tabConfig = TabConfig()
        tabConfig.panelPosition = panelPosition
        tabConfig.tabId = tab.id ?: ""
        tabConfig.title = tab.title ?: ""
        // The guard above already returned null when tValue was null, so the assertion holds.
        tabConfig.tabValue = tValue!!
        tabConfig.tabType = when (tab.navType) {
            "2" -> "2"
            "3" -> "3"
            "4" -> "4"
            "5" -> "5"
            else -> return null
        }
        tabConfig.imageUrl = tab.image ?: ""
        tabConfig.selectedColor = tab.mainColor ?: ""
        tabConfig.defaultColor = tab.minorColor ?: ""
        tabConfig.bgColor = tab.bgColor ?: ""
        // A missing or sub-1 height becomes 1, so null or 0 gives 1 and 3 stays 3; a null width
        // falls back to 2.
        tabConfig.imgHeight = if (tab.imgHeight ?: 0 < 1) 1 else tab.imgHeight ?: 0
        tabConfig.imgWidth = tab.imgWidth ?: 2
        tabConfig.isDefaultSelected = tab.defaultChoose == 1
        return tabConfig
    }
}
