package app.pricing.summary

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import `in`.dmart.util.CustomStrikeTextView

/**
 * The views of widget_pricing_summary (PricingSummaryWidget, the payment page's price summary):
 * the total, cart MRP, delivery charges (plain, or waived with the old charge struck through),
 * tax, the offer discount row and the savings box. The constructor takes them in the order the
 * widget looks them up.
 */
class PaymentSummaryBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val newDeliveryRow: LinearLayout,
    @JvmField val oldDeliveryRow: LinearLayout,
    @JvmField val discountInfoIcon: ImageView,
    @JvmField val cartTotalRow: RelativeLayout,
    @JvmField val offerInfoIcon: ImageView,
    @JvmField val discountSeparator: ImageView,
    @JvmField val taxBgImage: ImageView,
    @JvmField val discountRow: LinearLayout,
    @JvmField val discountClickArea: LinearLayout,
    @JvmField val container: LinearLayout,
    @JvmField val taxRow: RelativeLayout,
    @JvmField val savingsBackground: LinearLayout,
    @JvmField val deliveryCharges: TextView,
    @JvmField val deliveryChargesValue: TextView,
    @JvmField val offerRow: TextView,
    @JvmField val storeSavingText: TextView,
    @JvmField val storeSavingValue: TextView,
    @JvmField val cartTotalMrp: TextView,
    @JvmField val cartTotalMrpValue: TextView,
    @JvmField val newDeliveryCharges: TextView,
    @JvmField val offerDiscountText: TextView,
    @JvmField val discountAmount: TextView,
    @JvmField val oldDeliveryCharges: CustomStrikeTextView,
    @JvmField val cartTotal: TextView,
    @JvmField val priceSummary: TextView,
    @JvmField val yourSavingsLabel: TextView,
    @JvmField val yourSavingsValue: TextView,
    @JvmField val specialOfferText: TextView,
    @JvmField val taxAmountText: TextView
) : ViewBinding {
    val root: LinearLayout get() = rootView

    override fun getRoot(): View = rootView
}
