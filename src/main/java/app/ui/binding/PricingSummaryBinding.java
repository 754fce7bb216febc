package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import in.dmart.util.CustomStrikeTextView;

/**
 * The price breakdown inside the pricing summary of the slot and order pages (PricingSummaryWidget2,
 * layout_pricing_summary_rating, the summary_view block): cart value, delivery charges (normal, free,
 * or waived with the old charge struck through), tax, and the savings box with the offer discount.
 * The constructor takes the views in the order PricingSummaryWidget2 looks them up; the fields name
 * what each view shows. The slot screen reads some of them under its own names (cartValueText,
 * offerDiscountText, discountAmountText), which are the same views.
 */
public final class PricingSummaryBinding implements ViewBinding {
    public final LinearLayout rootView;
    /** The breakdown block; collapsing the summary folds it away. */
    public final LinearLayout priceDetailsLayout;
    public final LinearLayout summaryContainer;
    /** The delivery-charges tooltip panel (shown by the info icon). */
    public final PanelLabelHolder panelLabel;
    /** Holds the struck-through old charge and the new charge of a delivery-charge waiver. */
    public final LinearLayout waiverChargesRow;
    /** The "free delivery" mark (tick and label) shown when no charges are listed. */
    public final LinearLayout dmartPriceTick;
    public final ImageView savingsIcon;
    public final View freeDelTick;
    public final View anchorView;
    public final View discountLayout;
    public final ImageView dcInfoIcon;
    public final LinearLayout cartRowLayout;
    public final LinearLayout deliveryRowLayout;
    public final LinearLayout savingsLayout;
    public final TextView tvCartValueSubTitleText;
    public final TextView tvCartValueText;
    public final TextView tvCartValue;
    public final TextView tvDeliveryChargesText;
    public final TextView tvDeliveryCharges;
    public final TextView dmartPriceLabelText;
    public final TextView tvSavings;
    public final TextView tvShoppingSavings;
    public final TextView tvShoppingPrice;
    public final TextView tvOfferText;
    public final TextView tvNewDeliveryCharges;
    public final TextView tvOfferDiscountValue;
    public final TextView tvOfferDiscount;
    public final CustomStrikeTextView tvOldDeliveryCharges;
    public final TextView tvYourSavings;
    public final TextView tvSpecialOffer;
    public final TextView tvTaxAmount;

    // The slot screen's names for the same views
    public final TextView cartValueText;
    public final TextView offerDiscountText;
    public final TextView discountAmountText;

    public PricingSummaryBinding(LinearLayout rootView, PanelLabelHolder panelLabel,
            LinearLayout waiverChargesRow, LinearLayout dmartPriceTick, ImageView savingsIcon,
            View freeDelTick, View anchorView, View discountLayout, LinearLayout priceDetailsLayout,
            ImageView dcInfoIcon, LinearLayout cartRowLayout, LinearLayout deliveryRowLayout,
            LinearLayout savingsLayout, TextView tvCartValueSubTitleText, TextView tvCartValueText,
            TextView tvCartValue, TextView tvDeliveryChargesText, TextView tvDeliveryCharges,
            TextView dmartPriceLabelText, TextView tvSavings, TextView tvShoppingSavings,
            TextView tvShoppingPrice, TextView tvOfferText, TextView tvNewDeliveryCharges,
            TextView tvOfferDiscountValue, TextView tvOfferDiscount,
            CustomStrikeTextView tvOldDeliveryCharges, TextView tvYourSavings,
            TextView tvSpecialOffer, TextView tvTaxAmount) {
        this.rootView = rootView;
        this.summaryContainer = rootView;
        this.priceDetailsLayout = priceDetailsLayout;
        this.panelLabel = panelLabel;
        this.waiverChargesRow = waiverChargesRow;
        this.dmartPriceTick = dmartPriceTick;
        this.savingsIcon = savingsIcon;
        this.freeDelTick = freeDelTick;
        this.anchorView = anchorView;
        this.discountLayout = discountLayout;
        this.dcInfoIcon = dcInfoIcon;
        this.cartRowLayout = cartRowLayout;
        this.deliveryRowLayout = deliveryRowLayout;
        this.savingsLayout = savingsLayout;
        this.tvCartValueSubTitleText = tvCartValueSubTitleText;
        this.tvCartValueText = tvCartValueText;
        this.tvCartValue = tvCartValue;
        this.tvDeliveryChargesText = tvDeliveryChargesText;
        this.tvDeliveryCharges = tvDeliveryCharges;
        this.dmartPriceLabelText = dmartPriceLabelText;
        this.tvSavings = tvSavings;
        this.tvShoppingSavings = tvShoppingSavings;
        this.tvShoppingPrice = tvShoppingPrice;
        this.tvOfferText = tvOfferText;
        this.tvNewDeliveryCharges = tvNewDeliveryCharges;
        this.tvOfferDiscountValue = tvOfferDiscountValue;
        this.tvOfferDiscount = tvOfferDiscount;
        this.tvOldDeliveryCharges = tvOldDeliveryCharges;
        this.tvYourSavings = tvYourSavings;
        this.tvSpecialOffer = tvSpecialOffer;
        this.tvTaxAmount = tvTaxAmount;
        this.cartValueText = tvCartValue;
        this.offerDiscountText = tvOfferText;
        this.discountAmountText = tvOfferDiscountValue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
