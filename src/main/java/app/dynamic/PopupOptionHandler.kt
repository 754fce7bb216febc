/*
 * Handles a popup's option selection. It logs an analytics event with the popup title and option
 * label, saves the given store, pincode and order details into shared app state, then notifies
 * either resultCallback or fallbackAction. Both listener methods do the same work. onDialogResult
 * catches and records logging failures, while onOptionClicked lets them propagate before anything
 * is saved.
 */
package app.dynamic

import android.content.Context
import android.os.Bundle
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.callbacks3.PinCodeListener
import app.pref.DialogButton
import app.pref.DialogListener
import app.cart.CartDialogCallback

/**
 * A null context throws in onOptionClicked before any state changes. In onDialogResult, the error
 * is recorded and the saves still run.
 */
class PopupOptionHandler(val context: Context?, val storeId: String?, val pincode: String?, val shipMode: String?, val payMode: String?, val promoCode: String?, val cartKey: String?, val orderKey: String?, val resultCallback: PinCodeListener, val fallbackAction: AppContextHolder, val popupTitle: String?) : DialogListener, CartDialogCallback {

    override fun onOptionClicked() {
        val bundle = Bundle()
        bundle.putString("popupTitle", popupTitle)
        bundle.putString("optionName", context!!.getString(android.R.string.ok))
        SharedHelpers.logEventWithMask(context, null, null, "PoPup_Option_Clicked", bundle, 102)
        // A non-empty store id that differs from SharedAppState.getStoreId() reports through resultCallback with true.
        // Otherwise fallbackAction runs. The details are saved in both branches.
        if (storeId != null && storeId.isNotEmpty() && storeId != SharedAppState.getStoreId()) {
            SharedAppState.setStoreId(storeId)
            SharedAppState.setPincode(pincode)
            app.errors.AppUtils.saveLocationDetails(shipMode, payMode, promoCode, cartKey, orderKey)
            resultCallback.onPinCodeSet(true)
        } else {
            SharedAppState.setStoreId(storeId)
            SharedAppState.setPincode(pincode)
            app.errors.AppUtils.saveLocationDetails(shipMode, payMode, promoCode, cartKey, orderKey)
            fallbackAction.runFallback()
        }
    }

    /**
     * The button argument is ignored, so every button leads to the same saves.
     */
    override fun onDialogResult(h: DialogButton?) {
        try {
            val bundle = Bundle()
            bundle.putString("popupTitle", popupTitle)
            bundle.putString("optionName", context!!.getString(android.R.string.ok))
            SharedHelpers.logEventWithMask(context, null, null, "PoPup_Option_Clicked", bundle, 102)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        
        // The store is compared before it is saved, so the check sees the previously stored id. A
        // blank or null store id always takes the fallback branch.
        if (storeId != null && storeId.isNotEmpty() && storeId != SharedAppState.getStoreId()) {
            SharedAppState.setStoreId(storeId)
            SharedAppState.setPincode(pincode)
            app.errors.AppUtils.saveLocationDetails(shipMode, payMode, promoCode, cartKey, orderKey)
            resultCallback.onPinCodeSet(true)
        } else {
            SharedAppState.setStoreId(storeId)
            SharedAppState.setPincode(pincode)
            app.errors.AppUtils.saveLocationDetails(shipMode, payMode, promoCode, cartKey, orderKey)
            fallbackAction.runFallback()
        }
    }
}
