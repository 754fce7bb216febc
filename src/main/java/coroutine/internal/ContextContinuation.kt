/*
 * Keeps a continuation's coroutine context and lazily builds its intercepted form, which
 * releaseIntercepted later tears down and replaces with ClosedMarker. The secondary constructor
 * takes the context from the completion, and reading context throws if it ended up null.
 */
package coroutine.internal

import app.concurrent.list.DispatchedContinuation
import app.concurrent.list.ReusableMarkers
import coroutine.context.Continuation
import coroutine.context.ContinuationInterceptorKey
import coroutine.context.CoroutineContext
import coroutine.dispatch.Dispatcher
import coroutine.dispatch.ReusableContinuation

/**
 * Base class for continuations that store their context and cache their intercepted form.
 */
abstract class ContextContinuation(
    completion: Continuation<Any?>?,
    context: CoroutineContext?
) : BaseContinuation(completion) {
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    private val _context: CoroutineContext? = context

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * Built once and then cached: with an interceptor in the context it is a
     * DispatchedContinuation wrapping this, otherwise it is this itself.
     */
    fun intercepted(): Continuation<Any?> = intercepted
        ?: (context.get(ContinuationInterceptorKey)?.let { DispatchedContinuation(it as Dispatcher, this) }
            ?: this).also { intercepted = it }


    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            // The interceptor must still be present in the context
            context.get(ContinuationInterceptorKey)!!
            val dispatched = intercepted as DispatchedContinuation<*>
            // Wait while the reusable slot is claimed
            while (DispatchedContinuation.reusableUpdater.get(dispatched) === ReusableMarkers.CLAIMED) {
            }
            val reusable = DispatchedContinuation.reusableUpdater.get(dispatched) as? ReusableContinuation<*>
            reusable?.detach()
        }
        this.intercepted = ClosedMarker
    }
}
