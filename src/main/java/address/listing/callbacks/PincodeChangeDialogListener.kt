/*
 * Listens for the buttons of the change-location dialog on the address-listing screen. On the
 * positive button it logs Change_Pincode_Yes when the activity's pincode differs from the selected
 * address's, then returns the selected address. On the negative button it only logs
 * Change_Pincode_No under the same mismatch, and any other button is ignored.
 */
package address.listing.callbacks

import app.pref.DialogButton
import app.pref.DialogListener
import `in`.dmart.address.v5.activities.AddressListingV5Activity

class PincodeChangeDialogListener(private val activity: AddressListingV5Activity) :
    DialogListener {
    override fun onDialogResult(button: DialogButton) {
        if (button == DialogButton.POSITIVE) {
            if (activity.pincode != activity.selectedAddress?.pincode) {
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(activity, null, null, "Change_Pincode_Yes", null, 118)
            }
            activity.returnSelectedAddress(activity.selectedAddress)
        }
        // A null selected address counts as a mismatch unless the activity's pincode is also null.
        if (button == DialogButton.NEGATIVE && activity.pincode != activity.selectedAddress?.pincode) {
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(activity, null, null, "Change_Pincode_No", null, 118)
        }
    }
}
