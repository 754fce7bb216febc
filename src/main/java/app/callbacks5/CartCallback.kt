package app.callbacks5

import android.content.Context

/**
 * The save-for-later widget whose product is being moved to the cart, with the screen it sits on;
 * the add-to-cart answer (CallbackDispatcher kind 10) reads both.
 */
class CartCallback(@JvmField val widget: SaveForLaterWidget, @JvmField val activity: Context)
