/*
 * Presents the keys of a MapBuilder as a mutable set. Each lookup and single-element change goes
 * straight to the backing map. The bulk operations first check that the map is still mutable, then
 * fall back to the AbstractMutableSet loops. build() freezes the shared backing map, and only
 * after that can the set be serialized.
 */
package app.collections

import java.io.NotSerializableException
import java.io.Serializable

internal class BuilderSet<E> : AbstractMutableSet<E>, MutableSet<E>, Serializable {
    private val backing: MapBuilder<E, *>

    internal constructor(backing: MapBuilder<E, *>) {
        this.backing = backing
    }

    internal constructor() {
        backing = MapBuilder<E, Any>()
    }

    internal constructor(capacity: Int) {
        backing = MapBuilder<E, Any>(capacity)
    }

    @Throws(NotSerializableException::class)
    private fun writeReplace(): Any {
        // Serialization goes through a SerializedCollection proxy only when backing reports
        // read-only; while the map is still mutable this throws.
        if (backing.isReadOnly()) return SerializedCollection(this, 1)
        throw NotSerializableException("The set cannot be serialized while it is being built.")
    }

    override val size: Int
        get() = backing.size

    override fun add(element: E): Boolean = backing.addKey(element) >= 0

    override fun addAll(elements: Collection<E>): Boolean {
        // This check comes first so that a built set rejects the call even for an empty
        // collection, where super would never call add.
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    internal fun build(): Set<E> {
        backing.build()
        // A built set with no elements is replaced by the shared EMPTY instance, so every empty
        // build returns the same object.
        return if (size > 0) this else EMPTY
    }

    override fun clear() = backing.clear()

    override operator fun contains(element: E): Boolean = backing.containsKey(element)

    override fun isEmpty(): Boolean = backing.isEmpty()

    override operator fun iterator(): MutableIterator<E> = backing.keysIterator()

    override fun remove(element: E): Boolean = backing.removeKey(element) >= 0

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    companion object {
        val EMPTY = BuilderSet<Nothing>(MapBuilder.empty())
    }
}
