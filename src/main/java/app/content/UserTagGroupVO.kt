/*
 * Tag group id and name that are held as optional values, with equality built on both.
 */
package app.content

import app.ui.base.BaseVO

class UserTagGroupVO(var groupId: String? = null, var groupName: String? = null) : BaseVO() {


    /**
     * Two groups are equal when their ids match and their names match, and two null values count
     * as matching.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserTagGroupVO) return false

        if (groupId != other.groupId) return false
        if (groupName != other.groupName) return false

        return true
    }

    /**
     * A null field adds 0, so a group with both fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = groupId?.hashCode() ?: 0
        result = 31 * result + (groupName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserTagGroupVO(groupId=$groupId, groupName=$groupName)"
    }

}
