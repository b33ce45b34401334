/*
 * Resources and flags for one navigation tab; title sits in the class body, so equals, hashCode
 * and copy ignore it.
 */
package app.nav

import androidx.annotation.DrawableRes

data class NavVO(
    val key: String,
    @DrawableRes val iconSelectorResId: Int,
    @DrawableRes val bgResId: Int,
    @DrawableRes val waterMarkResId: Int,
    /**
     * 是否切换标签重新加载年龄列表
     */
    val isAgeRelated: Boolean,
    val needLogin: Boolean = false,
) {
    var title: String? = null

}
