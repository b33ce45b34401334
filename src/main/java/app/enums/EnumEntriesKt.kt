/*
 * Wraps an enum constants array as an array-backed EnumEntries list.
 */
package app.enums

public fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> {
    return EnumEntriesList(entries)
}
