package app.callbacks

import app.home.widgets.DelegatingAction

/** The product widget's answer to its product details sheet being closed (a method reference of the widget). */
typealias WidgetActionCallback = DelegatingAction
