/*
 * Gives RandomBase the java.util.Random that randoms returns on each getRandom call.
 */
package app.random

import java.util.Random

public class ThreadLocalRandomSource: RandomBase() {
    private val randoms = RandomThreadLocal()

    override fun getRandom(): Random {
        return randoms.get()
    }
}
