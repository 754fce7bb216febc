package app.cart

/**
 * Host of the cart-update sheet: told when the user asks to review the changed cart.
 */
interface CartDialogCallback {
    fun onReloadRequested()
}
