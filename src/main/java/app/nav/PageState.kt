package app.nav

/**
 * The page the main screen shows: the age range its tabs were built for, the index of the tab
 * (-1: leave the page as it is) and, when the change is animated, the time it was asked for
 * (0: not animated), so that two animated changes to one tab still differ.
 */
data class PageState(
    val age: Pair<Int, Int>,
    val index: Int,
    val animateIndex: Long
) {
    val refreshTime: Long get() = animateIndex
}
