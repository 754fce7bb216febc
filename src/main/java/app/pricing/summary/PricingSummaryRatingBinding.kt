/*
 * Holds the views of the rating-style pricing summary, all created in inflate. inflate inflates
 * the layout and looks up each required view by id. It nests the breakdown's views into a
 * PricingSummaryBinding and passes everything to the constructors by position. A missing id stops
 * inflation with a NullPointerException naming that resource, so the layout and these lookups must
 * change together.
 */
package app.pricing.summary

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.PanelLabelHolder
import app.ui.binding.PricingSummaryBinding
import `in`.dmart.R
import `in`.dmart.util.CustomStrikeTextView

/**
 * The views of layout_pricing_summary_rating (PricingSummaryWidget2): a header with the title, the
 * total and the collapse arrow, the savings line, and the price breakdown (imageHolder). rowView is
 * the dimming overlay shown behind an open breakdown; it starts hidden.
 */
class PricingSummaryRatingBinding(
    @JvmField val root: LinearLayout,
    @JvmField val rowView: LinearLayout,
    @JvmField val innerView: ImageView,
    @JvmField val imageHolder: PricingSummaryBinding,
    @JvmField val buttonRow: LinearLayout,
    @JvmField val detailsLayout: LinearLayout,
    @JvmField val summaryLayout: LinearLayout,
    @JvmField val bottomSpacer: View,
    @JvmField val titleText: TextView,
    @JvmField val priceText: TextView,
    @JvmField val ratingText: TextView,
    @JvmField val savingsAmountText: TextView
) {
    // The names the widget and the slot screen use for the same views
    val container: LinearLayout get() = root
    /**
     * dividerRow and rootLayout are the root itself, not separate rows.
     */
    val dividerRow: LinearLayout get() = root
    val rootLayout: LinearLayout get() = root
    /**
     * arrowIcon is innerView; headerView is titleText and actionRow is detailsLayout.
     */
    val arrowIcon: ImageView get() = innerView
    val headerView: TextView get() = titleText
    val actionRow: LinearLayout get() = detailsLayout

    companion object {
        /**
         * getResourceName makes the message name the missing id, for example
         * "package:id/summary_view", instead of a bare number.
         */
        private fun missing(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        /**
         * T is inferred from the parameter each result fills, so a view of another type fails with
         * ClassCastException where it is used.
         */
        private fun <T : View> need(parent: View, id: Int): T =
            parent.findViewById<T>(id) ?: throw missing(parent, id)

        /** Inflates the layout without a parent; every view listed must be in it. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PricingSummaryRatingBinding {
            // A null parent means the views are created unattached; the caller adds the root
            // wherever it is shown.
            val view = inflater.inflate(R.layout.layout_pricing_summary_rating, null, false)
            // Breakdown views are searched only under summary_view, so their ids must sit inside
            // it, not elsewhere in the layout.
            val summary = need<LinearLayout>(view, R.id.summary_view)
            // The offer label's text is looked up inside offer_label_view rather than the whole
            // summary.
            val offerLabel = need<RelativeLayout>(summary, R.id.offer_label_view)
            val labelHolder = PanelLabelHolder(offerLabel, offerLabel, need(offerLabel, R.id.offer_label_text), 1)
            // Arguments are positional, and summary fills two slots. Swapping two arguments of the
            // same type would compile and quietly wire the wrong views.
            val summaryBinding = PricingSummaryBinding(
                summary, labelHolder,
                need(summary, R.id.new_delivery_row), need(summary, R.id.old_delivery_row),
                need(summary, R.id.discount_info_icon), need(summary, R.id.first_separator),
                need(summary, R.id.second_separator), need(summary, R.id.banner_view),
                summary, need(summary, R.id.info_image),
                need(summary, R.id.widget_pricing_summary_content_view),
                need(summary, R.id.dialog_bill_summary_header_view), need(summary, R.id.savings_row_layout),
                need(summary, R.id.tv_cart_value_sub_title_text), need(summary, R.id.tv_cart_value_text),
                need(summary, R.id.tv_cart_value), need(summary, R.id.delivery_charges),
                need(summary, R.id.delivery_charges_value), need(summary, R.id.offer_row),
                need(summary, R.id.widget_pricing_summary_title_view),
                need(summary, R.id.widget_pricing_summary_subtitle_view),
                need(summary, R.id.chip_holder_detail_view), need(summary, R.id.chip_holder_badge_view),
                need(summary, R.id.new_delivery_charges), need(summary, R.id.widget_pricing_summary_action_view),
                need(summary, R.id.widget_pricing_summary_input_view),
                need<CustomStrikeTextView>(summary, R.id.strike_text4885),
                need(summary, R.id.chip_holder_comment), need(summary, R.id.special_offer_text),
                need(summary, R.id.tax_amount_text)
            )
            // The layout's root must be a LinearLayout; top_spacer becomes rowView, the overlay
            // that starts hidden.
            return PricingSummaryRatingBinding(
                view as LinearLayout, need(view, R.id.top_spacer), need(view, R.id.pricing_summary_widget2_arrow_image),
                summaryBinding, need(view, R.id.header_row), need(view, R.id.details_row),
                need(view, R.id.savings_background), need(view, R.id.bottom_spacer),
                need(view, R.id.widget_pricing_summary_cart_total), need(view, R.id.price_summary),
                need(view, R.id.your_savings_label), need(view, R.id.your_savings_value)
            )
        }
    }
}
