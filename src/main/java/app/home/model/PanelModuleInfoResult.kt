/*
 * Describes a home panel module with an id, a name, a labelled target link and an integer type
 * that is -1 unless given; the camelCase getters only read the snake_case fields.
 */
package app.home.model

import api.ApiError

data class PanelModuleInfoResult(
    var id: String?,
    var name: String?,
    var target_label: String?,
    var target_url: String?,
    var type: Int = -1,
) : ApiError() {
    val targetLabel: String? get() = target_label
    val targetUrl: String? get() = target_url

    override fun toString(): String {
        return "PanelModuleInfoResult(id=$id, name=$name, target_label=$target_label, target_url=$target_url, type=$type)"
    }
}
