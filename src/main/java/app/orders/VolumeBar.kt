package app.orders

/** The order handler as the order request callbacks see it (context, isMyOrder, dialog). */
typealias VolumeBar = app.handlers.OrderActionHandler
