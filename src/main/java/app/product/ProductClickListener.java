/*
 * Handles taps on the product ratings widget. It puts the selected SKU's name, unique id and
 * variant text, plus the product id, into a Bundle. It sends that Bundle to
 * SharedHelpers.logEventWithMask under an event name chosen by the action code, then opens the
 * widget's review dialog. Action 0 logs the first-click event, and any other code logs the
 * review-click event with the same fields and the same dialog.
 */
package app.product;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import in.dmart.dataprovider.model.dpdp.ProductData;
import in.dmart.dataprovider.model.dpdp.ProductSKU;

public final class ProductClickListener implements View.OnClickListener {
    /**
     * Chooses the event name: 0 gives the first-click event, any other value the review-click
     * event.
     */
    public final int action;
    public final ProductRatingsWidget fragment;
    public final ProductData productData;

    public ProductClickListener(ProductRatingsWidget productRatingsWidget, ProductData productData, int i) {
        this.action = i;
        this.fragment = productRatingsWidget;
        this.productData = productData;
    }

    @Override
    public final void onClick(View view) {
        String str;
        switch (this.action) {
            case 0:
                Context context = view.getContext();
                Bundle bundle = new Bundle();
                ProductRatingsWidget productRatingsWidget = this.fragment;
                // The selected SKU is read from the widget at click time, not at construction, so
                // later selection changes are reflected; with no SKU selected, the name, id and
                // variant keys are stored as null.
                ProductSKU productSKU = productRatingsWidget.selectedSku;
                String str2 = null;
                if (productSKU != null) {
                    str = productSKU.getName();
                } else {
                    str = null;
                }
                bundle.putString("productName", str);
                ProductSKU productSKU2 = productRatingsWidget.selectedSku;
                if (productSKU2 != null) {
                    str2 = productSKU2.getSkuUniqueID();
                }
                bundle.putString("productId", str2);
                ProductData productData = this.productData;
                // The product id comes from the data given at construction and is null if that
                // data was null.
                bundle.putString("uniqueId", productData != null ? productData.getProductId() : null);
                ProductSKU productSKU3 = productRatingsWidget.selectedSku;
                bundle.putString("productVariant", productSKU3 != null ? productSKU3.getVariantTextValue() : null);
                // Mask 102 and the two null arguments are the same in both branches; only the
                // event name differs.
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Product_Ratings_First_Click",
                        bundle, 102);
                // The dialog opens after logging, with the widget's current ratingsWidgetData.
                productRatingsWidget.showReviewDialog(view.getContext(), productRatingsWidget.ratingsWidgetData);
                return;
            // Every action value other than 0 lands here, not only 1.
            default:
                Context context2 = view.getContext();
                Bundle bundle2 = new Bundle();
                ProductRatingsWidget productRatingsWidget2 = this.fragment;
                ProductSKU productSKU4 = productRatingsWidget2.selectedSku;
                bundle2.putString("productName", productSKU4 != null ? productSKU4.getName() : null);
                ProductSKU productSKU5 = productRatingsWidget2.selectedSku;
                bundle2.putString("productId", productSKU5 != null ? productSKU5.getSkuUniqueID() : null);
                ProductData productData2 = this.productData;
                bundle2.putString("uniqueId", productData2 != null ? productData2.getProductId() : null);
                ProductSKU productSKU6 = productRatingsWidget2.selectedSku;
                bundle2.putString("productVariant", productSKU6 != null ? productSKU6.getVariantTextValue() : null);
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context2, null, null, "Product_Ratings_Review_Click",
                        bundle2, 102);
                productRatingsWidget2.showReviewDialog(view.getContext(), productRatingsWidget2.ratingsWidgetData);
                return;
        }
    }
}
