/*
 * Stores only the enum class, taken from the array's element type; readResolve rebuilds the
 * entries list from its constants.
 */
package app.enums

import java.io.Serializable

class EnumSerializer<E : Enum<E>>(entries: Array<E>) : Serializable {

    @Suppress("UNCHECKED_CAST")
    private val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    private fun readResolve(): Any = enumEntries(enumClass.enumConstants)

    private companion object {
        private const val serialVersionUID: Long = 0L
    }
}
