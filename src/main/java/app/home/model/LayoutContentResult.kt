package app.home.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of homepage/layout/content: one panel layout (its id and version) and the modules it
 * shows. position is the panel the layout belongs to; the server leaves it out, and the page that
 * asked fills it in.
 */
class LayoutContentResult {
    @SerializedName("position")
    var position: String? = null

    @SerializedName("layout_info")
    var layoutInfo: LayoutInfoResult? = null

    @SerializedName("module_list")
    var moduleList: List<IndexModuleResult>? = null
}
