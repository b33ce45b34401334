package app.random

/**
 * Fails unless until is greater than from.
 */
fun checkRangeBounds(from: Int, until: Int) {
    require(until > from) { "Random range is empty: [$from, $until)." }
}

/**
 * The base-2 logarithm of a positive value, rounded down: 8 gives 3.
 */
fun fastLog2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)

/**
 * The upper bitCount bits of value as a non-negative number; 0 bits give 0.
 */
fun takeUpperBits(value: Int, bitCount: Int): Int =
    value.ushr(32 - bitCount) and (-bitCount).shr(31)
