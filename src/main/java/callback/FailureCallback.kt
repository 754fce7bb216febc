package callback

/** Told of a request that failed; [error] is whatever the request reports (a message, an error body or an exception). */
fun interface FailureCallback {
    fun invoke(error: Any?): Any?
}
