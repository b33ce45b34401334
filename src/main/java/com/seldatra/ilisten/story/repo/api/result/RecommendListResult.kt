/*
 * Model for a recommendation page. data.list is one page with a version, id and name, holding
 * modules. Each module has a target label and URL plus items, and each item carries a name, type,
 * url, icon, desc and style. Numeric fields start at 0 and the rest at null, so a missing JSON key
 * leaves its field at that default.
 */
package com.seldatra.ilisten.story.repo.api.result

import com.seldatra.android.common.util.JSONUtils

class RecommendListResult {
    var data: DataBean? = null

    class DataBean {
        var list: ListBean? = null

        class ListBean {
            var version = 0
            var id = 0
            var name: String? = null
            var module: List<ModuleBean>? = null

            class ModuleBean {
                var id = 0
                var name: String? = null
                var type = 0
                var target_label: String? = null
                var target_url: String? = null
                var items: List<ItemsBean>? = null

                class ItemsBean {
                    var id = 0
                    var name: String? = null
                    var type = 0
                    var url: String? = null
                    var icon: String? = null
                    var desc: String? = null
                    var style = 0
                }
            }
        }
    }

    companion object {
        /**
         * The return type is nullable, so callers must handle a failed parse.
         */
        fun from(json: String): RecommendListResult? {
            return JSONUtils.fromJson(json, RecommendListResult::class.java)
        }
    }
}
