package slotdialog

import android.content.Context
import address.session.DmUiHelper
import slot.SlotClickListener

/** The slot dialog of an order's shipment (the slot change of the order screens). */
object SlotDialogHelper {
    @JvmStatic
    fun showSlotSelection(context: Context?, isSelf: Boolean, slots: List<*>?, shippingType: String?, labelType: String?, listener: SlotClickListener?) =
        DmUiHelper.showSlotSelectionDialog(context, isSelf, slots, shippingType, labelType, listener)
}
