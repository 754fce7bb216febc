package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import `in`.dmart.R

/**
 * The views of one SKU row of the variant sheet (layout item_cart_cross_sell, SkuAdapter /
 * SkuViewHolder): the add-to-cart, unavailable (notify-me) and added rows, the offer label, the
 * quantity counter, and the price, savings and variant texts.
 */
class SkuItemBinding(
    val root: LinearLayout,
    val addToCartRow: Row,
    val offerRow: OfferRow,
    val unavailableRow: Row,
    val quantityRow: QuantityRow,
    val addedRow: Row,
    val saleContainer: LinearLayout,
    val selectionBackground: LinearLayout,
    val savingsBadge: LinearLayout,
    val counterLayout: LinearLayout,
    val savingsLabel: LinearLayout,
    val addToCartLayout: LinearLayout,
    val maxQtyContainer: RelativeLayout,
    val recentlyBoughtText: TextView,
    val maxQtyText: TextView,
    val salePriceText: TextView,
    val mrpText: TextView,
    val savingsText: TextView,
    val mrpTaxText: TextView,
    val variantText: TextView,
    val variantInfoText: TextView,
    val addedDmartPriceText: TextView,
    val addedSavePriceText: TextView,
) {
    /** A button row: its layout, icon and label (container, tvText and tvCount as SkuViewHolder reads them). */
    class Row(val contentLayout: LinearLayout, val iconView: ImageView, val titleText: TextView) {
        val container: LinearLayout get() = contentLayout
        val tvText: ImageView get() = iconView
        val tvCount: TextView get() = titleText

        companion object {
            @JvmStatic
            fun bind(view: View): Row =
                Row(view as LinearLayout, view.findViewById(R.id.sku_row_icon), view.findViewById(R.id.sku_row_title))
        }
    }

    /** The offer label row. */
    class OfferRow(val rootGroup: LinearLayout, val labelText: TextView) {
        companion object {
            @JvmStatic
            fun bind(view: View): OfferRow = OfferRow(view as LinearLayout, view.findViewById(R.id.sku_offer_text))
        }
    }

    /**
     * The quantity counter: the counter itself, the minus button and icon, the quantity, the plus
     * icon and button.
     */
    class QuantityRow(
        val firstView: LinearLayout,
        val secondView: LinearLayout,
        val thirdView: ImageView,
        val fourthView: TextView,
        val fifthView: ImageView,
        val sixthView: LinearLayout,
    ) {
        val container: LinearLayout get() = firstView

        companion object {
            @JvmStatic
            fun bind(view: View): QuantityRow = QuantityRow(
                view as LinearLayout, view.findViewById(R.id.sku_qty_minus), view.findViewById(R.id.sku_qty_minus_icon),
                view.findViewById(R.id.sku_qty_text), view.findViewById(R.id.sku_qty_plus_icon), view.findViewById(R.id.sku_qty_plus)
            )
        }
    }

    /** The counter, which shakes when the maximum is reached (IncrementClickListener). */
    @JvmField
    val quantityView: View = quantityRow.firstView

    // The rows under the names SkuViewHolder reads.
    val notifyMe: Row get() = unavailableRow
    val cartActions: QuantityRow get() = quantityRow
    val offerBadge: OfferRow get() = offerRow
    val addToCart: Row get() = addToCartRow
}
