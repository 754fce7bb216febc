package wrappers

import functions.ResultCallback2
import kotlin.jvm.internal.j_2

/**
 * The constructor casts the callback to j_2, so a callback of any other type fails right away.
 */
class FunctionWrapper(produceNewData: ResultCallback2) {
    val function: j_2

    init {
        function = produceNewData as j_2
    }
}
