/*
 * Reacts to two cart-screen events. A retry reloads the cart, but only while a load is still
 * pending. A state change refreshes the order summary through the activity's callback handler and
 * then starts tracking.
 */
package dvc.cart;

import app.callback.BooleanCallback;

import cart.callback.RetryListener;

import in.dmart.dvc.DynamicViewCartActivityKT;

import api.ApiManager;

import app.core2.DispatchHolder;

import network.ApiErrorCodes;

public final class CartActivityActions implements RetryListener, BooleanCallback {
    public final DynamicViewCartActivityKT cartActivity;

    public CartActivityActions(DynamicViewCartActivityKT dynamicViewCartActivityKT) {
        this.cartActivity = dynamicViewCartActivityKT;
    }

    @Override
    public void onRetry() {
        DynamicViewCartActivityKT dynamicViewCartActivityKT = this.cartActivity;
        // The pending flag is cleared before fetchCart, so repeated retries trigger one fetch
        // until something sets the flag again.
        if (dynamicViewCartActivityKT.pendingLoad) {
            dynamicViewCartActivityKT.pendingLoad = false;
            dynamicViewCartActivityKT.fetchCart();
        }
    }

    /**
     * The state argument is not read, so true and false take the same path.
     */
    @Override
    public void onStateChanged(boolean state) {
        int requestCode = DynamicViewCartActivityKT.DEFAULT_REQUEST_CODE;
        DynamicViewCartActivityKT dynamicViewCartActivityKT = this.cartActivity;
        DispatchHolder dispatchHolder = dynamicViewCartActivityKT.cartCallbackHandler;
        // With no handler no summary is fetched, but initTracking below still runs; when there is
        // one it is marked paused before the fetch gets it.
        if (dispatchHolder != null) {
            dispatchHolder.paused = true;
            ApiManager.fetchOrderSummary(true, dispatchHolder, ((Number) ApiErrorCodes.cartCode.getValue()).intValue());
        }
        dynamicViewCartActivityKT.initTracking();
    }
}
