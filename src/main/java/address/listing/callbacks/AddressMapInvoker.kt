/*
 * Dispatches two-argument callbacks for the address map screen, with behaviour chosen by the mode
 * fixed at construction. Mode 0 takes a place id and search text, hides the suggestions card and
 * keyboard, and enqueues a place-id lookup whose outcomes go to AddressResultHandler,
 * AddressResponseHandler and AddressViewUpdater, each built in mode 1. Mode 1 passes an ErrorBody
 * and status code to the default API error handling. Any other mode applies a chosen map type,
 * logs it and re-shows the left navigation.
 */
package address.listing.callbacks

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import api.ApiManager
import app.errors.AppUtils
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.address.v5.activities.AddressMapActivity
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.address.v4.request.AddressByPlaceIdRequest
import `in`.dmart.dataprovider.model.externalMessage.AddressMapTypeLookup
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dispatch.DynamicWidgetHolder as ResponseCallback

class AddressMapInvoker(
    private val activity: AddressMapActivity,
    private val mode: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val placeId = p1 as String
                val searchText = p2 as String
                AppUtils.hideView(activity.binding.cvAddress)
                try {
                    // Hiding the keyboard sits in its own try, so a failure there does not stop
                    // the lookup from being sent.
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(activity.binding.etAddressDetails.windowToken, 0)
                } catch (e: Exception) {
                }
                activity.dismissLoadingDialog()
                activity.viewModel
                val onSuccessAction = AddressResultHandler(activity, searchText, 1)
                val errorHandlerAction = AddressViewUpdater(activity, 1)
                val otherResponseAction = AddressResponseHandler(activity, 1)
                val request = AddressByPlaceIdRequest()
                request.placeId = placeId
                // Each lookup gets a fresh random session token, so two selections never share
                // one.
                request.sessionToken = UUID.randomUUID().toString()
                // The success handler is given searchText so that the place-id result can later be
                // trimmed and shown against what the user typed.
                val callback = ResponseCallback(onSuccessAction, otherResponseAction, errorHandlerAction, 19)
                ApiManager.enqueue(ApiManager.getApiService(true).getAddressByPlaceId(request), callback, 0)
            }
            1 -> {
                val dynamicError = p1 as ErrorBody
                val statusCode = p2 as Int
                activity.hideProgressDialog()
                AppUtils.handleApiErrorDefault(activity, dynamicError, statusCode, false, 16)
            }
            else -> {
                val item = p1 as AddressMapTypeLookup
                val mapType = p2 as Int
                try {
                    // The map type is written only when it differs from the current one; if
                    // reading or writing it throws, the catch sets type 1 instead.
                    if (activity.googleMap?.mapType != mapType) {
                        activity.googleMap?.mapType = mapType
                    }
                } catch (e: Exception) {
                    activity.googleMap?.mapType = 1
                }
                val type = item.type
                val bundle = Bundle()
                bundle.putString("searchTerm", type ?: "")
                SharedHelpers.logEventWithMask(activity, null, null, "Address_Map_Type_Selected", bundle, 102)
                // The 200 ms delay runs in the lifecycle scope, and the finishing and destroyed
                // checks keep the view from being touched after the activity has closed.
                activity.lifecycleScope.launch {
                    delay(200)
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        AppUtils.showView(activity.binding.leftNavContainer)
                    }
                }
            }
        }
    }
}
