/*
 * Binds the order details layout in one pass: the private constructor, reached through bind, fills
 * every field in declaration order, and each field or nested section finds its views below the
 * root through v. Nested inner classes group a section's views and read the outer root, so they
 * can only be created as fields of a binding. Some views are reached under more than one name: the
 * direction button through both AddressCard and DirectionsRow, the payment header and title
 * through SectionHeader and deliveryText, and the refund details through refundDetails,
 * contentBinding and contentLayout.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.BadgeRowBinding
import com.facebook.shimmer.ShimmerFrameLayout
import `in`.dmart.R

/**
 * The order details screen (my_order_details_v2): loading shimmer, OTP, repay banner, order
 * actions, QR, the order and payment rows, savings, shipments, the refund section and the forward
 * order button. Its sections are nested bindings under the names the screen reads.
 */
class OrderDetailsBinding private constructor(private val root: View) : ViewBinding {

    /**
     * Looks for id among the root's descendants and casts to whatever type the calling field
     * declares. A missing view throws here, so a layout lacking any of these ids fails at bind
     * rather than at first use; a view of the wrong type fails later, with ClassCastException,
     * where the field is assigned.
     */
    private fun <T : View> v(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /** A label and value row of the order or payment summary. */
    inner class Row(id: Int, labelId: Int, valueId: Int, secondaryId: Int = 0) {
        @JvmField val container: View = v(id)
        @JvmField val labelText: TextView = v(labelId)
        @JvmField val valueText: TextView = v(valueId)
        // With the default secondaryId of 0 no extra lookup is made and secondaryText is the label
        // view itself, so text set through it lands on the label; only itemsTotalRow passes a
        // fourth id, od_free_gift_badge, and gets a separate view.
        @JvmField val secondaryText: TextView = if (secondaryId != 0) v(secondaryId) else labelText
    }

    inner class AddressCard {
        @JvmField val cardView: View = v(R.id.od_address_card)
        @JvmField val titleText: TextView = v(R.id.od_address_title)
        @JvmField val addressText: TextView = v(R.id.od_address_text)
        /**
         * od_direction_button is looked up again by DirectionsRow.firstView, so both fields hold
         * the same view.
         */
        @JvmField val directionButton: TextView = v(R.id.od_direction_button)
    }

    /** The pick-up point directions of the address card: the link (firstView) and its row (secondView). */
    inner class DirectionsRow {
        @JvmField val firstView: View = v(R.id.od_direction_button)
        /**
         * The row around the direction link, bound alongside it so the two can be handled
         * together.
         */
        @JvmField val secondView: View = v(R.id.od_direction_layout)
    }

    /**
     * Every action button except addItemsButton and rescheduleButton has its own divider bound
     * next to it.
     */
    inner class OrderActions {
        @JvmField val cancelOrderButton: TextView = v(R.id.od_cancel_order)
        @JvmField val cancelOrderDivider: View = v(R.id.od_cancel_order_divider)
        @JvmField val cancelShipmentButton: TextView = v(R.id.od_cancel_shipment)
        @JvmField val cancelShipmentDivider: View = v(R.id.od_cancel_shipment_divider)
        @JvmField val downloadInvoiceButton: TextView = v(R.id.od_download_invoice)
        @JvmField val downloadInvoiceDivider: View = v(R.id.od_download_invoice_divider)
        @JvmField val removeItemsButton: TextView = v(R.id.od_remove_items)
        @JvmField val removeItemsDivider: View = v(R.id.od_remove_items_divider)
        @JvmField val addItemsButton: TextView = v(R.id.od_add_items)
        @JvmField val reorderButton: TextView = v(R.id.od_reorder)
        @JvmField val reorderDivider: View = v(R.id.od_reorder_divider)
        @JvmField val rescheduleButton: TextView = v(R.id.od_reschedule)
    }

    /**
     * Binds both a plain charge value and an old and new value pair with an offer badge, all
     * required under the same row.
     */
    inner class DeliveryChargesRow {
        @JvmField val container: View = v(R.id.od_delivery_row)
        @JvmField val labelText: TextView = v(R.id.od_delivery_label)
        @JvmField val chargeText: TextView = v(R.id.od_delivery_value)
        @JvmField val oldChargeText: TextView = v(R.id.od_delivery_old_value)
        @JvmField val discountedChargeText: TextView = v(R.id.od_delivery_new_value)
        @JvmField val offerBadgeText: TextView = v(R.id.od_delivery_offer_badge)
    }

    inner class Savings {
        @JvmField val savingsContainer: View = v(R.id.od_savings_layout)
        @JvmField val totalSavingsTitle: TextView = v(R.id.od_total_savings_title)
        @JvmField val totalSavingsValue: TextView = v(R.id.od_total_savings_value)
        @JvmField val dmartSavingLabel: TextView = v(R.id.od_dmart_saving_label)
        @JvmField val dmartSavingValue: TextView = v(R.id.od_dmart_saving_value)
        @JvmField val discountLayout: View = v(R.id.od_discount_layout)
        @JvmField val discountRowLayout: View = v(R.id.od_discount_row)
        @JvmField val discountIcon: View = v(R.id.od_discount_icon)
        @JvmField val discountLabel: TextView = v(R.id.od_discount_label)
        @JvmField val discountValue: TextView = v(R.id.od_discount_value)
        @JvmField val inclOfferText: TextView = v(R.id.od_incl_offer_text)
    }

    /** The payment details header: its title, the tap area and the chevron. */
    inner class SectionHeader {
        /**
         * The same header and title ids are also passed to deliveryText, so both bindings wrap the
         * same two views.
         */
        @JvmField val container: View = v(R.id.od_payment_header)
        @JvmField val titleText: TextView = v(R.id.od_payment_header_title)
    }

    /** The refund section's header: title, status tag and the expand chevron. */
    inner class RefundHeader {
        @JvmField val container: View = v(R.id.od_refund_header)
        @JvmField val secondaryText: TextView = v(R.id.od_refund_header_title)
        @JvmField val tagLayout: View = v(R.id.od_refund_status_tag)
        @JvmField val statusText: TextView = v(R.id.od_refund_status_text)
        /**
         * valueText here is a plain View bound to the status dot, not a TextView, while
         * secondaryText is the header title.
         */
        @JvmField val valueText: View = v(R.id.od_refund_status_dot)
        @JvmField val ivToggle: ImageView = v(R.id.od_refund_toggle)
    }

    /** The refund details that the header folds: amounts, info, RRN note, history and items. */
    inner class RefundDetails {
        @JvmField val rootView: LinearLayout = v(R.id.od_refund_details)
        /**
         * A second name for rootView, the same LinearLayout.
         */
        @JvmField val container: View = rootView
        @JvmField val refundAmountTitle: TextView = v(R.id.od_refund_amount_title)
        @JvmField val refundAmountValue: TextView = v(R.id.od_refund_amount_value)
        @JvmField val discountAdjustedTitle: TextView = v(R.id.od_discount_adjusted_title)
        @JvmField val discountAdjustedValue: TextView = v(R.id.od_discount_adjusted_value)
        @JvmField val netRefundTitle: TextView = v(R.id.od_net_refund_title)
        @JvmField val netRefundValue: TextView = v(R.id.od_net_refund_value)
        @JvmField val infoLayout: View = v(R.id.od_refund_info_layout)
        @JvmField val infoText: TextView = v(R.id.od_refund_info_text)
        @JvmField val refundHistoryTitle: TextView = v(R.id.od_refund_history_title)
        @JvmField val rrnSummaryText: TextView = v(R.id.od_rrn_summary)
        @JvmField val refundHistoryLayout: View = v(R.id.od_refund_history_layout)
        @JvmField val refundHistoryRecycler: RecyclerView = v(R.id.od_refund_history_list)
        @JvmField val needHelpText: TextView = v(R.id.od_refund_need_help)
        @JvmField val refundedItemsTitle: TextView = v(R.id.od_refunded_items_title)
        @JvmField val freeGiftBadge: TextView = v(R.id.od_refunded_free_gift)
        @JvmField val refundedItemsRecycler: RecyclerView = v(R.id.od_refunded_items_list)
    }

    /**
     * Under the name descriptionText this field holds the page's NestedScrollView, od_scroll;
     * reviewLayout below is the content block.
     */
    @JvmField val descriptionText: NestedScrollView = v(R.id.od_scroll)
    @JvmField val shimmerLayout: ShimmerFrameLayout = v(R.id.od_shimmer)
    @JvmField val reviewLayout: View = v(R.id.od_content)
    @JvmField val otpLayout: View = v(R.id.od_otp_layout)
    @JvmField val otpText: TextView = v(R.id.od_otp_text)
    @JvmField val bannerLayout: View = v(R.id.od_repay_banner)
    @JvmField val actionButton: View = v(R.id.od_repay_button)
    /**
     * Each section object runs its own lookups when created here, so a view missing from a section
     * throws while that field is being set, and later fields are never reached.
     */
    @JvmField val orderActions = OrderActions()
    @JvmField val qrLayout: View = v(R.id.od_qr_layout)
    @JvmField val showQrButton: TextView = v(R.id.od_show_qr)
    @JvmField val qrInfoButton: View = v(R.id.od_qr_info)
    @JvmField val orderIdRow = Row(R.id.od_order_id_row, R.id.od_order_id_label, R.id.od_order_id_value)
    @JvmField val orderDisplayRow = Row(R.id.od_display_row, R.id.od_display_label, R.id.od_display_value)
    @JvmField val orderDateRow = Row(R.id.od_date_row, R.id.od_date_label, R.id.od_date_value)
    @JvmField val grandTotalRow = Row(R.id.od_total_row, R.id.od_total_label, R.id.od_total_value)
    @JvmField val paymentTypeRow = Row(R.id.od_payment_type_row, R.id.od_payment_type_label, R.id.od_payment_type_value)
    @JvmField val addressCard = AddressCard()
    /**
     * oldPriceText holds the DirectionsRow, the direction link and its row, not a price text.
     */
    @JvmField val oldPriceText = DirectionsRow()
    @JvmField val footerSection = SectionHeader()
    /**
     * galleryLayout holds the payment details block, od_payment_details.
     */
    @JvmField val galleryLayout: LinearLayout = v(R.id.od_payment_details)
    /**
     * deliveryText wraps the payment header: od_payment_header and od_payment_header_title are
     * each passed twice, together with od_payment_toggle and a final 0, and the header and title
     * are the views footerSection also binds.
     */
    @JvmField val deliveryText = BadgeRowBinding(v(R.id.od_payment_header), v(R.id.od_payment_toggle),
        v(R.id.od_payment_header), v(R.id.od_payment_header_title), v(R.id.od_payment_header_title), 0)
    @JvmField val paymentModeRow = Row(R.id.od_payment_mode_row, R.id.od_payment_mode_label, R.id.od_payment_mode_value)
    @JvmField val transactionAmountRow = Row(R.id.od_txn_amount_row, R.id.od_txn_amount_label, R.id.od_txn_amount_value)
    @JvmField val itemsTotalRow = Row(R.id.od_items_total_row, R.id.od_items_total_label, R.id.od_items_total_value, R.id.od_free_gift_badge)
    @JvmField val deliveryChargesRow = DeliveryChargesRow()
    @JvmField val refundAmountRow = Row(R.id.od_refund_row, R.id.od_refund_label, R.id.od_refund_value)
    @JvmField val refundDivider: View = v(R.id.od_refund_divider)
    @JvmField val taxText: TextView = v(R.id.od_tax_text)
    @JvmField val savingsLayout = Savings()
    @JvmField val shipmentsRecycler: RecyclerView = v(R.id.od_shipments)
    /**
     * The outer refund block; its header and its details follow as the two nested sections.
     */
    @JvmField val refundSection: View = v(R.id.od_refund_section)
    @JvmField val refundHeader = RefundHeader()
    @JvmField val refundDetails = RefundDetails()
    @JvmField val forwardOrderLayout: View = v(R.id.od_forward_layout)
    @JvmField val forwardOrderButton: TextView = v(R.id.od_forward_button)

    // The refund section as the fold/scroll helpers read it: header and content.
    @JvmField val headerBinding: Any = refundHeader
    /**
     * Like headerBinding above, these name refundDetails and must stay below its declaration:
     * properties initialize in order, so placed earlier they would read a field not yet set and
     * hold null. contentBinding is typed Any, so a reader must cast it; contentLayout keeps the
     * RefundDetails type.
     */
    @JvmField val contentBinding: Any = refundDetails
    @JvmField val contentLayout = refundDetails

    override fun getRoot(): View = root

    companion object {
        /**
         * The only way to build this binding, since the constructor is private; it inflates
         * nothing, so view must already contain every od_ id read above.
         */
        @JvmStatic
        fun bind(view: View): OrderDetailsBinding = OrderDetailsBinding(view)
    }
}
