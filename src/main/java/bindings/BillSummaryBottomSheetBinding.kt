package bindings

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import `in`.dmart.util.CustomStrikeTextView

/**
 * Binding of the payment page's bill summary sheet (layout dialog_bill_summary): the title and close
 * icon, the cart MRP, delivery fee (plain or waived: old struck-through and new charge with the
 * special offer text), savings block (D-Mart saving, offer discount), cart total and tax rows.
 * The arguments come in the order BillSummaryHolder.showBillSummaryDialog looks the views up (by id).
 */
class BillSummaryBottomSheetBinding(
    private val rootView: RelativeLayout,
    @JvmField val waivedDeliveryLayout: LinearLayout,
    @JvmField val deliveryChargeLayout: LinearLayout,
    @JvmField val closeIcon: ImageView,
    @JvmField val savingsIcon: ImageView,
    @JvmField val cartMrpLayout: LinearLayout,
    @JvmField val contentArea: LinearLayout,
    @JvmField val dmartSavingLayout: LinearLayout,
    @JvmField val savingsLayout: LinearLayout,
    @JvmField val offerDiscountLayout: LinearLayout,
    @JvmField val totalSavingsLayout: LinearLayout,
    @JvmField val rootLayout: RelativeLayout,
    @JvmField val cartMrpLabel: TextView,
    @JvmField val deliveryFeeLabel: TextView,
    @JvmField val deliveryFeeValue: TextView,
    @JvmField val cartTotalLabel: TextView,
    @JvmField val cartTotalValue: TextView,
    @JvmField val dmartSavingLabel: TextView,
    @JvmField val dmartSavingValue: TextView,
    @JvmField val cartMrpValue: TextView,
    @JvmField val newDeliveryChargeText: TextView,
    @JvmField val inclOfferDiscountText: TextView,
    @JvmField val offerDiscountLabel: TextView,
    @JvmField val oldDeliveryChargeText: CustomStrikeTextView,
    @JvmField val specialOfferText: TextView,
    @JvmField val offerDiscountValue: TextView,
    @JvmField val savingsAmount: TextView,
    @JvmField val savingsTitle: TextView,
    @JvmField val taxText: TextView,
    @JvmField val titleText: TextView,
    @JvmField val cartMrpDivider: View,
    @JvmField val dismissArea: View,
    @JvmField val offerDiscountDivider: View,
    @JvmField val totalDivider: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
