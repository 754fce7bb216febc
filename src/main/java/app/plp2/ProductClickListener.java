/*
 * Forwards a product tap to the callback with the list position and product fixed when the
 * listener was built. Both mode branches make the same call, so mode does not change the outcome.
 */
package app.plp2;

import android.view.View;

import in.dmart.dataprovider.model.plp_v2.PLPProductResp;

public final class ProductClickListener implements View.OnClickListener {

    public final int mode;
    public final PlpPromotionAction callback;
    public final PLPProductResp product;
    public final int position;

    public ProductClickListener(PlpPromotionAction callback, int position, PLPProductResp product, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.position = position;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // Whatever the mode, each click makes exactly one callback call.
        switch (mode) {
            case 0:
                this.callback.invoke(this.position, this.product);
                break;
            default:
                this.callback.invoke(this.position, this.product);
                break;
        }
    }
}
