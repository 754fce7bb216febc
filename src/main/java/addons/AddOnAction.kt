package addons

/** A screen that can start adding items to an order (the add-on dialog's positive button). */
interface AddOnAction {
    fun start()
}
