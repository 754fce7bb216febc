/*
 * Runs one of two actions on a PinCodeV2Activity when invoked as a Function0, and returns Unit in
 * both. Type 0 ends the loading state and hides the price row; any other type calls
 * handleCallback.
 */
package app.pincode2;

import app.ui.binding.ProductCardBinding3;
import app.ui.binding.TabLayoutBinding;

import in.dmart.pincode.v2.PinCodeV2Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.errors.AppUtils;

public final class PinCodeActivityCallback implements Function0 {

    public final int type;

    public final PinCodeV2Activity activity;

    public PinCodeActivityCallback(PinCodeV2Activity pinCodeV2Activity, int type) {
        this.type = type;
        this.activity = pinCodeV2Activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        final PinCodeV2Activity pinCodeV2Activity = this.activity;
        switch (this.type) {
            case 0:
                int NO_VALUE = PinCodeV2Activity.NO_VALUE;
                // Loading is cleared even when the binding is null and the hide step is skipped.
                pinCodeV2Activity.setLoading(false);
                TabLayoutBinding tabLayoutBinding = pinCodeV2Activity.binding;
                if (tabLayoutBinding != null) {
                    // pagerView is cast to ProductCardBinding3 to reach its price row.
                    AppUtils.hideView(((ProductCardBinding3) tabLayoutBinding.pagerView).priceRow);
                }
                return unit;
            default:
                int NO_VALUE2 = PinCodeV2Activity.NO_VALUE;
                pinCodeV2Activity.handleCallback();
                return unit;
        }
    }
}
