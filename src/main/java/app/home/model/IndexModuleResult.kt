package app.home.model

import com.google.gson.annotations.SerializedName

/** One module of a panel layout: its info, its items, and for group and tab modules its sub-modules. */
class IndexModuleResult {
    @SerializedName("module_info")
    var moduleInfo: PanelModuleInfoResult? = null

    @SerializedName("item_list")
    var itemList: List<IndexModuleItemResult>? = null

    @SerializedName("module_list")
    var moduleList: List<IndexModuleResult>? = null
}
