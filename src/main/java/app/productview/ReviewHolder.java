/*
 * Holds one review row's SwitchableLayoutHolder and uses its root as the item view.
 * adapterListener starts null and is not set by this class.
 */
package app.productview;

import androidx.recyclerview.widget.RecyclerView;

import app.billsummary.BillSummaryHolder;
import app.ui.binding.SwitchableLayoutHolder;

public final class ReviewHolder extends RecyclerView.ViewHolder {
    public BillSummaryHolder adapterListener;
    public final SwitchableLayoutHolder binding;

    public ReviewHolder(SwitchableLayoutHolder switchableLayoutHolder) {
        super(switchableLayoutHolder.root);
        this.binding = switchableLayoutHolder;
    }
}
