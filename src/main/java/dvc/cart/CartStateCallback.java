/*
 * Turns a boolean from the cart flow into closing a loader. True dismisses the loading dialog and
 * false hides the progress dialog. Kinds 0, 1 and the default all run the same code.
 */
package dvc.cart;

import app.base.BaseActivity;

import in.dmart.dvc.DynamicViewCartActivityKT;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CartStateCallback implements Function1 {
    public final DynamicViewCartActivityKT cartActivity;
    public final int stateKind;

    public CartStateCallback(DynamicViewCartActivityKT dynamicViewCartActivityKT, int i) {
        this.stateKind = i;
        this.cartActivity = dynamicViewCartActivityKT;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        BaseActivity baseActivity = this.cartActivity;
        int kind = this.stateKind;
        // The argument must be a non-null Boolean; null fails on unboxing and any other type on
        // the cast, before any dialog is touched.
        boolean booleanValue = ((Boolean) value).booleanValue();
        switch (kind) {
            case 0: {
                int requestCode = DynamicViewCartActivityKT.DEFAULT_REQUEST_CODE;
                // For example, invoke(true) calls only dismissLoadingDialog, while invoke(false)
                // calls only hideProgressDialog.
                if (booleanValue) {
                    baseActivity.dismissLoadingDialog();
                    return unit;
                }
                baseActivity.hideProgressDialog();
                return unit;
            }
            case 1: {
                int requestCode = DynamicViewCartActivityKT.DEFAULT_REQUEST_CODE;
                if (booleanValue) {
                    baseActivity.dismissLoadingDialog();
                    return unit;
                }
                baseActivity.hideProgressDialog();
                return unit;
            }
            // Any kind other than 0 and 1 lands here and behaves the same.
            default: {
                int requestCode = DynamicViewCartActivityKT.DEFAULT_REQUEST_CODE;
                if (booleanValue) {
                    baseActivity.dismissLoadingDialog();
                    return unit;
                }
                baseActivity.hideProgressDialog();
                return unit;
            }
        }
    }
}
