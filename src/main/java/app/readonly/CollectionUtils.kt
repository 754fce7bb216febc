package app.readonly

/**
 * Fixed lists built from arrays or arguments, and the error for an index that wrapped around.
 */
object CollectionUtils {

    @JvmStatic
    @JvmName("asListOfArray")
    fun <T> asList(items: Array<out T>): List<T> = items.asList()

    @JvmStatic
    fun <T> asList(vararg items: T): List<T> = items.asList()

    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = items.asList()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun addAll(target: MutableCollection<*>, items: Iterable<*>): Boolean = (target as MutableCollection<Any?>).addAll(items)

    /** Reports an index counter that overflowed while walking a collection. */
    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
