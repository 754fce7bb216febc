/*
 * Refreshes one row of a list in RemoveItemsV2Activity when run. Case 0 targets shipmentsAdapter
 * and any other actionType targets productsAdapter. Both call notifyItemChanged with the stored
 * position and the PLPProductResp as payload. The runnable reads the adapter field at run time,
 * not at construction, so it sees whatever adapter is set by then.
 */
package app.orders.ui;

import androidx.recyclerview.widget.RecyclerView;

import in.dmart.dataprovider.model.plp_v2.PLPProductResp;
import in.dmart.orders.v2.activity.RemoveItemsV2Activity;

public final class RemoveItemsRunnable implements Runnable {
    public final int actionType;
    public final RemoveItemsV2Activity activity;
    public final int position;
    public final PLPProductResp resp;

    /**
     * i is the row position and i2 is actionType; both are fixed at construction.
     */
    public RemoveItemsRunnable(RemoveItemsV2Activity removeItemsV2Activity, int i, PLPProductResp pLPProductResp, int i2) {
        this.actionType = i2;
        this.activity = removeItemsV2Activity;
        this.position = i;
        this.resp = pLPProductResp;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                RemoveItemsV2Activity removeItemsV2Activity = this.activity;
                RecyclerView.Adapter shipmentsAdapter = removeItemsV2Activity.shipmentsAdapter;
                if (shipmentsAdapter != null) {
                    // Passing resp as payload lets the adapter handle a partial rebind through
                    // onBindViewHolder with payloads. A null adapter means the refresh is skipped.
                    shipmentsAdapter.notifyItemChanged(this.position, this.resp);
                    return;
                }
                return;
            default:
                RemoveItemsV2Activity removeItemsV2Activity2 = this.activity;
                RecyclerView.Adapter productsAdapter = removeItemsV2Activity2.productsAdapter;
                if (productsAdapter != null) {
                    productsAdapter.notifyItemChanged(this.position, this.resp);
                    return;
                }
                return;
        }
    }
}
