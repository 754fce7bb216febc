package resource

/**
 * Gets the result of a resource fetched through ApiManager.callWithCallback: the parsed JSON with
 * the request code, or the exception that stopped it.
 */
interface ResourceCallback {
    fun onResult(result: Any?, requestCode: Int)

    fun onError(e: Exception)
}
