package app.callbacks

/** An action kept to be run later, e.g. when a dialog's button is pressed. */
typealias PendingAction = () -> Any?
