package app.taltavia

import app.cart.CartActionListener

/** The widget that the product cards of a WidgetAdapter report their cart changes to. */
typealias TaltaViaListener = CartActionListener
