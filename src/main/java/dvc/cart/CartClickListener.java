/*
 * Handles four kinds of click on the cart screen, chosen by the kind number given at construction.
 * Kind 0 proceeds to checkout or shakes the price, and 1 returns to the home screen. Kind 2 shows
 * a dialog with the cart's item count, and any other number opens the BrameTix screen. Each branch
 * logs an analytics event first. Branches 0, 1 and the default carry on when logging throws; in
 * branch 2 a throw anywhere ends the click quietly.
 */
package dvc.cart;

import app.base.BaseActivity;

import app.callback.CartHelper;

import app.dialogs.ActionHandler;

import app.ui.binding.StoreItemBinding;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import in.dmart.addtocart.model.CartObject;
import in.dmart.dvc.DynamicViewCartActivityKT;
import in.dmart.brametix.BrameTixActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import in.dmart.R;

public final class CartClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; only 0, 1 and 2 have their own cases, and every other value
     * takes the default.
     */
    public final int clickKind;
    public final DynamicViewCartActivityKT cartContext;

    public CartClickListener(DynamicViewCartActivityKT dynamicViewCartActivityKT, int i) {
        this.clickKind = i;
        this.cartContext = dynamicViewCartActivityKT;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String itemCount = null;
        TextView textView = null;
        switch (this.clickKind) {
            case 0:
                DynamicViewCartActivityKT dynamicViewCartActivityKT = this.cartContext;
                // With checkout enabled (products and no alert messages) the click reloads the cart
                // for checkout; otherwise it only shakes the price text.
                if (dynamicViewCartActivityKT.checkoutEnabled) {
                    try {
                        // A logging failure is reported to Crashlytics and checkout still goes
                        // ahead; the return after the reload keeps the shake below from running.
                        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(dynamicViewCartActivityKT, null, null, "Proceed_To_Checkout", null, 118);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    dynamicViewCartActivityKT.loadCartWithOptions(true, false);
                    return;
                }
                // Without a binding the view stays null; the animation is still loaded but never
                // started.
                StoreItemBinding storeItemBinding = dynamicViewCartActivityKT.cartBinding;
                if (storeItemBinding != null) {
                    textView = storeItemBinding.priceText;
                }
                Animation loadAnimation = AnimationUtils.loadAnimation(dynamicViewCartActivityKT, R.anim.shake_it);
                if (textView != null) {
                    textView.startAnimation(loadAnimation);
                    return;
                }
                return;
            case 1:
                BaseActivity baseActivity = this.cartContext;
                int requestCode = DynamicViewCartActivityKT.DEFAULT_REQUEST_CODE;
                try {
                    // Here logging errors are dropped without a report, unlike branch 0, and the
                    // home screen opens either way.
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(baseActivity, null, null, "Viewcart_start_shopping", null, 118);
                } catch (Exception ignored) {
                }
                baseActivity.openHomeScreen();
                return;
            case 2:
                DynamicViewCartActivityKT shareInfoActivity = this.cartContext;
                try {
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(shareInfoActivity, null, null, "Viewcart_brametix_info", null, 118);
                    // The count comes from the stored cart, and with no stored cart the dialog is
                    // skipped; a cart of 3 items passes the string "3".
                    CartObject cartObject = CartHelper.loadCart();
                    if (cartObject != null) {
                        itemCount = String.valueOf(cartObject.getCartItemsCount());
                    }
                    if (itemCount != null) {
                        // The dialog also needs the activity's dialog holder; without it the click
                        // does nothing further.
                        ActionHandler actionHandler = shareInfoActivity.confirmDialogHolder;
                        if (actionHandler != null) {
                            actionHandler.showBrameTixDialog(shareInfoActivity, itemCount);
                        }
                    }
                    return;
                } catch (Exception ignored) {
                    // Reached when logging, loading the cart or showing the dialog throws; the
                    // click ends with no report.
                    return;
                }
            default:
                // The default branch adds a screenClass value to its event and passes a different
                // mask number than the other branches.
                Context context = this.cartContext;
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("screenClass", "SharingPopUpClass");
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Brametix_view_now", bundle, 102);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // The BrameTix screen starts even when logging failed.
                context.startActivity(new Intent(context, BrameTixActivity.class));
                return;
        }
    }
}
