package wrappers

import kotlin.jvm.internal.FunctionAdapter

/**
 * The constructor casts the callback to FunctionAdapter, so a callback of any other type fails right away.
 */
class FunctionWrapper(produceNewData: Function1<Any?, Any?>) {
    val function: FunctionAdapter

    init {
        function = produceNewData as FunctionAdapter
    }
}
