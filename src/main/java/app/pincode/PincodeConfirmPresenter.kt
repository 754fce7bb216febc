/*
 * Sends a pincode and area to pincodeVerify and, on a reply, saves the returned pincode, store id
 * and area-location id in shared app state before asking the view to close. confirm starts the
 * call with this object as its ApiCallback, and onResponse or onError answers it. Both answers
 * call actions.onSecondaryClicked, after the onPrimaryClicked at the start of confirm.
 */
package app.pincode

import android.content.Context
import android.widget.Toast
import api.ApiManager
import app.errors.AppUtils
import app.listeners.PinCodeDialogActions
import app.listeners.PinCodeViewCallbacks
import app.pref.SharedPrefs
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.pincode.v2.confirm.ConfirmPinCodeRequest
import `in`.dmart.dataprovider.model.pincode.v2.confirm.ConfirmPinCodeResponse
import network.ApiCallback
import network.ApiResponse
import `in`.dmart.R

/**
 * Confirms the pincode PincodeConfirmDialog proposes with the server (pincodeVerify), stores the
 * pincode and store it answers, and closes the dialog so home reloads for them.
 */
class PincodeConfirmPresenter(
    private val context: Context,
    private val actions: PinCodeDialogActions,
    private val view: PinCodeViewCallbacks,
) : ApiCallback {

    fun confirm(pincode: String?, area: String?) {
        actions.onPrimaryClicked()
        // A null pincode is logged as an empty string.
        SharedHelpers.logEventWithMask(context, "count", pincode ?: "", "CONFIRM_PINCODE_YES", null, 16)
        val request = ConfirmPinCodeRequest()
        request.pincode = pincode
        request.area = area
        ApiManager.enqueueCall(ApiManager.getApi(true).pincodeVerify(request), this, 0)
    }

    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        actions.onSecondaryClicked()
        // A null response or body becomes null and shows the generic toast, but a body of another
        // type throws ClassCastException.
        val result = response?.body as ConfirmPinCodeResponse?
        if (result == null) {
            AppUtils.showToast(context.getString(R.string.something_went_wrong_default), Toast.LENGTH_SHORT)
            return
        }
        // Saved before closeAndDismiss so that whatever runs after the close reads the new values,
        // and guestPincode becomes true on every successful reply.
        SharedAppState.setPincode(result.preferredPIN)
        SharedAppState.setStoreId(result.newStoreId)
        SharedAppState.setAreaLocationId(result.areaLocationId)
        SharedPrefs.putBoolean("guestPincode", true)
        view.closeAndDismiss()
    }

    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
        actions.onSecondaryClicked()
        AppUtils.handleApiError(context, errorBody, errorCode, false, false)
    }
}
