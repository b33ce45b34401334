/*
 * Defines a random source whose subclasses supply raw bits and ints; bounded nextInt is built on
 * these through power-of-two bit draws or rejection sampling. The Default companion forwards every
 * call to a platform-created instance and serializes as a proxy that resolves back to Default.
 */
package app.random

import app.platform.PlatformRandomSource
import java.io.Serializable

abstract class RandomSource {
    abstract fun nextBits(bitCount: Int): Int

    abstract fun nextInt(): Int

    open fun nextInt(until: Int): Int = nextInt(0, until)

    open fun nextInt(from: Int, until: Int): Int {
        checkRangeBounds(from, until)
        val n = until - from
        if (n <= 0 && n != Int.MIN_VALUE) {
            // The range does not fit into a positive Int: draw until a value falls inside it
            var rnd: Int
            do {
                rnd = nextInt()
            } while (from > rnd || rnd >= until)
            return rnd
        }
        var bits: Int
        // For n = 8 the test holds, and nextBits(3) gives 0..7 directly.
        if ((-n and n) == n) {
            // n is a power of two
            bits = nextBits(fastLog2(n))
        } else {
            var v: Int
            do {
                // ushr 1 keeps v in 0..Int.MAX_VALUE. The loop rejects any v whose block of n
                // values would overflow: for n = 10 and v = 2147483647, bits is 7 and 2147483640 +
                // 9 overflows, so it redraws to avoid bias.
                v = nextInt() ushr 1
                bits = v % n
            } while (v - bits + (n - 1) < 0)
        }
        return from + bits
    }

    companion object Default : RandomSource(), Serializable {
        private val IMPLEMENTATION: RandomSource = PlatformRandomSource.instance.create()

        override fun nextBits(bitCount: Int): Int = IMPLEMENTATION.nextBits(bitCount)

        override fun nextInt(): Int = IMPLEMENTATION.nextInt()

        override fun nextInt(until: Int): Int = IMPLEMENTATION.nextInt(until)

        override fun nextInt(from: Int, until: Int): Int = IMPLEMENTATION.nextInt(from, until)

        private fun writeReplace(): Any = SerializationProxy

        private object SerializationProxy : Serializable {
            private const val serialVersionUID: Long = 0L

            private fun readResolve(): Any = RandomSource.Default
        }
    }
}
