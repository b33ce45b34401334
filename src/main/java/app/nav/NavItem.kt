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
}
