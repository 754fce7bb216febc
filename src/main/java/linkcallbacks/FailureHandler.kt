package linkcallbacks

/** Making a referral link failed: hides the loader and hands the failure to [onFailed]. */
class FailureHandler(
    private val kind: Int,
    private val loader: (Boolean) -> Unit,
    private val onFailed: (Any?) -> Any?
) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        loader(false)
        onFailed(error as? Exception ?: Exception(error?.toString() ?: "Link could not be created"))
    }
}
