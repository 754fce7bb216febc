/*
 * Binds one ShipmentViewHolder per entry of shipments. Each row's header takes the shipment's
 * texts and the order handler's status badge, and its body gets a new ProductListAdapter over that
 * shipment's products. The adapter stores no fold state: every bind sets it again from the row
 * count.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.errors.AppUtils
import app.handlers.ClickHandler
import app.handlers.OrderActionHandler
import app.ui.adapter.ProductListAdapter
import app.orders.ShipmentViewHolder
import databinding.OrderItemRowViewV3
import `in`.dmart.R
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import `in`.dmart.dataprovider.model.orders.ShipmentsItem
import `in`.dmart.orders.v2.activity.MyOrderDetailsV2Activity

/**
 * The shipments of the order details: each shows its name, status (coloured by the order handler),
 * slot and item count over its products; tapping the header folds the products. A single
 * shipment starts unfolded.
 */
class MultiViewAdapter(
    private val shipments: List<ShipmentsItem?>?,
    private val order: OrderItemV3?,
    private val handler: OrderActionHandler?,
    private val activity: MyOrderDetailsV2Activity
) : RecyclerView.Adapter<ShipmentViewHolder>() {

    override fun getItemCount(): Int = shipments?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShipmentViewHolder =
        ShipmentViewHolder(OrderItemRowViewV3.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: ShipmentViewHolder, position: Int) {
        // A null list, a null entry or a position past the end returns early and leaves the
        // holder's views as they were.
        val shipment = shipments?.getOrNull(position) ?: return
        val binding = holder.binding
        val header = binding.shipmentHeader
        header.nameText.text = activity.getString(R.string.order_shipment_title, shipment.shipmentName ?: "", shipment.shipmentId ?: "")
        header.statusText.text = shipment.shipmentStatusText
        handler?.applyStatusBadge(activity, shipment.shipmentStatus, header.statusText)
        // Date and time are joined by two spaces. If one is null only the other shows, and if both
        // are null the text is empty.
        header.slotText.text = listOfNotNull(shipment.shipmentSlotDate, shipment.shipmentSlotTime).joinToString("  ")
        // Without shipmentItemCount the product count is used instead, so three products give "3"
        // and a null product list gives "0".
        header.itemsText.text = activity.getString(R.string.order_shipment_items, shipment.shipmentItemCount ?: "${shipment.products?.size ?: 0}")
        // This reads the adapter's own count, so with two or more shipments every row starts
        // folded, and a rebind folds a row again.
        val expanded = itemCount == 1
        if (expanded) AppUtils.showView(binding.shipmentContainer) else AppUtils.hideView(binding.shipmentContainer)
        header.expandIcon.setImageResource(if (expanded) R.drawable.arrow_up_grey else R.drawable.arrow_down_grey)
        header.root.setOnClickListener(ClickHandler(binding, holder, shipment, 9))
        binding.productsList.layoutManager = LinearLayoutManager(activity)
        // With nested scrolling off, the inner product list moves with the outer list instead of
        // scrolling on its own.
        binding.productsList.isNestedScrollingEnabled = false
        binding.productsList.adapter = ProductListAdapter(shipment.products, handler, 0)
    }
}
