/*
 * Binds one inflated order row. inflate creates the view detached from parent, and the constructor
 * resolves every field by id under it, in the order declared. All thirteen views are required, and
 * the first missing id throws NullPointerException naming that resource, so item_order_row and
 * these ids must change together.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import `in`.dmart.R

/** One order of the order listing (item_order_row): ids, status, totals, shipments and actions. */
class OrderRowBinding private constructor(@JvmField val contentView: View) : ViewBinding {
    @JvmField val orderIdText: TextView = required(R.id.order_row_id)
    @JvmField val orderDateText: TextView = required(R.id.order_row_date)
    @JvmField val statusText: TextView = required(R.id.order_row_status)
    @JvmField val itemCountText: TextView = required(R.id.order_row_items)
    @JvmField val totalText: TextView = required(R.id.order_row_total)
    @JvmField val shipmentsList: RecyclerView = required(R.id.order_row_shipments)
    /**
     * The remaining-time block and its text are looked up like the rest, so they must exist in the
     * layout even while hidden.
     */
    @JvmField val llModifyOrderTillRemaining: View = required(R.id.ll_modify_order_till_remaining)
    @JvmField val tvModifyOrderRemainingTime: TextView = required(R.id.tv_modify_order_remaining_time)
    @JvmField val cancelButton: TextView = required(R.id.order_row_cancel)
    @JvmField val modifyButton: TextView = required(R.id.order_row_modify)
    @JvmField val reorderButton: TextView = required(R.id.order_row_reorder)
    @JvmField val repayButton: TextView = required(R.id.order_row_repay)
    @JvmField val detailsButton: TextView = required(R.id.order_row_details)

    /**
     * The lookup covers only contentView's descendants, and the cast to T is checked only when the
     * field is assigned.
     */
    private fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(contentView, id)
        ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(id))

    override fun getRoot(): View = contentView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): OrderRowBinding =
            OrderRowBinding(inflater.inflate(R.layout.item_order_row, parent, false))
    }
}
