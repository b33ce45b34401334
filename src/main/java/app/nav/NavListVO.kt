/*
 * Immutable list of navigation tabs with an age range and a selected position. Selection changes
 * go through copy-returning extensions that return the same instance when the index or key matches
 * nothing, and lookups return null rather than throwing on a bad index.
 */
package app.nav

import app.channel.Pair2

data class NavListVO(
    val ageRange: Pair2<Int, Int>,
    val list: List<NavVO>,
    val selectedIndex: Int = 0
) {
    companion object {
        /**
         * The shared empty instance has an age range of -1 to -1 and keeps the default
         * selectedIndex of 0, so getSelectedItem on it returns null.
         */
        private val EMPTY = NavListVO(
            ageRange =  Pair2(-1, -1),
            list = emptyList()
        )

        fun empty(): NavListVO = EMPTY

        fun NavListVO.withSelectedIndex(index: Int): NavListVO {
            return if (list.getOrNull(index) != null) {
                copy(selectedIndex = index)
            } else {
                this  // 索引无效，返回原实例
            }
        }

        fun NavListVO.selectByKey(key: String): NavListVO {
            val index = list.indexOfFirst { it.key == key }
            return if (index >= 0) {
                copy(selectedIndex = index)
            } else {
                this
            }
        }
    }


    /**
     * 安全获取导航项
     */
    fun getItem(index: Int): NavVO? {
        return list.getOrNull(index)
    }

    /**
     * 获取当前选中的导航项
     */
    fun getSelectedItem() = getItem(selectedIndex)

    /**
     * 判断是否为空
     */
    fun isEmpty() = list.isEmpty()

    /**
     * 判断指定索引是否需要登录
     */
    fun needsLogin(index: Int): Boolean {
        val item = getItem(index)
        return item?.needLogin ?: false
    }
}
