/*
 * A play mode maps the queue size and current index to a next index and to another index;
 * previousIndex reuses randomIndex unless an implementation overrides it.
 */
package app.player

interface PlayMode {
    fun type(): Int
    fun nextIndex(size: Int, currentIndex: Int): Int
    fun randomIndex(size: Int, currentIndex: Int): Int

    fun previousIndex(size: Int, currentIndex: Int): Int = randomIndex(size, currentIndex)
}
