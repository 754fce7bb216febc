/*
 * Abstract RecyclerView holder for product rows. Subclasses fill the row in bindProduct from the
 * position, product, search text and a SaveForLaterWidget callback.
 */
package listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks5.SaveForLaterWidget;

import in.dmart.dataprovider.model.plp_v2.PLPProductResp;

public abstract class PlpItemViewHolder extends RecyclerView.ViewHolder {

    public abstract void bindProduct(int position, PLPProductResp product, String searchText, SaveForLaterWidget saveForLaterWidget);

    public PlpItemViewHolder(View itemView) {
        super(itemView);
    }
}
