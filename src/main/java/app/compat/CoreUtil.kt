/*
 * Helpers for taking a list window around an index, printing a Bundle, and joining a throwable's
 * cause chain.
 */
package app.compat

import android.os.Bundle
import kotlin.math.max
import kotlin.math.min

/**
 * Returns up to count items around center, shifted inward at the list ends; a negative count
 * returns all. For 10 items and center 5, count 5 gives indices 3..7 and count 4 gives 4..7.
 */
fun <T> sliceAround(list: List<T>, center: Int, count: Int): List<T> {
    if (count <= -1) return list

    val clipped = list.size
    val half = (count - count % 2) / 2
    var rightIndex = center + half
    val leftCount = when {
        center < 0 -> {
            return list.subList(0, min(count, clipped))
        }

        rightIndex >= clipped -> {
            rightIndex = clipped - 1
            max(clipped - count, 0)
        }

        center - half < 0 -> {
            rightIndex = min(count - 1, clipped - 1)
            0
        }

        else -> max(rightIndex - count + 1, 0)
    }

    return list.subList(leftCount, rightIndex + 1)
}

fun bundleToString(bundle: Bundle?): String? {
    return bundle?.keySet()?.mapNotNull {
        "$it=${bundle.get(it)}"
    }?.joinToString(", ")
}

/**
 * Joins this throwable and its causes with " > ", keeping at most maxDepth entries: A caused by B
 * gives "A > B".
 */
fun Throwable.buildCauseChain(
    depth: Int = 0,
    maxDepth: Int = 10,
    accumulatedText: String? = null
): String {
    if (depth >= maxDepth) {
        return accumulatedText ?: ""
    }

    return cause?.buildCauseChain(
        depth + 1,
        maxDepth,
        StringBuilder().apply {
            append(
                if (depth == 0) {
                    accumulatedText?.let { "$accumulatedText > " } ?: ""
                } else {
                    ("$accumulatedText > ")
                }
            )
            append(this@buildCauseChain)
        }.toString()
    ) ?: (accumulatedText?.let { "$it > $this" } ?: "$this")
}
