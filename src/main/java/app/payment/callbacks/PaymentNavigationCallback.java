/*
 * Serves the payment screen as dialog listener, slot listener and API callback at once, and every
 * callback acts on one DynamicPaymentPageActivity. Only onNavigate depends on kind; the other
 * callbacks hide or dismiss the activity's loaders, report errors, finish with a result, or start
 * mobile verification for the current order. PaymentClickListener builds one with kind 4 for the
 * slot-expired dialog, and that kind takes the default branch.
 */
package app.payment.callbacks;

import network.ApiCallback;
import app.base.BaseActivity;
import app.callbacks3.CartSyncManager;
import app.dynamic.SlotSelectionListener;
import network.ApiResponse;
import app.pref.DialogButton;
import app.pref.DialogListener;
import app.pref.SharedPrefs;

import android.content.Context;
import android.content.Intent;

import in.dmart.DmartApplication;
import in.dmart.dataprovider.model.ErrorBody;
import in.dmart.dpp.v2.DynamicPaymentPageActivity;
import in.dmart.dvc.DynamicViewCartActivityKT;
import in.dmart.home.HomeActivity;
import in.dmart.orders.v2.activity.MyOrderDetailsV2Activity;

import app.errors.AppUtils;

/**
 * Dialog and API callback for the payment page; kind selects what onNavigate does.
 *  0 = open HomeActivity
 *  2 = open the order details and sync the cart
 *  other = finish when repaying, else go back to the cart
 */
public final class PaymentNavigationCallback implements DialogListener, SlotSelectionListener, ApiCallback {
    public final int kind;
    public final DynamicPaymentPageActivity activity;

    public PaymentNavigationCallback(DynamicPaymentPageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onNavigate(DialogButton button) {
        DynamicPaymentPageActivity dynamicPaymentPageActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i2 = DynamicPaymentPageActivity.DEFAULT_FLAG;
                Intent intent = new Intent(dynamicPaymentPageActivity, HomeActivity.class);
                intent.addFlags(335577088);
                activity.startActivity(intent);
                return;
            case 2:
                int i3 = DynamicPaymentPageActivity.DEFAULT_FLAG;
                Intent intent2 = new Intent(dynamicPaymentPageActivity, MyOrderDetailsV2Activity.class);
                // The order details screen receives the current order id and a flag marking that
                // it was opened from payment.
                intent2.putExtra("order_id", activity.orderId);
                intent2.putExtra("comingFromPaymentPage", true);
                intent2.addFlags(268468224);

                activity.startActivity(intent2);
                // The cart is synced only after the order screen has been started, and only when
                // the activity has a payment helper.
                CartSyncManager paymentHelper = activity.paymentHelper;
                if (paymentHelper != null) {
                    // Cart preferences are opened lazily from the application context.
                    if (com.bumptech.glide.SharedAppState.cartPrefs == null) {
                        Context appContext = DmartApplication.appContext;
                        // If the application context is not yet set, cartPrefs stays null and null
                        // is passed to syncCart; a later call tries again.
                        com.bumptech.glide.SharedAppState.cartPrefs = appContext != null ? appContext.getSharedPreferences("addToCart", 0) : null;
                    }
                    paymentHelper.syncCart(activity, null, com.bumptech.glide.SharedAppState.cartPrefs, SharedPrefs.prefs, false, SharedPrefs.isReady());
                    return;
                }
                return;
            default:
                // A repayment only finishes this screen; otherwise the cart screen is started.
                if (dynamicPaymentPageActivity.isRepay) {
                    activity.finish();
                    return;
                }
                Intent intent3 = new Intent(dynamicPaymentPageActivity, DynamicViewCartActivityKT.class);
                intent3.addFlags(67108864);
                intent3.addFlags(536870912);
                activity.startActivity(intent3);
                return;
        }
    }

    @Override
    public void onNothing() {
    }

    @Override
    public void refresh() {
        // refresh only dismisses the loading dialog; no data is reloaded here.
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void onError(ErrorBody errorBody, int i) {
        BaseActivity baseActivity = this.activity;
        // Hides the progress dialog first, then hands the error body and code to the shared
        // default handler.
        baseActivity.hideProgressDialog();
        AppUtils.handleApiErrorDefault(baseActivity, errorBody, i, false, 24);
    }

    @Override
    public void onSuccess() {
        DynamicPaymentPageActivity dynamicPaymentPageActivity = this.activity;
        // Reports result code -1 to the caller and closes the payment screen.
        dynamicPaymentPageActivity.setResult(-1);
        dynamicPaymentPageActivity.finish();
    }

    @Override
    public void onResponse(ApiResponse response, int i) {
        DynamicPaymentPageActivity dynamicPaymentPageActivity = this.activity;
        // Any response leads to mobile verification for the current order id; the response itself
        // is not read.
        dynamicPaymentPageActivity.hideProgressDialog();
        dynamicPaymentPageActivity.sendMobileVerification(dynamicPaymentPageActivity.orderId);
    }

    @Override
    public void hideLoader() {
        this.activity.hideProgressDialog();
    }
}
