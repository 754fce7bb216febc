package wrappers

/**
 * Holds the callback it is given, of any kind: a lambda, a function reference or a function object.
 */
class FunctionWrapper(produceNewData: Function1<Any?, Any?>) {
    val function: Function1<Any?, Any?>

    init {
        function = produceNewData
    }
}
