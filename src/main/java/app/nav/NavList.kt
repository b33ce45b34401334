package app.nav

import app.channel.Pair2

/**
 * The tabs of the main screen, with the span (age range) they were built for and the index of
 * the tab shown first.
 */
data class NavList(
    val span: Pair2<Int, Int>,
    val list: List<NavItem>,
    val defaultIndex: Int = 0
) {
    val items: List<NavItem> get() = list

    val stageRange: Pair2<Int, Int> get() = span

    /** Null for an index out of range. */
    fun getItem(index: Int): NavItem? = list.getOrNull(index)

    /** The index of the tab shown. */
    val checkedIndex: Int get() = defaultIndex

    fun selectedIndex(): Int = defaultIndex

    fun getSelectedItem(): NavItem? = getItem(defaultIndex)

    fun ageRange(): Pair<Int, Int> = Pair(span.first, span.second)

    fun isEmpty(): Boolean = list.isEmpty()

    /** An index out of range needs no login. */
    fun needsLogin(index: Int): Boolean = getItem(index)?.needLogin ?: false

    companion object {
        private val EMPTY = NavList(Pair2(-1, -1), emptyList())

        fun empty(): NavList = EMPTY

        /** An index out of range leaves the list as it is. */
        fun withSelectedIndex(nav: NavList, index: Int): NavList =
            if (nav.list.getOrNull(index) != null) nav.copy(defaultIndex = index) else nav

        /** The first tab with the key is selected; with none, the list stays as it is. */
        fun selectByKey(nav: NavList, key: String): NavList {
            val index = nav.list.indexOfFirst { it.key == key }
            return if (index >= 0) nav.copy(defaultIndex = index) else nav
        }
    }
}
