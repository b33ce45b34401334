package app.collections

import java.io.Serializable

/**
 * What a built collection is written as when serialized; it reads back as a read-only copy: a set
 * for tag 1, a list otherwise.
 */
internal class SerializedCollection(collection: Collection<*>, private val tag: Int) : Serializable {
    private val elements: ArrayList<Any?> = ArrayList(collection)

    private fun readResolve(): Any =
        if (tag == 1) java.util.Collections.unmodifiableSet(LinkedHashSet(elements))
        else java.util.Collections.unmodifiableList(ArrayList(elements))

    private companion object {
        private const val serialVersionUID: Long = 0L
    }
}
