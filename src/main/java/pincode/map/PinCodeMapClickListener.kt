/*
 * Handles every click on the pin code map screen, with the behaviour chosen by a mode number set
 * at construction. Modes 0 and 1 log an event and request the location. Mode 2 clears the search
 * box. Mode 3 confirms a pin code. Any other mode toggles the map-type grid. The confirm path
 * checks the pin code and address, then either sends a confirm request whose answer
 * ConfirmPinCodeCallback handles, or closes the activity at once with the result extras.
 */
package pincode.map

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.dialogs.ActionHandler
import app.quaretia.view.AppUtils
import app.pref.SharedPrefs
import api.ApiManager
import app.text.StringUtils
import app.errors.AppUtils as ViewUtils
import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.pincode.v2.confirm.ConfirmPinCodeRequest
import `in`.dmart.pincode.v3.PinCodeMapActivity
import pincode.SearchResultFactory

class PinCodeMapClickListener(
    private val activity: PinCodeMapActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                AppUtils.logEvent(activity, "PC_Map_Turn_On_Location_Click")
                // Set before the request so the flag is already true when the request's outcome is
                // handled.
                activity.pendingCameraMove = true
                activity.permissionHelper?.requestLocation(true)
            }
            1 -> {
                AppUtils.logEvent(activity, "PC_Map_Current_Location_Click")
                activity.pendingCameraMove = true
                activity.permissionHelper?.requestLocation(true)
            }
            2 -> {
                activity.binding.emailInput.text.clear()
                // The input is cleared before this block, so a failure to reach or use the
                // keyboard service still leaves it empty.
                try {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(activity.binding.emailInput.windowToken, 0)
                } catch (ignored: Exception) {
                }
            }
            3 -> {
                activity.hideMapTypeList()
                // While firstRow is visible the button only focuses the search box and shows the
                // keyboard; no confirm happens.
                if (ViewUtils.isVisible(activity.binding.firstRow)) {
                    activity.binding.emailInput.requestFocus()
                    val searchInput = activity.binding.emailInput
                    try {
                        searchInput.requestFocus()
                        val imm = searchInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT)
                    } catch (ignored: Exception) {
                    }
                    SharedHelpers.logEventWithMask(activity, null, null, "PinCode_Map_Unserviceable_Click")
                } else {
                    SharedHelpers.logEventWithMask(activity, null, null, "PinCode_Map_Confirm_Click")
                    val primaryText = StringUtils.trim(activity.binding.detailTwo.text.toString()).toString()
                    val secondaryText = StringUtils.trim(activity.binding.detailOne.text.toString()).toString()
                    val pinArea = activity.pinCodeDetails
                        ?.storePincodeDetails?.area
                    // Incomplete when both address lines are blank or the area is null or blank.
                    // For example, primary "" with secondary "Sector 5" and area "X" gives false.
                    // It is computed here but checked only after the pin code tests.
                    val isAddressIncomplete = (StringUtils.isBlank(primaryText) && StringUtils.isBlank(secondaryText)) || pinArea == null || StringUtils.isBlank(pinArea)

                    val searchTerm = activity.searchTerm
                    // Each failed check returns silently, with no message and the screen left
                    // open.
                    if (searchTerm == null || StringUtils.isBlank(searchTerm)) {
                        return
                    }

                    // The pin code must be exactly six digits
                    val pinCodeValue = activity.searchTerm?.let { StringUtils.trim(it).toString() }
                    // Checked after trimming: " 400070 " passes, while "400 070" has length 7 and
                    // stops here.
                    if (pinCodeValue == null || StringUtils.isBlank(pinCodeValue) || pinCodeValue.length != 6) {
                        return
                    }

                    // Character.isDigit also accepts non-ASCII Unicode digits.
                    for (i in 0 until pinCodeValue.length) {
                        if (!Character.isDigit(pinCodeValue.get(i))) {
                            return
                        }
                    }

                    if (isAddressIncomplete) {
                        return
                    }

                    // Saved before the branch, so both paths store the area even if the server
                    // call later fails.
                    SharedPrefs.putString(
                        "pincodearea",
                        activity.pinCodeDetails?.storePincodeDetails?.area
                    )
                    // Logged-in users confirm the pin code with the server first
                    if (SharedAppState.getDmToken() != null && SharedAppState.getDmToken().let { it == null || !StringUtils.isBlank(it) }) {
                        // ConfirmPinCodeCallback hides this loading state when the answer arrives.
                        activity.showLoading()

                        val line1 = StringUtils.trim(activity.binding.detailTwo.text.toString()).toString()
                        val line2 = StringUtils.trim(activity.binding.detailOne.text.toString()).toString()
                        activity.viewModel

                        val area = activity.pinCodeDetails?.storePincodeDetails?.area
                        val pincode = activity.searchTerm
                        val uniqueId = activity.pinCodeDetails?.storePincodeDetails?.storePincodeDetailsId
                        val lat = activity.latitude.toString()
                        val lng = activity.longitude.toString()
                        val callback = ConfirmPinCodeCallback(activity, line1, line2)
                        val viewUpdater = SuggestionViewUpdater(activity, 0)
                        // Joins the trimmed lines. "A" and "B" give "A, B"; a blank line1 gives
                        // line2; a blank line2 gives "A"; two blank lines give the blank line2.
                        var formattedAddress = line1
                        if (!StringUtils.isBlank(line1)) {
                            if (!StringUtils.isBlank(line2)) {
                                formattedAddress = StringUtils.concat(line1, ", ", line2)
                            }
                        } else {
                            formattedAddress = line2
                        }
                        val request = ConfirmPinCodeRequest()
                        request.area = area
                        request.pincode = pincode
                        request.storePincodeDetailsId = uniqueId
                        request.lat = lat
                        request.long = lng
                        request.formattedAddress = formattedAddress
                        // The call completes asynchronously, so the activity stays open until
                        // ConfirmPinCodeCallback finishes it.
                        val action = ActionHandler(12, viewUpdater, callback, false)
                        ApiManager.enqueueCall(
                            ApiManager.getApi(false).pincodeVerify(request),
                            action,
                            0
                        )
                    } else {
                        val storeDetails = activity.pinCodeDetails?.storePincodeDetails
                        // The logged uniqueId is the store details' pincode, not the typed
                        // searchTerm.
                        val pinCode = storeDetails?.pincode
                        val params = Bundle().apply {
                            putString("uniqueId", pinCode)
                        }
                        SharedHelpers.logEventWithMask(activity, null, null, "PinCode_Confirm_Click", params)

                        val line1 = StringUtils.trim(activity.binding.detailTwo.text.toString()).toString()
                        val line2 = StringUtils.trim(activity.binding.detailOne.text.toString()).toString()
                        activity.viewModel
                        val lat = activity.pinCodeDetails?.lat
                        val lng = activity.pinCodeDetails?.long
                        val area = activity.pinCodeDetails?.storePincodeDetails?.area
                        val placeId = activity.placeId
                        val subArea = activity.subArea
                        // Untrimmed texts go into the search result, while the extras below use
                        // the trimmed line1 and line2.
                        val primaryText = activity.binding.detailTwo.text.toString()
                        val secondaryText = activity.binding.detailOne.text.toString()

                        val searchResult = SearchResultFactory.createSearchResult(
                            storeDetails,
                            lat, lng, area, placeId, subArea, primaryText, secondaryText
                        )
                        val intent = Intent().apply {
                            putExtra("pinCodeDetailApiResponse", activity.pinCodeDetails)
                            putExtra("isLoggedInUser", "false")
                            putExtra("searchResultObject", searchResult)
                            putExtra("primaryText", line1)
                            putExtra("secondaryText", line2)
                        }
                        // -1 equals Activity.RESULT_OK.
                        activity.setResult(-1, intent)
                        activity.finish()
                    }
                }
            }
            else -> {
                AppUtils.logEvent(activity, "PinCode_Map_Type_Click")
                // A visible grid is hidden and a gone grid is shown with its divider; if neither
                // check holds, nothing changes.
                if (ViewUtils.isVisible(activity.binding.gridView)) {
                    activity.hideMapTypeList()
                    return
                }
                if (ViewUtils.isGone(activity.binding.gridView)) {
                    ViewUtils.showView(activity.binding.gridView)
                    ViewUtils.showView(activity.binding.dividerTwo)
                }
            }
        }
    }
}
