package app.random2

import app.random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {

    /**
     * Looked up per call, so each thread uses its own generator; until is exclusive and must
     * exceed from.
     */
    override fun nextIntInRange(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override val javaRandom: Random
        get() = ThreadLocalRandom.current()
}
