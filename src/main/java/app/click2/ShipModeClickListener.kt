package app.click2

import android.view.View
import `in`.dmart.dataprovider.model.slotSelection.widgetData.ShipModeDisplayData

/**
 * A tap on a delivery-mode row of the mode dialog: the row's mode is chosen.
 */
class ShipModeClickListener(
    private val holder: ShipModeViewHolder,
    private val data: ShipModeDisplayData?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.extras?.selectDeliveryMode(data)
    }
}
