package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import `in`.dmart.R

/** A shipment of the order details (item_order_shipment): its header and its folding product list. */
class OrderItemRowViewV3 private constructor(@JvmField val container: LinearLayout) : ViewBinding {
    private fun <T : View> v(id: Int): T = ViewBindings.findChildViewById<T>(container, id)
        ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(id))

    @JvmField val shipmentHeader = ShipmentHeaderBinding(v(R.id.os_header), v(R.id.os_name), v(R.id.os_status),
        v(R.id.os_slot), v(R.id.os_items), v(R.id.os_expand))
    @JvmField val shipmentContainer: LinearLayout = v(R.id.os_products_layout)
    @JvmField val productsList: RecyclerView = v(R.id.os_products)

    override fun getRoot(): View = container

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): OrderItemRowViewV3 =
            OrderItemRowViewV3(inflater.inflate(R.layout.item_order_shipment, parent, false) as LinearLayout)
    }
}

/** The header of a shipment in the order details: name and id, status, slot, item count and the fold chevron. */
class ShipmentHeaderBinding(
    @JvmField val root: View,
    @JvmField val nameText: TextView,
    @JvmField val statusText: TextView,
    @JvmField val slotText: TextView,
    @JvmField val itemsText: TextView,
    @JvmField val expandIcon: ImageView
)
