/*
 * Handles the list of shipments that can be cancelled and also listens to the dialogs that follow.
 * A successful, non-empty response labels each shipment, logs the comma-joined ids to analytics,
 * and opens the cancel sheet. Any other response shows a toast and reloads the order. The dialog
 * and confirm callbacks reload the order or finish the activity, and each one sets RESULT_OK.
 */
package app.orders.ui

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.widget.Toast
import network.ApiResponse
import app.orders.dialogs.ShipmentCancelSheet
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import app.errors.AppUtils
import address.session.DmUiHelper
import app.pref.DialogListener
import app.pref.DialogButton
import dialog.MessageDialog
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.orders.ShipmentsForCancellationData
import `in`.dmart.orders.v2.activity.MyOrderDetailsV2Activity
import listener.ConfirmListener
import network.ApiCallback
import app.text.StringUtils
import app.errors.AppUtils as UiUtils

class ShipmentCancelCallback(
    val activity: MyOrderDetailsV2Activity,
    val action: Int
) : ApiCallback, DialogListener, ConfirmListener {
    override fun onResponse(response: ApiResponse?, statusCode: Int) {
        // The progress dialog is hidden before the response is inspected, so it closes whatever
        // the outcome.
        activity.hideProgressDialog()
        val data = response?.data as ShipmentsForCancellationData?
        val shipments = data?.shipments
        val validShipments = if (data != null && shipments != null)
            // Null entries are dropped, so a list holding only nulls becomes empty and goes to the
            // error branch.
            shipments.filterNotNull()
        else null

        // success is compared as the exact string "true"; any other value, such as "True" or null,
        // counts as failure.
        if (data?.success == "true" && validShipments != null && validShipments.isNotEmpty()) {
            validShipments.forEach {
                // Label uses HTML bold markup, e.g. "<b>Grocery :</b> #S12".
                it.displayText = "<b>${it.shipmentName} :</b> #${it.shipmentId}"
            }
            try {
                // Null ids become empty strings, so positions are kept: ids A, null, C give
                // "A,,C".
                val ids = validShipments.joinToString(",") { it.shipmentId ?: "" }
                val analyticsData = Bundle()
                analyticsData.putString("uniqueId", ids)
                // Analytics failures are swallowed, so they cannot stop the sheet from opening.
                SharedHelpers.logEventWithMask(activity, null, null, "Cancel_Shipment_BS_Load", analyticsData, 102)
            } catch (_: Exception) {
            }
            val sheet = ShipmentCancelSheet(activity.cachedStatus, ArrayList(validShipments), activity.reloadListener)
            sheet.show(activity.supportFragmentManager, "ShipmentCancelSheet")
        } else {
            // Message fallback: a non-blank server message, then the configured cancel-fetch text
            // if it is non-empty, then a string resource.
            val message = data?.message?.takeIf { it.isNotBlank() }
                ?: DmUiHelper.getRescheduleAndCancellation()?.cancelFetchErrorMessage?.takeIf {
                    StringUtils.length(it) != 0
                } ?: SharedAppState.application?.getString(2131953094).orEmpty()
            UiUtils.showToast(message, Toast.LENGTH_SHORT)
            // Reloads the order with the cached status and marks the result OK so the caller can
            // refresh.
            activity.showLoading(activity.cachedStatus)
            activity.setResult(RESULT_OK)
        }
    }

    override fun onError(body: ErrorBody?, statusCode: Int) {
        activity.hideProgressDialog()
        AppUtils.handleApiError(activity, body, statusCode, false, 16)
    }

    override fun onDismiss() {
    }

    /** The result dialog's button (AppUtils.showMessageDialog): the order reloads, as onPositiveClick does. */
    override fun onDialogResult(button: DialogButton?) {
        activity.showLoading(activity.cachedStatus)
        activity.setResult(RESULT_OK)
    }

    override fun onConfirm() {
        activity.setResult(RESULT_OK)
        // onConfirm, unlike the other callbacks, closes the screen instead of reloading it.
        activity.finish()
    }

    override fun onPositiveClick(dialog: MessageDialog) {
        activity.showLoading(activity.cachedStatus)
        activity.setResult(RESULT_OK)
    }
}
