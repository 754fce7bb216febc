package app.orders

/** Confirmation of a slot change (kind 1): tracked, then the slot callback is told. */
typealias ConfirmActionListener = app.handlers.TaggedHandler
