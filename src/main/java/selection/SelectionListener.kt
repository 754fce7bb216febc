package selection

import app.pickupmap.PermissionDeniedDialog

/** The pick-up point list screens: the dialog shown when the location permission was refused. */
interface SelectionListener {
    fun onSelectionChanged(dialog: PermissionDeniedDialog)
}
