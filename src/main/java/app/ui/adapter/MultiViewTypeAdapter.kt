package app.ui.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import address.session.DmUiHelper
import app.errors.AppUtils
import app.orders.ModifyOrderCountDownTimer
import app.orders.OrderActionClickListener
import app.orders.OrderModifyClickListener
import app.orders.ProductDetailViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.OrderRowBinding
import `in`.dmart.R
import `in`.dmart.dataprovider.model.externalMessage.TypesItem
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity

/**
 * The adapter of several lists; [kind] picks the rows:
 * [ORDER_ROWS] the orders of the order listing ([callback] is the listing; a null entry is the
 * loading row of the next page), 19 the options of the modify-order sheet ([extra] is the sheet,
 * [callback] the handler the picked option goes to).
 */
class MultiViewTypeAdapter(
    @JvmField var items: List<*>?,
    @JvmField var extra: Any?,
    @JvmField var callback: Any?,
    @JvmField val kind: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(items: List<*>?, callback: Any?, kind: Int) : this(items, null, callback, kind)

    override fun getItemCount(): Int = items?.size ?: 0

    override fun getItemViewType(position: Int): Int = if (items?.getOrNull(position) == null) LOADING_ROW else kind

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ORDER_ROWS -> ProductDetailViewHolder(OrderRowBinding.inflate(inflater, parent))
            19 -> TextRow(inflater.inflate(R.layout.item_modify_order_type, parent, false))
            else -> {
                val frame = FrameLayout(parent.context)
                frame.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                frame.addView(ProgressBar(parent.context), FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                object : RecyclerView.ViewHolder(frame) {}
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items?.getOrNull(position) ?: return
        when (holder) {
            is ProductDetailViewHolder -> bindOrder(holder, item as OrderItemV3, position)
            is TextRow -> bindModifyType(holder, item as TypesItem)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ProductDetailViewHolder)?.innerAdapter?.cancel()
    }

    /** An order: ids, status badge, shipments, totals, the modify-order countdown and its actions. */
    private fun bindOrder(holder: ProductDetailViewHolder, order: OrderItemV3, position: Int) {
        val activity = callback as MyOrderListingV2Activity
        val b = holder.binding
        val context = b.contentView.context
        val page = DmUiHelper.getOrderPage()
        b.orderIdText.text = context.getString(R.string.order_row_id, order.orderId)
        b.orderDateText.text = order.orderDate
        b.statusText.text = order.orderStatusText
        activity.orderHandler?.applyStatusBadge(context, order.orderStatus, b.statusText)
        b.itemCountText.text = "${order.orderItemCount ?: 0} ${AppUtils.getStringOrDefault(R.string.total, page?.weightQuote?.itemsText)}"
        b.totalText.text = AppUtils.formatRupeePrice(order.grandTotal)
        b.shipmentsList.layoutManager = LinearLayoutManager(context)
        b.shipmentsList.adapter = ShipmentListAdapter(position, order, order.shipments, activity.orderHandler, activity)

        holder.innerAdapter?.cancel()
        holder.innerAdapter = null
        val remaining = order.modifyOrderTimeRemain?.toLongOrNull() ?: 0L
        if (page?.showModifyOrderTimer != "false" && remaining > 0 &&
            (order.isAddOnEligible == "true" || order.isOrderItemCancelAllowed == "true")) {
            holder.innerAdapter = ModifyOrderCountDownTimer(remaining, holder, order).start() as ModifyOrderCountDownTimer
        } else {
            AppUtils.hideView(b.llModifyOrderTillRemaining)
        }

        showIf(b.cancelButton, order.isOrderCancelAllowed == "true", page?.cancelOrderBtnText)
        b.cancelButton.setOnClickListener(OrderModifyClickListener(activity, position, order, 0))
        showIf(b.modifyButton, order.isAddOnEligible == "true" || order.isOrderItemCancelAllowed == "true", page?.modifyOrderBtnText)
        b.modifyButton.setOnClickListener(OrderModifyClickListener(activity, position, order, 1))
        showIf(b.reorderButton, order.isReorderEnabled == "true", null)
        b.reorderButton.setOnClickListener(OrderActionClickListener(activity, order, 2))
        showIf(b.repayButton, order.isRepayEnabled == "true" && order.paymentType != "COD", null)
        b.repayButton.setOnClickListener(OrderActionClickListener(activity, order, 3))
        val details = OrderModifyClickListener(activity, position, order, 2)
        b.detailsButton.setOnClickListener(details)
        b.contentView.setOnClickListener(details)
    }

    private fun showIf(button: TextView, visible: Boolean, text: String?) {
        if (!text.isNullOrBlank()) button.text = text
        if (visible) AppUtils.showView(button) else AppUtils.hideView(button)
    }

    /** An option of the modify-order sheet; a tap closes the sheet and hands the option on. */
    private fun bindModifyType(holder: TextRow, type: TypesItem) {
        val root = holder.itemView as LinearLayout
        (root.getChildAt(0) as TextView).text = type.title
        val message = root.getChildAt(1) as TextView
        message.text = type.message
        message.visibility = if (type.message.isNullOrBlank()) View.GONE else View.VISIBLE
        root.setOnClickListener {
            (extra as BottomSheetDialog?)?.dismiss()
            @Suppress("UNCHECKED_CAST")
            (callback as (Any?) -> Any?).invoke(type)
        }
    }

    class TextRow(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val ORDER_ROWS = 2
        const val LOADING_ROW = -1
    }
}
