/*
 * Holds a text paired with a weight, with equality, hashing and string form all built from both
 * fields; the 1 to 10 range on weight is a lint hint and is not checked at runtime.
 */
package com.seldatra.ilisten.story.ui.view

import androidx.annotation.IntRange

class CirclePackingVO(
    val text: String,
    @param:IntRange(from = 1, to = 10) val weight: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CirclePackingVO) return false

        val that = other
        if (text != that.text) return false
        if (weight != that.weight) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // Folds the weight into the text hash with multiplier 31, for example a text hash of 7 and
        // weight 3 give 31 * 7 + 3 = 220.
        result = 31 * result + weight
        return result
    }

    override fun toString(): String {
        return "CirclePackingVO(text=" + text + ", weight=" + weight + ")"
    }
}
