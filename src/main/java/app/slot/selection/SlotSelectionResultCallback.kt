/*
 * Handles the result returned to DynamicSlotSelectionActivity from a screen it launched, with mode
 * choosing how the result is read. Mode 0 only closes the activity on a successful result. Mode 1
 * expects a PickUpPoint and any other mode an AddressList.Address, both under the INTENT_KEY_DATA
 * extra. For those two, the ADDRESS_CHANGE flag decides between starting a migrateCheckout call
 * for the activity's order and handing the location straight back to the activity. Non-success
 * results, missing extras and exceptions end the callback without action.
 */
package app.slot.selection

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import api.ApiManager
import app.dialogs.ActionHandler
import androidx.activity.result.ActivityResultCallback
import `in`.dmart.dataprovider.model.address.v4.AddressList
import `in`.dmart.dataprovider.model.pickupstore.PickUpPoint
import `in`.dmart.dataprovider.model.slotSelection.checkoutMigrate.CheckoutMigrateBody
import `in`.dmart.slotSelection.DynamicSlotSelectionActivity

/**
 * The mode is fixed at construction, so each kind of result needs its own callback instance.
 */
class SlotSelectionResultCallback(activity: DynamicSlotSelectionActivity, mode: Int) : ActivityResultCallback<ActivityResult> {

    val mode: Int = mode

    val activity: DynamicSlotSelectionActivity = activity

    override fun onActivityResult(o: ActivityResult) {
        val activityResult = o as ActivityResult
        when (this.mode) {
            0 -> {
                // -1 is Activity.RESULT_OK; any other code, such as a cancel, leaves the activity
                // open.
                if (activityResult.resultCode == -1) {
                    activity.finish()
                    return
                }
                return
            }
            1 -> {
                if (activityResult.resultCode == -1) {
                    try {
                        val data: Intent? = activityResult.data
                        val extras: Bundle? = data?.extras
                        if (extras != null && extras.containsKey("INTENT_KEY_DATA")) {
                            // A missing ADDRESS_CHANGE reads as false, so the point is then passed
                            // straight to the activity.
                            val isAddressChange = extras.getBoolean("ADDRESS_CHANGE")
                            val pickUpPoint = extras.getParcelable<Parcelable>("INTENT_KEY_DATA") as PickUpPoint?
                            if (pickUpPoint != null) {
                                if (isAddressChange) {
                                    // The loader is shown before the network call, and the migrate
                                    // response goes to ActionHandler, which receives the picked
                                    // point.
                                    activity.showLoader()
                                    val actionHandler = ActionHandler(29, activity, pickUpPoint, false)
                                    // The body carries the current order id, an empty second
                                    // field, the new address id and the activity's delivery type.
                                    val checkoutMigrateBody = CheckoutMigrateBody(activity.orderId, "", pickUpPoint.addressId, activity.deliveryType)
                                    ApiManager.enqueueCall(ApiManager.getApi(true).migrateCheckout(checkoutMigrateBody), actionHandler, 0)
                                    return
                                }
                                // The pin code is set before sendPickUpPoint runs; a null postal
                                // code is stored as an empty string.
                                activity.pinCode = pickUpPoint.postalCode ?: ""
                                activity.sendPickUpPoint(pickUpPoint)
                                return
                            }
                            return
                        }
                        return
                    } catch (unused: Exception) {
                        return
                    }
                }
                return
            }
            else -> {
                if (activityResult.resultCode == -1) {
                    try {
                        val data: Intent? = activityResult.data
                        val extras: Bundle? = data?.extras
                        if (extras == null || !extras.containsKey("INTENT_KEY_DATA")) {
                            return
                        }
                        val parcelable: Parcelable? = extras.getParcelable<Parcelable>("INTENT_KEY_DATA")
                        val isAddressChange = extras.getBoolean("ADDRESS_CHANGE")
                        // A parcelable of any other type is ignored.
                        if (parcelable is AddressList.Address) {
                            val address: AddressList.Address = parcelable
                            if (isAddressChange) {
                                activity.showLoader()
                                // Here the migrate response goes to CheckoutErrorCallback along
                                // with the chosen address, in place of ActionHandler.
                                val checkoutErrorCallback = CheckoutErrorCallback(activity, address)
                                val checkoutMigrateBody = CheckoutMigrateBody(activity.orderId, "", address.addressId, activity.deliveryType)
                                ApiManager.enqueueCall(ApiManager.getApi(true).migrateCheckout(checkoutMigrateBody), checkoutErrorCallback, 0)
                                return
                            }
                            activity.pinCode = address.pincode ?: ""
                            activity.sendHomeDeliveryAddress(address)
                            return
                        }
                        return
                    } catch (unused: Exception) {
                        return
                    }
                }
                return
            }
        }
    }
}
