package app.nav

/**
 * One tab of the main screen's tab bar: its key, the string of its label and the two animations
 * (normal and selected) of its icon. hasDent marks a tab whose icon stands above the bar.
 */
data class NavItem(
    val key: String,
    val titleResId: Int,
    val normalLottieRawId: Int,
    val selectedLottieRawId: Int,
    val hasDent: Boolean,
    val isDefault: Boolean = false,
    val needLogin: Boolean = false,
) {
    /** Outside the constructor, so it takes no part in equals, hashCode and copy. */
    var title: String? = null

    /** A page key set in place of [type]; null keeps the page of the tab's own key. */
    var target: String? = null

    /** The page type of the tab: its key. */
    val type: String get() = key

    /** The tab's button shows its title image; the bar takes the selected image and the normal one as decor. */
    val tabBackground: Int get() = titleResId
    val pageBackground: Int get() = selectedLottieRawId
    val decorImage: Int get() = normalLottieRawId

    /** Pages of these tabs are built for the reading stage (age range); time and search are not. */
    val isStageRelated: Boolean get() = key != "time" && key != "search"
}
