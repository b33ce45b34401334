package app.collections

import java.io.Serializable

/**
 * Insertion-ordered map that is filled while being built and becomes read-only once built; the
 * backing store of BuilderSet and MapValues. Key operations return an index: addKey gives the new
 * entry's index, or a negative value when the key was already present; removeKey gives the removed
 * entry's index, or a negative value when the key was absent.
 */
internal class MapBuilder<K, V>(initialCapacity: Int) : Serializable {
    constructor() : this(8)

    private val entries = LinkedHashMap<K, V?>(initialCapacity)
    private var readOnly = false

    val size: Int
        get() = entries.size

    fun isEmpty(): Boolean = entries.isEmpty()

    fun isReadOnly(): Boolean = readOnly

    fun checkIsMutable() {
        if (readOnly) throw UnsupportedOperationException()
    }

    /**
     * Makes the map read-only and returns it.
     */
    fun build(): MapBuilder<K, V> {
        checkIsMutable()
        readOnly = true
        return this
    }

    fun clear() {
        checkIsMutable()
        entries.clear()
    }

    fun containsKey(key: K): Boolean = entries.containsKey(key)

    fun containsValue(value: V): Boolean = entries.containsValue(value)

    fun addKey(key: K): Int {
        checkIsMutable()
        if (entries.containsKey(key)) {
            return -(entries.keys.indexOf(key) + 1)
        }
        entries[key] = null
        return entries.size - 1
    }

    fun removeKey(key: K): Int {
        checkIsMutable()
        if (!entries.containsKey(key)) {
            return -1
        }
        val index = entries.keys.indexOf(key)
        entries.remove(key)
        return index
    }

    /**
     * Removes the first entry holding value.
     */
    fun removeValue(value: V): Boolean {
        checkIsMutable()
        val iterator = entries.entries.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().value == value) {
                iterator.remove()
                return true
            }
        }
        return false
    }

    fun keysIterator(): MutableIterator<K> = checkedIterator(entries.keys.iterator())

    @Suppress("UNCHECKED_CAST")
    fun valuesIterator(): MutableIterator<V> = checkedIterator(entries.values.iterator()) as MutableIterator<V>

    private fun <T> checkedIterator(iterator: MutableIterator<T>): MutableIterator<T> =
        object : MutableIterator<T> {
            override fun hasNext(): Boolean = iterator.hasNext()

            override fun next(): T = iterator.next()

            override fun remove() {
                checkIsMutable()
                iterator.remove()
            }
        }

    companion object {
        private val EMPTY = MapBuilder<Nothing, Nothing>(0).also { it.readOnly = true }

        /**
         * The shared empty, read-only map.
         */
        fun empty(): MapBuilder<Nothing, Nothing> = EMPTY
    }
}
