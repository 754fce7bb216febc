package requests

import java.util.concurrent.atomic.AtomicInteger

/** Request codes for calls that must not share one: each [next] gives a code not given before. */
object RequestCodes {
    private val counter = AtomicInteger(1000)

    @JvmStatic
    fun next(): Int = counter.incrementAndGet()
}
