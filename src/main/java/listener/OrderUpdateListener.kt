package listener

/** Told when the order on screen was changed elsewhere and must reload. */
interface OrderUpdateListener {
    fun onOrderUpdated()
}
