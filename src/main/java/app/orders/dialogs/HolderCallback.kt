package app.orders.dialogs

import android.content.Context
import android.view.View

/**
 * The two buttons of ShipmentSlotSheet: built with the context first it closes the sheet; built
 * with the sheet first it hands the order id and the shipments with their picked slots to the
 * sheet's confirm callback and then closes it.
 */
class HolderCallback private constructor(
    private val sheet: ShipmentSlotSheet,
    private val confirm: Boolean
) : View.OnClickListener {

    constructor(context: Context?, sheet: ShipmentSlotSheet) : this(sheet, false)

    constructor(sheet: ShipmentSlotSheet, context: Context?) : this(sheet, true)

    override fun onClick(view: View?) {
        if (confirm) sheet.onConfirmButtonPress.invoke(sheet.mOrderId, sheet.mList)
        sheet.dismiss()
    }
}
