/*
 * Read-only list over an enum constants array; lookups go straight to a constant's ordinal instead
 * of scanning, and serialization writes an EnumSerializer in its place.
 */
package app.enums

import java.io.Serializable

class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {

    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        return entries[index]
    }

    /**
     * True only if the slot at the element's ordinal holds that same instance.
     */
    override fun contains(element: T): Boolean = element.ordinal in entries.indices && entries[element.ordinal] === element

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (ordinal in entries.indices && entries[ordinal] === element) ordinal else -1
    }

    /**
     * Each constant appears once, so its last index equals its first.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
    private fun writeReplace(): Any = EnumSerializer<T>(entries)
}
