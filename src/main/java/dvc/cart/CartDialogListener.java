/*
 * Answers dialogs on the cart screen by kind. Kind 2 clears the whole cart when the positive
 * button is chosen. Any other kind closes the screen whichever button is pressed. The listener
 * also hides the progress dialog when a share link is ready or the flow is cancelled.
 */
package dvc.cart;

import app.pref.DialogButton;
import app.pref.DialogListener;

import api.ApiManager;

import network.ApiErrorCodes;

import in.dmart.dvc.DynamicViewCartActivityKT;

public final class CartDialogListener implements DialogListener {
    public final DynamicViewCartActivityKT cartActivity;
    public final int dialogKind;

    public CartDialogListener(DynamicViewCartActivityKT dynamicViewCartActivityKT, int i) {
        this.dialogKind = i;
        this.cartActivity = dynamicViewCartActivityKT;
    }

    /** The cart screen, under the name the share-cart click reads to show its loader. */
    public DynamicViewCartActivityKT getActivity() {
        return this.cartActivity;
    }

    /** The share link is ready: the loader shown for it goes. */
    public void onShareLinkReady() {
        this.cartActivity.hideProgressDialog();
    }

    /**
     * Hides the loader the same way a ready share link does.
     */
    public void onCancel() {
        this.cartActivity.hideProgressDialog();
    }

    @Override
    public void onDialogResult(DialogButton result) {
        DynamicViewCartActivityKT dynamicViewCartActivityKT = this.cartActivity;
        switch (this.dialogKind) {
            case 2:
                // Any button other than positive leaves the cart untouched.
                if (result != DialogButton.POSITIVE) {
                    return;
                }
                int requestCode = DynamicViewCartActivityKT.DEFAULT_REQUEST_CODE;
                // The loader is shown before the removal call is queued; the call's response goes
                // to a CartErrorCallback2 of kind 2.
                dynamicViewCartActivityKT.showLoading();
                CartErrorCallback2 checkedChangeListener = new CartErrorCallback2(dynamicViewCartActivityKT, 2);
                int code = ApiErrorCodes.defaultCode();
                ApiManager.enqueueCall(ApiManager.getApi(true).removeAllCartItems(), checkedChangeListener, code);
                return;
            default:
                // Closes the cart screen whatever the result was.
                dynamicViewCartActivityKT.finish();
                return;
        }
    }
}
