/*
 * Routes each draw of RandomSource to the java.util.Random that getRandom supplies, taking bit
 * draws from the top of nextInt.
 */
package app.random

import java.util.Random

/**
 * A RandomSource drawing from a java.util.Random.
 */
abstract class RandomBase : RandomSource() {
    abstract fun getRandom(): Random

    override fun nextBits(bitCount: Int): Int = takeUpperBits(getRandom().nextInt(), bitCount)

    override fun nextInt(): Int = getRandom().nextInt()

    override fun nextInt(until: Int): Int = getRandom().nextInt(until)
}
