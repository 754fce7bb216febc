package pinflow

import app.base.BaseActivity

/**
 * A screen whose pincode change the server confirmed (TaggedHandler kind 17): it hides its loader,
 * and then either reloads its page for a new store or fetches the config features again.
 */
interface PincodeController {
    val multiFCPresenter: StoreReloader
    val featureHost: BaseActivity?

    fun hideLoader()

    /** Reloads the page for the store the new pincode belongs to. */
    fun interface StoreReloader {
        fun refresh(force: Boolean)
    }
}
