package app.taltavia

import app.home.widgets.DelegatingAction

/** The product widget's refresh after the promo bottom sheet (a method reference of the widget). */
typealias TaltaViaCallback = DelegatingAction
