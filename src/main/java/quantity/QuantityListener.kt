package quantity

/** Told the new quantity of a cart item after a cart change (CallbackHolder's cart callback). */
interface QuantityListener {
    fun onQuantityChanged(quantity: Int)
}
