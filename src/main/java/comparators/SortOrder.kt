/*
 * Orders Comparable values naturally when direction is 0 and in reverse for any other direction.
 */
package comparators

import java.util.Comparator

class SortOrder(@JvmField val direction: Int) : Comparator<Comparable<Any>> {

    companion object {
        @JvmField
        val ASCENDING = SortOrder(0)

        @JvmField
        val DESCENDING = SortOrder(1)
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return when (direction) {
            0 -> a.compareTo(b)
            else -> b.compareTo(a)
        }
    }

    /**
     * Returns the shared opposite instance; any non-zero direction maps to ASCENDING.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        return when (direction) {
            0 -> DESCENDING
            else -> ASCENDING
        }
    }
}
