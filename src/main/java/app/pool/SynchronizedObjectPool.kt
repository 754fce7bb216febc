/*
 * Runs acquire and addIfAbsent under a private lock, so concurrent calls to them do not
 * interleave. maxPoolSize must be above zero, as the base constructor requires.
 */
package app.pool

internal class SynchronizedObjectPool<T : Any>(maxPoolSize: Int) : ObjectPool<T>(maxPoolSize = maxPoolSize) {
    private val lock = Any()

    override fun acquire(): T? {
        return synchronized(lock) { super.acquire() }
    }

    override fun addIfAbsent(instance: Any): Boolean {
        return synchronized(lock) { super.addIfAbsent(instance) }
    }
}
