/*
 * Passes a failed cart API response to the shared error handler. Both branches of invoke are the
 * same, so the kind number does not change what happens.
 */
package dvc.cart;

import app.errors.AppUtils;

import in.dmart.dataprovider.model.ErrorBody;
import in.dmart.dvc.DynamicViewCartActivityKT;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CartErrorCallback implements Function2 {
    public final DynamicViewCartActivityKT cartActivity;
    public final int errorKind;

    public CartErrorCallback(DynamicViewCartActivityKT dynamicViewCartActivityKT, int i) {
        this.errorKind = i;
        this.cartActivity = dynamicViewCartActivityKT;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object errorObject, Object codeObject) {
        Unit unit = Unit.INSTANCE;
        DynamicViewCartActivityKT dynamicViewCartActivityKT = this.cartActivity;
        int kind = this.errorKind;
        ErrorBody errorBody = (ErrorBody) errorObject;
        // The second argument must be a non-null Integer and the first an ErrorBody or null;
        // anything else fails on the cast or unboxing before the handler runs.
        int intValue = ((Integer) codeObject).intValue();
        switch (kind) {
            case 0: {
                int requestCode = DynamicViewCartActivityKT.DEFAULT_REQUEST_CODE;
                // The error body and code are forwarded with the flags true and false, and Unit is
                // returned as the function's result.
                AppUtils.handleApiError(dynamicViewCartActivityKT, errorBody, intValue, true, false);
                return unit;
            }
            default: {
                int requestCode = DynamicViewCartActivityKT.DEFAULT_REQUEST_CODE;
                AppUtils.handleApiError(dynamicViewCartActivityKT, errorBody, intValue, true, false);
                return unit;
            }
        }
    }
}
