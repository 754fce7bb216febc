/*
 * Handles a tap in one of two roles, fixed by which constructor built it and recorded in mode. In
 * mode 0 the tap is handed to the remove-items activity with the stored numbers, product and SKU.
 * In mode 1 the tap raises a cart SKU's quantity by one. When current equals maximum, the promo
 * view plays an animation instead. Otherwise an analytics event is logged, then a bulk-threshold
 * sheet, a max-quantity popup or a direct quantity update follows, in that order of precedence.
 * All fields are final and set once in the constructors.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import in.dmart.R;
import in.dmart.dataprovider.model.dpdp.ProductSKU;
import in.dmart.dataprovider.model.plp_v2.PLPProductResp;
import in.dmart.orders.v2.activity.RemoveItemsV2Activity;

import app.cart.widget2.AddToCartCallback;
import app.cart.widget2.CartV2Widget;
import app.core.AppHelpers;
import app.promo.ui.FormPromoViewHolder;
import app.ui.binding.PageBinding;
import address.session.DmUiHelper;
import android.support.v4.media.session.AppViewHelpers;
import com.google.android.play.core.appupdate.SharedHelpers;

public final class QuantityClickListener implements View.OnClickListener {
    /**
     * Set to 0 by the activity constructor and 1 by the cart constructor. onClick treats any value
     * but 0 as the cart path, and the casts of holder and resp rely on it matching the constructor
     * used.
     */
    public final int mode;

    public QuantityClickListener(RemoveItemsV2Activity removeItemsV2Activity, int current, int maximum, int index, PLPProductResp resp, ProductSKU productSKU) {
        this.mode = 0;
        this.holder = removeItemsV2Activity;
        this.current = current;
        this.maximum = maximum;
        this.index = index;
        this.resp = resp;
        this.sku = productSKU;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // A null activity makes the tap do nothing.
                RemoveItemsV2Activity removeItemsV2Activity = (RemoveItemsV2Activity) this.holder;
                if (removeItemsV2Activity != null) {
                    removeItemsV2Activity.updateProductQuantity(this.current, this.maximum, this.index, (PLPProductResp) this.resp, this.sku);
                    break;
                }
                break;
            default:
                /*  Cart Adapter Qty Click Listener  */
                if (this.current == this.maximum) {
                    // With current equal to maximum, the quantity is not changed. Only the
                    // animation on the promo view holder runs, and only when the view has a
                    // context.
                    Context context = view.getContext();
                    View view2 = ((FormPromoViewHolder) this.holder).binding.animatedView;
                    if (context != null) {
                        view2.startAnimation(AnimationUtils.loadAnimation(context, R.anim.promoflowbtn_extend_anim));
                        break;
                    }
                } else {
                    CartV2Widget cartV2Widget = (CartV2Widget) this.resp;
                    if (cartV2Widget != null) {
                        ProductSKU productSKU = this.sku;
                        PageBinding binding = cartV2Widget.binding;
                        if (binding != null) {
                            LinearLayout linearLayout = (LinearLayout) binding.linearLayout;
                            if (linearLayout == null) {
                                break;
                            }
                            Context context2 = linearLayout.getContext();
                            if (context2 != null) {
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("productName", productSKU.getName());
                                    bundle.putString("productVariant", productSKU.getVariantTextValue());
                                    bundle.putString("productId", productSKU.getSkuUniqueID());
                                    // Event logging sits in its own try, so a failure there is
                                    // swallowed and the quantity steps below still run.
                                    SharedHelpers.logEventWithMask(context2, (String) null, (String) null, "Viewcart_Qty_Increase", bundle, 102);
                                } catch (Exception unused) {
                                }
                                // The bulk check comes first: a threshold of 0 disables it, and
                                // otherwise the sheet opens once the new quantity reaches the
                                // threshold. For example, 4 added with threshold 5 gives newQty 5
                                // and opens the sheet with callback code 0, so neither the popup
                                // check nor onSkuSelected runs.
                                int newQty = productSKU.getAddedQuantity() + 1;
                                if (productSKU.getBulkThresholdInInt() != 0 && productSKU.getBulkThresholdInInt() <= newQty) {
                                    AddToCartCallback addToCartCallback = new AddToCartCallback(cartV2Widget, this.index, 0);
                                    DmUiHelper.showBulkBottomSheet(context2, productSKU, addToCartCallback);
                                    break;
                                }
                                // When AppViewHelpers.needsMaxQtyPopup returns true for newQty, the max-quantity popup is
                                // shown and the quantity is not set here.
                                if (AppViewHelpers.needsMaxQtyPopup(newQty, productSKU)) {
                                    AddToCartCallback addToCartCallback2 = new AddToCartCallback(cartV2Widget, this.index, 1);
                                    AppHelpers.showMaxQtyPopup(context2, productSKU, addToCartCallback2);
                                    break;
                                }
                                cartV2Widget.onSkuSelected(productSKU, newQty, this.index);
                            }
                        }
                    }
                }
                break;
        }
    }

    public final int current;

    /**
     * Holds a RemoveItemsV2Activity in mode 0 and a FormPromoViewHolder in mode 1, kept as Object
     * and cast in onClick.
     */
    public final Object holder;
    public final int maximum;
    public final int index;
    /**
     * Holds a PLPProductResp in mode 0 and a CartV2Widget in mode 1.
     */
    public final Object resp;

    public final ProductSKU sku;

    public QuantityClickListener(int current, int maximum, FormPromoViewHolder formPromoViewHolder, CartV2Widget cartV2Widget, ProductSKU productSKU, int index) {
        this.mode = 1;
        this.current = current;
        this.maximum = maximum;
        this.holder = formPromoViewHolder;
        this.resp = cartV2Widget;
        this.sku = productSKU;
        this.index = index;
    }
}
