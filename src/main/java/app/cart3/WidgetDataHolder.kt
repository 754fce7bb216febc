package app.cart3

/**
 * A cart widget kept with the payload it was loaded with.
 */
class WidgetDataHolder {
    var widget: Any? = null
    var data: Any? = null
}
