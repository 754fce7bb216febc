/*
 * Gives a read-only List its search, equality, hashing, iteration and text behaviour, built only
 * on size and the elements that subclasses supply. contains, indexOf, equals, hashCode and
 * toString all walk the elements in order. Sublists and list iterators are delegated to
 * ReadOnlySubList and ReadOnlyListIterator, which receive this list.
 */
package app.readonly

import app.format.ItemFormatter
import app.sequence.ListIteratorAdapter

/**
 * Base for read-only lists; subclasses supply [size] and the elements.
 */
abstract class ReadOnlyList<E> : List<E> {

    abstract override val size: Int

    override fun contains(element: E): Boolean {
        // This is a linear scan using ==, so null elements are matched as well.
        return any { it == element }
    }

    override fun containsAll(elements: Collection<E>): Boolean {
        // An empty collection gives true.
        return elements.all(::contains)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is List<*>) return false

        // Sizes are compared first, so the loop never calls next() on an exhausted otherIterator.
        if (size != other.size) return false

        val thisIterator = iterator()
        val otherIterator = other.iterator()

        while (thisIterator.hasNext()) {
            if (thisIterator.next() != otherIterator.next()) return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Follows the usual List hash. For [1, 2]: 31*1+1=32, then 31*32+2=994. A null element
        // counts as 0.
        return fold(1) { acc, item -> 31 * acc + (item?.hashCode() ?: 0) }
    }

    /**
     * Returns the first matching index, or -1 if there is none.
     */
    override fun indexOf(element: E): Int {
        forEachIndexed { index, item ->
            if (element == item) return index
        }
        return -1
    }

    override fun isEmpty(): Boolean = size == 0

    override fun iterator(): ListIteratorAdapter<E> {
        return ListIteratorAdapter(this, 3)
    }

    override fun lastIndexOf(element: E): Int {
        val i = listIterator(size)
        while (i.hasPrevious()) {
            // After previous(), nextIndex() is the index of the element just returned. In a list
            // of size 3 with a match at the end, this returns 2.
            if (i.previous() == element) return i.nextIndex()
        }
        return -1
    }

    override fun listIterator(): ReadOnlyListIterator<E> {
        return ReadOnlyListIterator(this, 0)
    }

    override fun listIterator(index: Int): ReadOnlyListIterator<E> {
        return ReadOnlyListIterator(this, index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): ReadOnlySubList<E> {
        return ReadOnlySubList(this, fromIndex, toIndex)
    }

    /**
     * An empty list prints "[]".
     */
    override fun toString(): String {
        return joinToString(
            prefix = "[",
            separator = ", ",
            postfix = "]",
            transform = ItemFormatter(this, 26)
        )
    }
}
