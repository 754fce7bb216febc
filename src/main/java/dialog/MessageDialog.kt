package dialog

/** A message dialog, as its listeners are handed it. */
typealias MessageDialog = android.content.DialogInterface
