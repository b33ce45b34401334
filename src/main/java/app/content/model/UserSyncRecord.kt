/*
 * Per-user sync record carrying the user id, an offline flag, an optional remark and an optional
 * item id. Gson maps each field to a one-letter key. Value equality and hashing cover all four
 * fields, and the string form is built by JSONUtils.
 */
package app.content.model

import com.google.gson.annotations.SerializedName
import com.seldatra.android.common.util.JSONUtils

class UserSyncRecord(
    @SerializedName("u")
    val userId: String,
    @SerializedName("o")
    val offline: Boolean,
    @SerializedName("r")
    val remark: String?,
    @SerializedName("i")
    val itemId: String?
) {
    /**
     * Matches only when the user id, offline flag, remark and item id are all equal; two null
     * remarks or two null item ids count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserSyncRecord) return false

        if (userId != other.userId) return false
        if (offline != other.offline) return false
        if (remark != other.remark) return false
        if (itemId != other.itemId) return false

        return true
    }

    /**
     * Null remark or item id contributes 0, mirroring equals, which treats two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + offline.hashCode()
        result = 31 * result + (remark?.hashCode() ?: 0)
        result = 31 * result + (itemId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Delegates to JSONUtils.toJson, so logging this object gives a JSON form.
        return JSONUtils.toJson(this)
    }
}
