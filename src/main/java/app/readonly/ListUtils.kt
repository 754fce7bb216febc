package app.readonly

import app.errors.AppUtils

/**
 * List helpers: index lookups that give null outside the list, copies, joins and sorting.
 */
object ListUtils {

    /** The element at [index], or null when the index is outside the list. */
    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)

    @JvmStatic
    fun <T> getItemAt(index: Int, list: List<T>): T? = getOrNull(index, list)

    @JvmStatic
    fun <T> elementAt(index: Int, list: List<T>): T? = getOrNull(index, list)

    @JvmStatic
    fun <T> safeGet(index: Int, list: List<T>): T? = getOrNull(index, list)

    @JvmStatic
    fun <T> itemAt(index: Int, list: List<T>): T? = getOrNull(index, list)

    @JvmStatic
    fun <T> getItemOrNull(index: Int, list: List<T>): T? = getOrNull(index, list)

    @JvmStatic
    fun <T> toArrayList(items: Collection<T>): ArrayList<T> = ArrayList(items)

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> h0(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> copyList(items: Iterable<T>): ArrayList<T> = items.toCollection(ArrayList())

    @JvmStatic
    fun <T> toMutableList(items: Iterable<T>): MutableList<T> = items.toMutableList()

    @JvmStatic
    fun <T> toSet(items: Iterable<T>): Set<T> = items.toSet()

    @JvmStatic
    fun <T> sortByOrder(items: Iterable<T>, comparator: Comparator<in T>): List<T> = items.sortedWith(comparator)

    @JvmStatic
    fun <T> contains(items: Iterable<T>, item: T): Boolean = items.contains(item)

    @JvmStatic
    fun <T> containsItem(items: Iterable<T>, item: T): Boolean = items.contains(item)

    /** The list's size when it is a collection, otherwise 10; used as a starting capacity. */
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>): Int = if (items is Collection<*>) items.size else 10

    /**
     * Joins the items with [separator] between the given [prefix] and [postfix] (none when null),
     * each item written through [transform] when there is one. [mask] tells which arguments were
     * left at their defaults and is not needed here.
     */
    @JvmStatic
    fun <T> join(items: Iterable<T>, separator: String, prefix: String?, postfix: String?, transform: ((T) -> Any?)?, mask: Int): String =
        items.joinToString(separator, prefix ?: "", postfix ?: "") { (if (transform != null) transform(it) else it).toString() }

    @JvmStatic
    fun <T> joinToString(items: Iterable<T>, separator: String, prefix: String?, postfix: String?, transform: ((T) -> Any?)?, mask: Int): String =
        join(items, separator, prefix, postfix, transform, mask)

    @JvmStatic
    fun getBannerImagePath(): String = AppUtils.getBannerImagePath()
}
