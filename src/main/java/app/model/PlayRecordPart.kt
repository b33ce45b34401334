/*
 * Non-null holder whose names match tb_play_record columns: key, position and content fields, with
 * no timestamps.
 */
package app.model

data class PlayRecordPart(
    var user_id: String,
    var con_type: String,
    var con_id: String,
    var con_item_id: String,
    var last_pos: Long,
    var con_auth: Int,
    var con_kind: String,
    var con_name: String,
    var con_intro: String,
    var con_cover: String,
    var con_item_count: Int
)
