/*
 * Exposes the values of a MapBuilder as a collection that can shrink but not grow. Removals and
 * clear go to the backing map, while add and addAll always throw.
 */
package app.collections

internal class MapValues<V> internal constructor(val backing: MapBuilder<*, V>) :
    AbstractMutableCollection<V>(), MutableCollection<V> {
    override val size: Int
        get() = backing.size

    override fun add(element: V) = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<V>) = throw UnsupportedOperationException()

    override fun clear() = backing.clear()

    override operator fun contains(element: V): Boolean = backing.containsValue(element)

    override fun isEmpty(): Boolean = backing.isEmpty()

    override operator fun iterator(): MutableIterator<V> = backing.valuesIterator()

    override fun remove(element: V): Boolean = backing.removeValue(element)

    override fun removeAll(elements: Collection<V>): Boolean {
        // This check comes first so that a built map rejects the call even when super would find
        // nothing to remove.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
