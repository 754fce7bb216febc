/*
 * Presents an enum constants array as a read-only List. contains and indexOf jump straight to the
 * constant's ordinal instead of scanning.
 */
package app.enums

import java.io.Serializable

class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(), Serializable {
    override val size: Int get() = entries.size

    override fun contains(element: E): Boolean {
        val index = element.ordinal
        // The identity check returns false when the array is not in ordinal order at that slot or
        // the constant lies outside it.
        return index in entries.indices && entries[index] === element
    }

    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: E): Int {
        val index = element.ordinal
        return if (index in entries.indices && entries[index] === element) index else -1
    }

    override fun lastIndexOf(element: E): Int = indexOf(element)
}
