/*
 * Binds one ordered product into an OrderProductRowBinding row. bind takes the first SKU and fills
 * image, name, offer, variant, quantity and the saving and sale price rows. When the SKU's
 * free-gift flag matches the text true, it switches the row to a free-gift layout. It then shows
 * one status badge for a rejected, cancelled, removed or undelivered quantity, using messages
 * built from the order detail page config. Finally it makes the footer open the product detail
 * screen through ProductClickListener kind 0.
 */
package app.orders;

import app.text.StringUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.pref.SharedPrefs;
import app.pref.ViewHelper;
import databinding.OrderProductRowBinding;
import app.handlers.OrderActionHandler;

import address.session.DmUiHelper;

import in.dmart.dataprovider.model.dpdp.ProductSKU;
import in.dmart.dataprovider.model.externalMessage.OrderDetailPage;
import in.dmart.dataprovider.model.offerData.OffersItem;
import in.dmart.dataprovider.model.offerData.orderdetailspage.OrderDetailsPage;
import in.dmart.dataprovider.model.plp_v2.PLPProductResp;

import java.util.List;

import app.errors.AppUtils;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final OrderProductRowBinding binding;

    public ProductViewHolder(OrderProductRowBinding binding) {
        super((LinearLayout) binding.rootView);
        this.binding = binding;
    }

    /**
     * Returns early without resetting any view when the context, product or first SKU is missing.
     */
    public final void bind(PLPProductResp item, OrderActionHandler orderActionHandler) {
        LinearLayout root = (LinearLayout) binding.rootView;
        OrderProductRowBinding itemBinding = binding;
        Context context = root.getContext();

        if (context == null || item == null) return;

        List<ProductSKU> skusList = item.getSkusList();
        if (skusList == null || skusList.isEmpty()) return;
        // Only the first SKU is shown. A null or empty list returns early, as other missing data
        // does.
        ProductSKU sku = skusList.get(0);
        if (sku == null) return;

        String imageUrl = AppUtils.buildPlpImageUrl(sku);
        ViewHelper.loadImage(
                null,
                null,
                (ImageView) itemBinding.imageView,
                imageUrl
        );

        ((TextView) itemBinding.labelText).setText(sku.getName());

        // containerLayout is cast to TextView and shows the offer. A missing offer hides it with
        // INVISIBLE, which keeps its space, unlike the price rows that use GONE.
        TextView offerText = (TextView) itemBinding.containerLayout;
        if (ViewHelper.isNotEmpty(sku.getOffer())) {
            offerText.setVisibility(View.VISIBLE);
            offerText.setText(sku.getOffer());
        } else {
            offerText.setVisibility(View.INVISIBLE);
        }

        // An empty variant clears the text rather than hiding it, so a reused row never keeps an
        // earlier variant.
        TextView variantText = (TextView) itemBinding.thumbnailImage;
        if (ViewHelper.isNotEmpty(sku.getVariantTextValue())) {
            variantText.setText(sku.getVariantTextValue());
        } else {
            variantText.setText("");
        }

        ((TextView) itemBinding.animationView).setText("Quantity " + sku.getQuantity());

        //for total save price
        TextView saveLabelText = (TextView) itemBinding.progressBar;
        TextView savePriceText = (TextView) itemBinding.extraView;

        // The amount is formatted only when orderActionHandler is non-null. With a null handler
        // the text is set to null, though both views are still shown.
        if (ViewHelper.isPositiveNumber(sku.getTotalSavePrice())) {
            saveLabelText.setVisibility(View.VISIBLE);
            savePriceText.setVisibility(View.VISIBLE);
            savePriceText.setText(orderActionHandler != null ? app.errors.AppUtils.formatRupeePrice(sku.getTotalSavePrice()) : null);
        } else {
            saveLabelText.setVisibility(View.GONE);
            savePriceText.setVisibility(View.GONE);
        }
        //for total sale price

        TextView totalPriceText = (TextView) itemBinding.actionImage;
        TextView totalPriceValue = (TextView) itemBinding.itemList;

        if (ViewHelper.isPositiveNumber(sku.getTotalSalePrice())) {
            totalPriceText.setVisibility(View.VISIBLE);
            totalPriceValue.setVisibility(View.VISIBLE);
            totalPriceValue.setText(orderActionHandler != null ? app.errors.AppUtils.formatRupeePrice(sku.getTotalSalePrice()) : null);
        } else {
            totalPriceText.setVisibility(View.GONE);
            totalPriceValue.setVisibility(View.GONE);
        }

        // Used only by the free-gift branch, where titleText shows it in place of the price rows
        // that branch hides.
        String totalSalePriceText = orderActionHandler != null ? app.errors.AppUtils.formatRupeePrice(sku.getTotalSalePrice()) : null;

        String isFreeGift = sku.isFreeGift();
        String freeGiftValue;
        // A null flag becomes an empty string, which never matches. Otherwise the StringUtils.trim
        // result is compared with "true" by equals, so the match is case-sensitive.
        if (isFreeGift == null || (freeGiftValue = StringUtils.trim(isFreeGift).toString()) == null) {
            freeGiftValue = "";
        }
        LinearLayout freeContentLayout = (LinearLayout) binding.contentLayout;
        if (freeGiftValue.equals("true")) {

            // The free label and its colour come from the offer response saved in shared
            // preferences. A missing object, page or field falls back to "Free" and "#ff8e1e".
            OffersItem offerItem = (OffersItem) SharedPrefs.getObject("DMART_PREF", "keyOfferResponse", OffersItem.class);
            OrderDetailsPage orderDetailsPage;
            String freeSpText;
            if (offerItem == null || (orderDetailsPage = offerItem.getOrderDetailsPage()) == null
                    || (freeSpText = orderDetailsPage.getFreeTagText()) == null) {
                freeSpText = "Free";
            }

            OffersItem offerItem2 = (OffersItem) SharedPrefs.getObject("DMART_PREF", "keyOfferResponse", OffersItem.class);
            OrderDetailsPage orderDetailsPage2;
            String actualPriceTextColor;
            if (offerItem2 == null || (orderDetailsPage2 = offerItem2.getOrderDetailsPage()) == null
                    || (actualPriceTextColor = orderDetailsPage2.getFreeSpTextColor()) == null) {
                actualPriceTextColor = "#ff8e1e";
            }

            // priceText shows the free label and titleText the formatted sale price. All four
            // saving and sale price views are hidden again even if set visible above.
            TextView priceText =  (TextView) itemBinding.priceText;
            priceText.setText(freeSpText);
            TextView subtitleText = (TextView) binding.titleText;
            subtitleText.setText(totalSalePriceText);

            AppUtils.showView(freeContentLayout);
            AppUtils.goneView(saveLabelText);
            AppUtils.goneView(savePriceText);
            AppUtils.goneView(totalPriceText);
            AppUtils.goneView(totalPriceValue);
            ViewHelper.setTextColorOrStyle((TextView) binding.subtitleText, actualPriceTextColor, 2131100621);
            ViewHelper.setTextColorOrStyle(subtitleText, actualPriceTextColor, 2131100621);
        } else {
            // Non-gift rows hide the free layout and apply the same positive-number rules again,
            // so a row reused after a gift row gets its price views back.
            AppUtils.goneView(freeContentLayout);

            if (ViewHelper.isPositiveNumber(sku.getTotalSavePrice())) {
                AppUtils.showView(saveLabelText);
                AppUtils.showView(savePriceText);
            } else {
                AppUtils.goneView(saveLabelText);
                AppUtils.goneView(savePriceText);
            }

            if (!ViewHelper.isPositiveNumber(sku.getTotalSalePrice())) {
                AppUtils.goneView(totalPriceText);
                AppUtils.goneView(totalPriceValue);
            } else {
                AppUtils.showView(totalPriceText);
                AppUtils.showView(totalPriceValue);
            }
        }

        // The badge step sits in one try. A quantity that is not a plain integer, such as "2.0",
        // makes parseInt throw, and the badge is then hidden.
        try {
            String quantityStr = sku.getQuantity();

            // A null quantity counts as 0 when compared with the removed or undelivered count
            // below.
            int qty0 = quantityStr != null ? Integer.parseInt(quantityStr) : 0;
            OrderDetailPage orderDetailPage = DmUiHelper.getOrderDetailPage();

            // Each message comes from getStringOrDefault with a string resource id and the
            // matching order detail page text. That text is null when no page is available.
            String cancelledQuantityMsg = app.errors.AppUtils.getStringOrDefault(2131952851, orderDetailPage != null ? orderDetailPage.getCancelQuantityMsg() : null);

            OrderDetailPage orderDetailPage2 = DmUiHelper.getOrderDetailPage();
            String rejectedQuantityMsg = app.errors.AppUtils.getStringOrDefault(2131952873, orderDetailPage2 != null ? orderDetailPage2.getRejectQuantityMsg() : null);


            OrderDetailPage orderDetailPage3 = DmUiHelper.getOrderDetailPage();
            String removedQuantityMsg = app.errors.AppUtils.getStringOrDefault(2131952874, orderDetailPage3 != null ? orderDetailPage3.getRemovedQuantityMsg() : null);


            OrderDetailPage orderDetailPage4 = DmUiHelper.getOrderDetailPage();
            String text = app.errors.AppUtils.getStringOrDefault(2131952883, orderDetailPage4 != null ? orderDetailPage4.getUndeliveredMsg() : null);
            TextView quantityTextView = (TextView) itemBinding.badgeImage;
            int imageResId = 2131231475;
            // Only one badge is shown, checked in the order rejected, cancelled, removed,
            // undelivered. A SKU with both rejected and removed quantities shows only the rejected
            // message.
            if (ViewHelper.isPositiveNumber(sku.getRejectquantity())) {
                AppUtils.showView(quantityTextView);
                String rejectquantity = sku.getRejectquantity();
                // StringUtils.replace gets the #rejectquantity token and the count, or an empty
                // string when the count is null.
                quantityTextView.setText(StringUtils.replace(rejectedQuantityMsg, "#rejectquantity", rejectquantity != null ? rejectquantity : ""));
            } else if (ViewHelper.isPositiveNumber(sku.getCancelquantity())) {
                AppUtils.showView(quantityTextView);
                String cancelquantity = sku.getCancelquantity();
                quantityTextView.setText(StringUtils.replace(cancelledQuantityMsg, "#cancelquantity", cancelquantity != null ? cancelquantity : ""));

            } else if (ViewHelper.isPositiveNumber(sku.getRemovedquantity())) {
                AppUtils.showView(quantityTextView);
                int intOrDefault = Integer.parseInt(sku.getRemovedquantity());
                // The count is appended in brackets only when it differs from the ordered
                // quantity. Ordered 5 with removed 2 gives the message plus " (2)", while removed
                // 5 gives the bare message.
                quantityTextView.setText(intOrDefault != qty0 ? removedQuantityMsg + " (" + intOrDefault + ")" : removedQuantityMsg);
                // Only removed quantities use this background; every other case, including a
                // hidden badge, keeps the default drawable.
                imageResId = 2131231476;
            } else {
                if (ViewHelper.isPositiveNumber(sku.getUndeliveredquantity())) {
                    AppUtils.showView(quantityTextView);
                    int intOrDefault2 = Integer.parseInt(sku.getUndeliveredquantity());
                    quantityTextView.setText(intOrDefault2 != qty0 ? text + " (" + intOrDefault2 + ")" : text);
                } else {
                    AppUtils.goneView(quantityTextView);
                }
                imageResId = 2131231475;
            }

            Drawable drawable = ContextCompat.getDrawable( context, imageResId);
            quantityTextView.setBackground(drawable);
        } catch (Exception e) {
            AppUtils.goneView(((TextView) itemBinding.badgeImage));
        }

        LinearLayout footerLayout = (LinearLayout) itemBinding.footerLayout;
        // Tapping the footer opens the product detail screen, and kind 0 logs the My Orders item
        // click.
        footerLayout.setOnClickListener(new ProductClickListener(context, item, sku, 0));
    }

}
