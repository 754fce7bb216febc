package app.callbacks3

import app.callback.CartHelper

/**
 * Posted by SplashActivity: posts the offline cart's changed lines.
 */
class CartSyncTask(private val manager: CartSyncManager, private val kind: Int) : Runnable {
    override fun run() {
        manager.sync(CartHelper.loadCart(), null)
    }
}
