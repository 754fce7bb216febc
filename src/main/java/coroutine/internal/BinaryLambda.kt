/*
 * Fixes a lambda continuation's arity at two and, when completion is null, renders itself through
 * t_2.a instead of the inherited toString.
 */
package coroutine.internal

import coroutine.context.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.t_2

/**
 * Lambda continuation with a fixed arity of two.
 */
abstract class BinaryLambda(
    completion: Continuation<Any?>?
) : LambdaContinuation(completion), FunctionBase<Any?> {

    final override val arity: Int = 2

    final override fun toString(): String =
        if (completion == null) t_2.a(this)
        else super.toString()
}
