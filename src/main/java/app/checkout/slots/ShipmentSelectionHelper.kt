/*
 * Handles user actions in the shipping-mode widget: choosing a delivery mode from its dialog,
 * picking a time slot for one shipment, and opening a dialog that lists a shipment's products.
 * Every method reads and writes state on the ShipModeWidget passed in as screen (its dialog,
 * deliveryType, shipment list, adapter2, helper and binding), so results take effect on the widget
 * rather than being returned. Each action logs an analytics event whose orderType is "Add-on" or
 * "Primary" from widgetData.isAddOnEligible, and an analytics failure is reported to Crashlytics
 * without stopping the action.
 */
package app.checkout.slots

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as ColorResolver
import app.errors.AppUtils as AppConfig
import app.ui.binding.HomeScreenBinding2
import app.ui.binding.MultiLayoutBinding
import cart.adapters.CartListAdapter
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.Shipment
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.TimeSlot
import `in`.dmart.dataprovider.model.slotSelection.widgetData.ShipModeDisplayData

/**
 * Helper class for handling shipment selection logic, dialog management, and related UI interactions
 */
class ShipmentSelectionHelper(val screen: ShipModeWidget, val context: Context) {

  /**
   * Handle delivery mode selection
   * Tracks analytics, dismisses dialog, and triggers shipment mode selection
   */
  fun selectDeliveryMode(imageData: ShipModeDisplayData?) {
    // Acts only while the widget's dialog is visible; a call after the dialog has closed does
    // nothing.
    if (screen.dialog != null && screen.dialog!!.isShowing) {
      try {
        val analyticsData = Bundle()
        analyticsData.putString("deliveryType", imageData?.type)
        analyticsData.putString("orderType", if (screen.widgetData?.isAddOnEligible == true) "Add-on" else "Primary")
        SharedHelpers.logEventWithMask(context, null, null, "Select_Delivery_Mode", analyticsData, 102)
      } catch (ignored: Exception) {
        FirebaseCrashlytics.getInstance().recordException(ignored)
      }
      // deliveryType is stored before selectShipMode is called, so anything that reads it during
      // that call sees the new type.
      screen.dialog?.dismiss()
      screen.deliveryType = imageData?.type
      screen.selectShipMode(imageData?.type, true, false)
    }
  }

  /**
   * Handle time slot selection for a shipment
   * Updates shipment data, notifies adapter, and manages the confirm button state
   */
  fun selectTimeSlot(shipment: Shipment?, timeSlot: TimeSlot?, shipmentIndex: Int) {
    // deliveryType here is the value stored by selectDeliveryMode, which may still be null if no
    // mode was chosen.
    try {
      val analyticsData = Bundle()
      analyticsData.putString("deliveryType", screen.deliveryType)
      analyticsData.putString("orderType", if (screen.widgetData?.isAddOnEligible == true) "Add-on" else "Primary")
      analyticsData.putString("shipmentType", shipment?.shipmentType)
      SharedHelpers.logEventWithMask(context, null, null, "Select_Time_Slot", analyticsData, 102)
    } catch (e: Exception) {
      FirebaseCrashlytics.getInstance().recordException(e)
    }
    val currentSlotId = shipment?.preSelectedSlot?.slotId

    // Takes the first configured message whose shipmentType equals the shipment's
    // updatedShipmentType; when none matches, message is null and the flag below becomes false.
    val message = AppConfig.shipmentMessageList
      .firstOrNull { it?.shipmentType == shipment?.updatedShipmentType }
    // isShipmentLoaded is true only for the exact string "true", so null or "TRUE" give false. The
    // widget's own entry is found by shipmentId, so the argument may be a different object with
    // the same id.
    screen.shipment?.find { it.shipmentId == shipment?.shipmentId }?.isShipmentLoaded =
      message?.hideAfterSlotSelection == "true"

    // Update slot for this shipment
    screen.shipment?.find { it.shipmentId == shipment?.shipmentId }?.updatedSelectedSlot = timeSlot

    // Notify adapter for specific position
    screen.shipment?.find { it.shipmentId == shipment?.shipmentId }.let { updatedShipment ->
      screen.adapter2?.notifyItemChanged(shipmentIndex, updatedShipment)
      // The confirm button is enabled only when noValidShipment on the whole list and
      // isConfirmEnabled both return true; if either fails, it gets the same disabled styling.
      if (ShipModeWidget.noValidShipment(screen.shipment)) {
        if (screen.isConfirmEnabled()) {
          // inputView is the confirm button.
          screen.binding?.let { binding ->
            val confirmButton = binding.inputView
            // Enabled state, background and text color are set together, so the button's look
            // always matches whether it can be pressed.
            confirmButton.isEnabled = true
            confirmButton.setBackgroundResource(2131230900)
            confirmButton.setTextColor(
              ColorResolver.getColor(
                context,
                2131100748
              )
            )
          }
        } else {
          screen.binding?.let { binding ->
            val confirmButton = binding.inputView
            confirmButton.isEnabled = false
            confirmButton.setBackgroundResource(2131230901)
            confirmButton.setTextColor(
              ColorResolver.getColor(
                context,
                2131100729
              )
            )
          }
        }
      } else {
        screen.binding?.let { binding ->
          val confirmButton = binding.inputView
          // Same disabled styling as the inner else branch, applied whenever noValidShipment is
          // false, whatever isConfirmEnabled returns.
          confirmButton.isEnabled = false
          confirmButton.setBackgroundResource(2131230901)
          confirmButton.setTextColor(
            ColorResolver.getColor(
              context,
              2131100729
            )
          )
        }
      }
    }
  }

  /**
   * Show dialog with items for a shipment
   */
  fun showItemsDialog(shipment: Shipment?) {
    // Any failure while building or showing the dialog is recorded and swallowed.
    try {
      // Each call puts a new adapter over this shipment's products in screen.helper, and
      // screen.dialog is replaced the same way below, so the widget keeps only the latest pair.
      screen.helper = CartListAdapter(shipment?.products, 0)

      // Create dialog
      val builder = AlertDialog.Builder(context)
      val binding = MultiLayoutBinding.inflateGuidelines(LayoutInflater.from(context))
      builder.setView(binding.rootGroup as ConstraintLayout)

      screen.dialog = builder.create()

      // Set dialog title and item count
      (binding.thirdView as TextView).text = "${shipment?.shipmentName}:"
      // Plural only above one product: 3 products give "3 items", 1 gives "1 item".
      val itemCountText = if ((shipment?.products?.size ?: 0) > 1)
        "${shipment?.products?.size} items"
      else
        "${shipment?.products?.size} item"
      (binding.labelObject as TextView).text = itemCountText

      // Set up RecyclerView
      (binding.firstView as RecyclerView).setAdapter(screen.helper)

      // Non-cancelable, so the back key and taps outside do not close it; closing goes through the
      // close button's listener.
      screen.dialog?.setCancelable(false)

      // Show dialog
      if (screen.dialog != null && !screen.dialog!!.isShowing) {
        // View_Items is logged just before the dialog appears; an analytics failure is recorded
        // but the dialog still opens.
        try {
          val analyticsData = Bundle()
          analyticsData.putString("deliveryType", screen.deliveryType)
          analyticsData.putString("orderType", if (screen.widgetData?.isAddOnEligible == true) "Add-on" else "Primary")
          analyticsData.putString("shipmentType", shipment?.shipmentType)
          SharedHelpers.logEventWithMask(context, null, null, "View_Items", analyticsData, 102)
        } catch (ignored: Exception) {
          FirebaseCrashlytics.getInstance().recordException(ignored)
        }
        screen.dialog?.show()
      }

      // Close button logic
      (binding.secondView as ImageView).setOnClickListener(DismissClickListener(screen, 1))
    } catch (e: Exception) {
      // When this runs, screen.helper and screen.dialog may already hold the new adapter and
      // dialog even though the dialog was never shown.
      FirebaseCrashlytics.getInstance().recordException(e)
    }
  }

}
