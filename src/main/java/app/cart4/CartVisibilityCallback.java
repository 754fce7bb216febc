/*
 * Function0 that switches a ProportionalImageBinding between its banner image and its icon image.
 * It returns Unit, so it can be passed wherever a Kotlin no-argument lambda is expected.
 */
package app.cart4;

import app.ui.binding.ProportionalImageBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.errors.AppUtils;

public final class CartVisibilityCallback implements Function0 {
    public final ProportionalImageBinding holder;
    public final int mode;

    public CartVisibilityCallback(ProportionalImageBinding itemShopBinding, int i) {
        this.mode = i;
        this.holder = itemShopBinding;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        // Mode 0 shows the banner and hides the icon; every other mode does the reverse, so
        // exactly one of the two views stays visible.
        if (i == 0) {
            AppUtils.setVisible(this.holder.bannerImage);
            AppUtils.setGone(this.holder.iconImage);
            return Unit.INSTANCE;
        } else {
            AppUtils.setVisible(this.holder.iconImage);
            AppUtils.setGone(this.holder.bannerImage);
            return Unit.INSTANCE;
        }
    }
}
