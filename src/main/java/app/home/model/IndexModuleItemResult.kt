package app.home.model

import api.ApiError

/**
 * 模块子项目结果
 * 首页各个模块的item
 * @property item_id 子项目id
 * @property name 子项目名称
 * @property description 子项目描述信息
 * @property icon 子项目图标
 * @property target_url 子项目跳转url
 * @property module_id 子项目所属模块id
 * @property type 子项目类型
 * @property style 子项目展示样式
 * @property content_value 子项目内容值
 * @property corner_list 子项目角标
 */
data class IndexModuleItemResult(
    var item_id: String?,
    var name: String?,
    var description: String?,
    var icon: String?,
    var target_url: String?,
    var module_id: String?,
    var type: Int = -1,
    var style: Int = -1,
    var content_value: String?,
    var corner_list: List<IndexModuleItemCorner>? = null,
) : ApiError() {
    val itemId: String? get() = item_id
    val targetUrl: String? get() = target_url
    val moduleId: String? get() = module_id
    val contentValue: String? get() = content_value
    val cornerList: List<IndexModuleItemCorner>? get() = corner_list

    /**
     * Lists every constructor field. type and style read -1 when a caller omits them, and
     * corner_list stays null rather than empty.
     */
    override fun toString(): String {
        return "IndexModuleItemResult(item_id=$item_id, name=$name, description=$description, icon=$icon, target_url=$target_url, module_id=$module_id, type=$type, style=$style, content_value=$content_value, corner_list=$corner_list)"
    }
}
