/*
 * Snapshot of the age range, selected tab index and a timestamp.
 */
package app.nav

import app.channel.Pair2

data class PageStateVO(
    val ageRange: Pair2<Int, Int>,
    val selectedIndex: Int,
    val timestamp: Long
) {
}
