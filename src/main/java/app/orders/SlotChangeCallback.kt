package app.orders

/** Told when a shipment's new slot is confirmed (onConfirmed). */
typealias SlotChangeCallback = app.handlers.ActionCallback
