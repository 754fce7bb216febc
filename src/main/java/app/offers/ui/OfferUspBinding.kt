package app.offers.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import `in`.dmart.R

/**
 * Binding of the product page's offer / USP widget (layout widget_offer_usp): the USP line
 * (widgetContainer, textText), the offer line (deliveryWidget, textDelivery), the promotion strip
 * (promoLayout with [itemLayout]) and the "viewed together" block.
 */
class OfferUspBinding(
    @JvmField val pdOfferUspParentLayout: LinearLayout,
    @JvmField val widgetContainer: LinearLayout,
    @JvmField val textText: TextView,
    @JvmField val deliveryWidget: LinearLayout,
    @JvmField val textDelivery: TextView,
    @JvmField val promoLayout: LinearLayout,
    @JvmField val itemLayout: PromoStripViews,
    @JvmField val viewedTogetherLayout: LinearLayout,
) : ViewBinding {

    /** The promotion strip: its icon, title and text (several offers) or the one offer's text, and the "view all" button. */
    class PromoStripViews(
        @JvmField val viewAllWidget: LinearLayout,
        @JvmField val ivOffer: ImageView,
        @JvmField val offerTitle: TextView,
        @JvmField val offerText: TextView,
        @JvmField val offerTv: TextView,
        @JvmField val actionButton: TextView,
    )

    override fun getRoot(): View = pdOfferUspParentLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OfferUspBinding {
            val root = inflater.inflate(R.layout.widget_offer_usp, null, false) as LinearLayout
            return OfferUspBinding(
                root,
                root.findViewById(R.id.widgetContainer),
                root.findViewById(R.id.textText),
                root.findViewById(R.id.deliveryWidget),
                root.findViewById(R.id.textDelivery),
                root.findViewById(R.id.promoLayout),
                PromoStripViews(
                    root.findViewById(R.id.viewAllWidget),
                    root.findViewById(R.id.ivOffer),
                    root.findViewById(R.id.offerTitle),
                    root.findViewById(R.id.offerText),
                    root.findViewById(R.id.offerTv),
                    root.findViewById(R.id.actionButton),
                ),
                root.findViewById(R.id.viewedTogetherLayout),
            )
        }
    }
}
