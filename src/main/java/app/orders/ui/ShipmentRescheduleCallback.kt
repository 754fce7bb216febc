/*
 * Dispatches the reschedule and cancel API responses by action. Action 0 handles the fetched
 * reschedulable shipments: it opens the slot sheet, or shows a toast and reloads the order. Action
 * 1 handles a reschedule confirmation, and any other value handles a cancellation result. Both
 * result branches choose a message and show a message dialog whose listener is a
 * ShipmentCancelCallback, so pressing the dialog's button reloads the order and sets RESULT_OK.
 * Every branch hides the progress dialog first, and errors from any action go to
 * AppUtils.handleApiError.
 */
package app.orders.ui

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.widget.Toast
import network.ApiResponse
import app.orders.dialogs.ShipmentSlotSheet as ShipmentRescheduleSheet
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import app.errors.AppUtils
import address.session.DmUiHelper
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.orders.CancelShipmentResponse
import `in`.dmart.dataprovider.model.orders.RescheduleConfirmResponse
import `in`.dmart.dataprovider.model.orders.ShipmentRescheduleData
import `in`.dmart.orders.v2.activity.MyOrderDetailsV2Activity
import network.ApiCallback
import app.text.StringUtils
import app.errors.AppUtils as UiUtils

class ShipmentRescheduleCallback(
    val activity: MyOrderDetailsV2Activity,
    val action: Int
) : ApiCallback {
    override fun onResponse(response: ApiResponse?, statusCode: Int) {
        when (action) {
            0 -> {
                activity.hideProgressDialog()
                val data = response?.data as ShipmentRescheduleData?
                val validShipments = data?.shipments
                // All four checks must pass. Unlike the cancel list, null shipment entries are not
                // filtered out here.
                if (data != null && data.success == "true" && validShipments != null && validShipments.isNotEmpty()) {
                    try {
                        // A null shipment id adds an empty slot to the joined string, e.g. "A,,C".
                        val shipmentIds = validShipments.joinToString(",") { it.shipmentId ?: "" }
                        val analyticsData = Bundle()
                        analyticsData.putString("uniqueId", shipmentIds)
                        // Analytics failures are swallowed so the sheet still opens.
                        SharedHelpers.logEventWithMask(activity, null, null, "Reschedule_BS_Load", analyticsData, 102)
                    } catch (_: Exception) {
                    }
                    // The sheet gets the activity's click listener to handle slot choices.
                    val sheet = ShipmentRescheduleSheet(
                        activity.cachedStatus,
                        validShipments,
                        activity.clickListener
                    )
                    sheet.show(activity.supportFragmentManager, "ShipmentRescheduleSheet")
                } else {
                    // Fallback order: a non-blank server message, then the configured
                    // reschedule-fetch text if it is non-empty, then a string resource.
                    val message = data?.message?.takeIf { it.isNotBlank() }
                        ?: DmUiHelper.getRescheduleAndCancellation()?.rescheduleFetchErrorMessage?.takeIf {
                            StringUtils.length(it) != 0
                        } ?: SharedAppState.application?.getString(2131953119).orEmpty()
                    UiUtils.showToast(message, Toast.LENGTH_SHORT)
                    activity.showLoading(activity.cachedStatus)
                    activity.setResult(RESULT_OK)
                }
            }
            1 -> {
                activity.hideProgressDialog()
                val data = response?.data as RescheduleConfirmResponse?
                val success = data?.success == "true"
                // A non-blank server message is used whether the call succeeded or not. Otherwise,
                // success picks the configured success text and failure picks the failed text,
                // each falling back to its own string resource.
                val message = data?.message?.takeIf { it.isNotBlank() } ?: if (success) {
                    DmUiHelper.getRescheduleAndCancellation()?.rescheduleSuccessMsg?.takeIf {
                        StringUtils.length(it) != 0
                    } ?: SharedAppState.application?.getString(2131953120).orEmpty()
                } else {
                    DmUiHelper.getRescheduleAndCancellation()?.rescheduleFailedMsg?.takeIf {
                        StringUtils.length(it) != 0
                    } ?: SharedAppState.application?.getString(2131953118).orEmpty()
                }
                // The ShipmentCancelCallback listener reloads the order and sets RESULT_OK when
                // the dialog button is pressed.
                AppUtils.showMessageDialog(
                    activity,
                    message,
                    null,
                    null,
                    ShipmentCancelCallback(activity, 1)
                )
            }
            else -> {
                activity.hideProgressDialog()
                val data = response?.data as CancelShipmentResponse?
                val success = data?.success == "true"
                // Same selection as the reschedule confirmation, but using the cancel success and
                // cancel failed texts.
                val message = data?.message?.takeIf { it.isNotBlank() } ?: if (success) {
                    DmUiHelper.getRescheduleAndCancellation()?.cancelSuccessMsg?.takeIf {
                        StringUtils.length(it) != 0
                    } ?: SharedAppState.application?.getString(2131953101).orEmpty()
                } else {
                    DmUiHelper.getRescheduleAndCancellation()?.cancelFailedMsg?.takeIf {
                        StringUtils.length(it) != 0
                    } ?: SharedAppState.application?.getString(2131953093).orEmpty()
                }
                // This uses the same dialog-and-reload path as action 1, so the order refreshes
                // after the user acknowledges the cancellation.
                AppUtils.showMessageDialog(
                    activity,
                    message,
                    null,
                    null,
                    ShipmentCancelCallback(activity, 2)
                )
            }
        }
    }

    override fun onError(body: ErrorBody?, statusCode: Int) {
        activity.hideProgressDialog()
        AppUtils.handleApiError(activity, body, statusCode, false, 16)
    }
}
