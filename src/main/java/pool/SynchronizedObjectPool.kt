package pool

/**
 * An object pool, which holds on a collection of [Any] objects, so as to reuse.
 * Thread-safe version of [ObjectPool], with every method synchronized.
 *
 */
internal class SynchronizedObjectPool(maxPoolSize: Int) : ObjectPool(maxPoolSize) {
  @JvmField
  val lock : Any = Any()

  override fun acquire(): Any? {
    // Both methods hold the same lock, so acquire and release never run at once on the pool's
    // state.
    return synchronized(lock) {
      super.acquire()
    }
  }

  override fun release(instance: Any): Boolean {
    return synchronized(lock) {
      super.release(instance)
    }
  }
}
