/*
 * Keeps released objects in a fixed-size array used as a stack, so acquire returns the most
 * recently stored instance. Capacity is fixed at construction, 256 by default, and never grows.
 */
package app.pool

open class ObjectPool<T : Any> {
    private val pool: Array<Any?>

    var size: Int = 0
        private set

    constructor(maxPoolSize: Int) {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxPoolSize)
    }

    constructor() {
        pool = arrayOfNulls(256)
    }

    /**
     * Clears the slot it takes from, so the pool keeps no reference to a handed-out object; an
     * empty pool returns null.
     */
    open fun acquire(): T? {
        if (size > 0) {
            val index = size - 1
            val element = pool[index]
            pool[index] = null
            size--
            return element as T
        }
        return null
    }

    /**
     * When the pool is full the instance is dropped without notice, and unlike addIfAbsent no
     * duplicate check is made.
     */
    open fun release(instance: T) {
        if (size < pool.size) {
            pool[size] = instance
            size++
        }
    }

    /**
     * Scans every slot by identity and throws if the instance is already stored. Otherwise it
     * returns false when full and true after storing the instance.
     */
    open fun addIfAbsent(instance: Any): Boolean {
        val size = size
        val pool = pool
        if (pool.any { it === instance }) {
            throw IllegalStateException("Already in the pool!")
        } else {
            var added = false
            if (size < pool.size) {
                pool[size] = instance
                added = true
                this.size = size + 1
            }
            return added
        }
    }
}
