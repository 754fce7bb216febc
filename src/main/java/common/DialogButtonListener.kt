package common

/** Told which button of a confirm dialog was pressed (the add-on dialog of the order screens). */
typealias DialogButtonListener = app.pref.DialogCallback
