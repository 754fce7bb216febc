package app.orders

/** Told when an order was cancelled (onCancelled) or the cancel dialog closed (onDismissed). */
typealias CancelOrderCallback = app.handlers.CancelDialogCallback
