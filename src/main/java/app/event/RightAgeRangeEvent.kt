/*
 * Wraps an optional ReadingStage that is also exposed as value. Equality relies on the stage's own
 * equals, and a missing stage hashes to 0.
 */
package app.event

import app.content.model.ReadingStage

class RightAgeRangeEvent(
    var bean: ReadingStage? = null
) {
    val value: ReadingStage?
        get() = bean

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RightAgeRangeEvent) return false
        if (bean != other.bean) return false
        return true
    }

    override fun hashCode(): Int {
        return bean?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "RightAgeRangeEvent(bean=$bean)"
    }
}
