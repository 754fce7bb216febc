package coroutine.internal

import coroutine.context.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.t_2

/**
 * Base class for lambda continuations with a given arity.
 */
abstract class ArityLambda(
    override val arity: Int,
    completion: Continuation<Any?>?
) : ContextContinuation(completion), FunctionBase<Any?> {
    /**
     * With no completion the text comes from t_2.a, otherwise from the base continuation.
     */
    override fun toString(): String =
        if (completion == null) t_2.a(this)
        else super.toString()
}
