/*
 * Draws random numbers from the calling thread's ThreadLocalRandom instead of a single shared
 * generator.
 */
package app.random2

import app.random.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomBase() {

    /**
     * The result is at least from and below until; from >= until throws.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun getRandom(): Random = ThreadLocalRandom.current()
}
