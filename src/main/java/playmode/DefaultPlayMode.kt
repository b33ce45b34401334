package playmode

import app.player.PlayMode

/**
 * Plays the queue in order and stops at either end. In the names of PlayMode, nextIndex gives the
 * item before the current one (MediaQueue.getNextMedia, used to skip back), randomIndex the item
 * after it (MediaQueue.getLastMedia, used to skip on) and previousIndex the item to go on with
 * after a completion (MediaQueue.getFirstMedia). -1 stands for none.
 */
open class DefaultPlayMode(private val type: Int = 0) : PlayMode {
    override fun type(): Int = type

    override fun nextIndex(size: Int, currentIndex: Int): Int {
        val index = currentIndex - 1
        return if (index in 0 until size) index else -1
    }

    override fun randomIndex(size: Int, currentIndex: Int): Int {
        val index = currentIndex + 1
        return if (index in 0 until size) index else -1
    }
}

/**
 * Mode 11: skipping moves through the queue in order, but a completed item is played again.
 */
class SingleLoopPlayMode : DefaultPlayMode(PlayModeFactory.MODE_SINGLE) {
    override fun previousIndex(size: Int, currentIndex: Int): Int {
        return if (currentIndex in 0 until size) currentIndex else -1
    }
}

/**
 * Mode 20: skipping on and going on after a completion pick another item at random; skipping
 * back keeps the queue order.
 */
class RandomPlayMode : DefaultPlayMode(PlayModeFactory.MODE_RANDOM) {
    override fun randomIndex(size: Int, currentIndex: Int): Int {
        if (size <= 0) {
            return -1
        }
        if (size == 1 || currentIndex !in 0 until size) {
            return (0 until size).random()
        }
        // Any index but the current one.
        val index = (0 until size - 1).random()
        return if (index >= currentIndex) index + 1 else index
    }
}
