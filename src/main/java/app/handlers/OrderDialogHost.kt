package app.handlers

/** The order handler as the add-on and slot-change dialogs see it (context, fromOrderListing). */
typealias OrderDialogHost = OrderActionHandler
