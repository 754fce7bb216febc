/*
 * Handles clicks on the address map screen, with the action number given at construction choosing
 * what a click does. Actions 0 and 1 raise the activity's pendingCameraMove flag and ask its
 * locationHelper for a location. Action 2 clears the search box and hides the keyboard. Action 3
 * checks the entered address and pin code, then either opens the add-address step or fetches an
 * address for the current coordinates. Any other number shows or hides the map-type panel. All
 * state is read from and written to the activity passed in.
 */
package address.listing.callbacks

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ui.util.AppUiUtils
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.address.v5.activities.AddressMapActivity
import app.errors.AppUtils

class ClickHandler(val activity: AddressMapActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Actions 0 and 1 do the same work and differ only in the event label handed to
            // AppUiUtils.openDeepLink.
            0 -> {
                activity.let {
                    AppUiUtils.openDeepLink(it, "Address_Turn_On_Location_Click")
                    // The flag is set before requestLocation is called, so it is already in place
                    // if the result arrives during that call.
                    it.pendingCameraMove = true
                    it.locationHelper?.requestLocation(true)
                }
            }

            1 -> {
                activity.let {
                    AppUiUtils.openDeepLink(it, "Current_Location_Click")
                    it.pendingCameraMove = true
                    it.locationHelper?.requestLocation(true)
                }
            }

            2 -> {
                activity.binding3.searchInput.text.clear()
                // Any exception while getting or using the input method service is swallowed. The
                // search text has already been cleared by then.
                try{
                    //hide keyboard
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                            as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        activity.binding3.searchInput.windowToken,
                        0
                    )
                }catch (ignored: Exception){
                }
            }

            // Each check below returns silently with no message to the user. By that point
            // hideMapTypes and the confirm event have already run.
            3 -> {
                activity.let {
                    it.hideMapTypes()
                    SharedHelpers.logEventWithMask(
                        it, null, null, "Address_Map_Confirm_Click"
                    )

                    if (it.binding3.addressInput.text.toString().trim().isBlank()) {
                        return
                    }

                    if (it.pinCode.isNullOrBlank() || it.pinCode!!.trim().isBlank()) {
                        return
                    }

                    val pinCode: String = it.pinCode!!.trim()
                    // After trimming, the pin must be exactly 6 characters, all digits. For
                    // example, " 400001 " passes, "40001" fails on length, and "4000O1" fails at
                    // the letter. Char.isDigit accepts any Unicode decimal digit, not only 0-9.
                    if (pinCode.isBlank() || pinCode.length != 6) {
                        return
                    }
                    for (char in pinCode) {
                        if (!char.isDigit()) return
                    }
                    val locality = it.locality
                    // When both locality and addressLine1 are known, the add-address step opens
                    // directly and no network fetch happens.
                    if (!locality.isNullOrBlank() && !it.addressLine1.isNullOrBlank()) {
                        it.openAddAddress(locality)
                        return
                    }
                    val lat = it.latitude
                    val lng = it.longitude

                    // A missing locality is logged with the pin, the place id and the coordinates
                    // joined by "|", such as "19.07|72.87". The code then still goes on to the
                    // fetch below.
                    if (locality.isNullOrBlank()) {
                        val searchTerm = it.pinCode
                        val uniqueId = it.placeId
                        val point = "${lat}|${lng}"
                        val bundle = Bundle()
                        bundle.putString("searchTerm", searchTerm ?: "")
                        bundle.putString("uniqueId", uniqueId ?: "")
                        bundle.putString("title", point)
                        SharedHelpers.logEventWithMask(it, null, null, "Address_Area_Not_Available", bundle)
                    }
                    it.showLoadingDialog()

                    // The fetch gets the activity's current latitude and longitude, plus three
                    // helper objects built on this activity.
                    it.viewModel.fetchAddressForLocation(
                        lat,
                        lng,
                        AddressResponseHandler(it, 0),
                        AddressViewUpdater(it, 0),
                        AddressMapInvoker(it, 1)
                    )
                }
            }

            else -> {
                // This branch runs for any action other than 0 to 3.
                activity.let {
                    SharedHelpers.logEventWithMask(it, null, null, "Address_Map_Type_Click")
                    // If the panel is visible, it is hidden through hideMapTypes. If it is gone,
                    // both the panel and its background are shown. A panel in any other state,
                    // such as invisible, is left as it is.
                    if (AppUtils.isVisible(it.binding3.mapTypeLayout)) {
                        it.hideMapTypes()
                    } else if (AppUtils.isGone(it.binding3.mapTypeLayout)) {
                        AppUtils.showView(it.binding3.mapTypeLayout)
                        AppUtils.showView(it.binding3.mapTypeBackground)
                    }
                }
            }
        }
    }
}
