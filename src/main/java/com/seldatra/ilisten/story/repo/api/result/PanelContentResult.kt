/*
 * Holds the parsed layout of one home panel: a DataBean with the layout's id and version and a
 * tree of modules. Each module carries its own info, its items and, through its module_list,
 * nested modules of the same class, so the tree can go to any depth. Items may also carry corner
 * tags for their picture.
 */
package com.seldatra.ilisten.story.repo.api.result

import api.ApiError

/**
 * A home panel's layout: its data is a [DataBean] holding the layout info and the module tree.
 */
class PanelContentResult : ApiError() {
    class DataBean : ApiError() {
        var layout_info: LayoutInfoBean? = null
        var module_list: List<ModuleListBean>? = null

        class LayoutInfoBean : ApiError() {
            /**
             * Both stay null when the answer leaves them out; there is no fallback value.
             */
            var layout_id: Int? = null
            var version: Int? = null
        }

        /**
         * One module: its info, its items and, for grouped types, its sub-modules.
         */
        class ModuleListBean : ApiError() {
            var module_info: ModuleInfoBean? = null
            var item_list: List<ItemListBean>? = null
            /**
             * Null when the module has no sub-modules; a grouped module's children have the same
             * shape as their parent.
             */
            var module_list: List<ModuleListBean>? = null

            class ModuleInfoBean : ApiError() {
                var id: Int = 0
                var name: String? = null
                var target_label: String? = null
                var target_url: String? = null
                /**
                 * Keeps -1 when the key is absent, so a missing type is not mistaken for type 0.
                 */
                var type: Int = -1
            }

            class ItemListBean : ApiError() {
                var item_id: String? = null
                var name: String? = null
                var description: String? = null
                var icon: String? = null
                var target_url: String? = null
                var module_id: String? = null
                var type: Int = -1
                var style: Int = -1
                var content_value: String? = null
                var corner_list: List<ItemCornerBean>? = null

                class ItemCornerBean : ApiError() {
                    var position: String? = null
                    var text: String? = null
                    var image: String? = null
                }
            }
        }
    }
}
