/*
 * Binds one shipment row: bindMessage either shows a coloured message line or falls back to
 * resetMessage, and openSlotEditor logs an edit event and opens the slot-selection dialog.
 * shipmentSelectionHelper starts null and must be assigned from outside before
 * ActionClickListener's kind 0 can use it.
 */
package app.click2

import address.session.DmUiHelper as UiHelper
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.callback.CartHelper
import app.checkout.slots.ShipmentSelectionHelper
import app.ui.binding.ListItemBinding
import com.google.android.play.core.appupdate.SharedHelpers
import app.errors.AppUtils as CommonUtils
import app.pref.ViewHelper
import `in`.dmart.dataprovider.model.externalMessage.ShipmentMessage
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.Shipment
import app.errors.AppUtils

class ShipmentViewHolder2(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.headerView) {
    var shipmentSelectionHelper: ShipmentSelectionHelper? = null
    init {
        binding.headerView.context
    }

    /**
     * The parent gets the fixed colour #D3D3D3 together with bgColor, and the title is hidden.
     */
    fun resetMessage(bgColor: String ?) {
        ViewHelper.setRoundedBackground(
            binding.shipmentItemParent, "#D3D3D3", bgColor
        )
        AppUtils.hideView(binding.titleView)
    }

    fun bindMessage(message: ShipmentMessage?, bgColor: String ?) {
        val text = message ?.displayMessage ?.trim()
        // Whitespace-only text, e.g. "  ", trims to empty, so it is handled like a missing
        // message.
        if (text == null || text.isBlank()) {
            resetMessage(bgColor)
        } else {
            // text is non-null only when message is non-null, so the assertion holds here.
            ViewHelper.setRoundedBackground(
                binding.shipmentItemParent, message !!.messageColor, bgColor
            )
            val titleView = binding.titleView
            AppUtils.showView(titleView)
            ViewHelper.setRoundedBackground(titleView, message.messageColor, message.backgroundColor)
            titleView.text = text
            ViewHelper.applyTextColor(titleView, message.messageColor, 2131099847)
        }
    }

    fun openSlotEditor(
        context: Context, shipment: Shipment, deliveryType: String, orderType: String, adapterPosition: Int
    ) {
        // The logged bundle carries deliveryType, orderType and the shipment's shipmentType.
        val params21 = CommonUtils.twoEntryBundle("deliveryType", deliveryType, "orderType", orderType).also {
            it.putString("shipmentType", shipment.shipmentType)
        }
        SharedHelpers.logEventWithMask(
            context, null, null, "Edit_Time_Slot", params21, 102
        )
        // CartHelper receives this holder, the shipment, adapterPosition and the value 10, linking
        // the dialog's outcome to this row.
        UiHelper.showSlotSelectionDialog(
            context, false, shipment.availableSlots, deliveryType, shipment.shipmentType, CartHelper(
                this, shipment, adapterPosition, 10
            )
        )
    }


}
