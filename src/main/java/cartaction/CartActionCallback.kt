package cartaction

/** Confirm and cancel of the cart's bulk-item dialog, for a wrapper holding its CartDialogHandler. */
interface CartActionCallback {
    fun onCartConfirm()
    fun onCartCancel()
}
