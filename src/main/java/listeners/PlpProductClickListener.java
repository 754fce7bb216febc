/*
 * Click handler for a product row that passes the stored position and product to a
 * SaveForLaterWidget. The mode chosen at construction selects which widget method runs, and a null
 * widget makes the click do nothing.
 */
package listeners;

import android.view.View;

import app.callbacks5.SaveForLaterWidget;

import in.dmart.dataprovider.model.plp_v2.PLPProductResp;

public final class PlpProductClickListener implements View.OnClickListener {

    public final int mode;

    /**
     * Fixed at construction, so the click reports this value even if the row's place changes
     * later.
     */
    public final int position;

    public final PLPProductResp product;

    public final SaveForLaterWidget listener;

    public PlpProductClickListener(SaveForLaterWidget listener, int position, PLPProductResp product, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.position = position;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0, 2 and 4 open the cart update sheet, while 1, 3 and any other value show the
        // remove dialog. For example, mode 4 calls showCartUpdateSheet and mode 7 calls
        // showRemoveDialog.
        switch (this.mode) {
            case 0:
                SaveForLaterWidget saveForLaterWidget = this.listener;
                if (saveForLaterWidget != null) {
                    saveForLaterWidget.showCartUpdateSheet(this.position, this.product);
                    return;
                }
                return;
            case 1:
                SaveForLaterWidget saveForLaterWidget2 = this.listener;
                if (saveForLaterWidget2 != null) {
                    saveForLaterWidget2.showRemoveDialog(this.position, this.product);
                    return;
                }
                return;
            case 2:
                SaveForLaterWidget saveForLaterWidget3 = this.listener;
                if (saveForLaterWidget3 != null) {
                    saveForLaterWidget3.showCartUpdateSheet(this.position, this.product);
                    return;
                }
                return;
            case 3:
                SaveForLaterWidget saveForLaterWidget4 = this.listener;
                if (saveForLaterWidget4 != null) {
                    saveForLaterWidget4.showRemoveDialog(this.position, this.product);
                    return;
                }
                return;
            case 4:
                SaveForLaterWidget saveForLaterWidget5 = this.listener;
                if (saveForLaterWidget5 != null) {
                    saveForLaterWidget5.showCartUpdateSheet(this.position, this.product);
                    return;
                }
                return;
            default:
                SaveForLaterWidget saveForLaterWidget6 = this.listener;
                if (saveForLaterWidget6 != null) {
                    saveForLaterWidget6.showRemoveDialog(this.position, this.product);
                    return;
                }
                return;
        }
    }

}
