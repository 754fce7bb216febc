/*
 * Click handler for a filter value row. It reports the row's SortFilterValuesModel, its position
 * and a flag to the listener held on a FilterRowViewHolder. It passes null where
 * SortFilterClickListener passes the checkbox state, and every type value leads to the same call.
 */
package app.sortfilter;

import android.view.View;

import in.dmart.dataprovider.model.sortfilter.SortFilterValuesModel;

import app.billsummary.BillSummaryHolder;

public final class SortFilterValueClickListener implements View.OnClickListener {
    public final int type;
    public final FilterRowViewHolder holder;
    public final SortFilterValuesModel model;
    public final int position;
    /**
     * Passed through unchanged as the last argument of onFilterValueClicked.
     */
    public final boolean flag;

    public SortFilterValueClickListener(FilterRowViewHolder filterRowViewHolder, SortFilterValuesModel sortFilterValuesModel, int position, boolean flag, int type) {
        this.type = type;
        this.holder = filterRowViewHolder;
        this.model = sortFilterValuesModel;
        this.position = position;
        this.flag = flag;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches read holder.listener at click time and skip the call while it is null.
        switch (this.type) {
            case 0:
                BillSummaryHolder billSummaryHolder = this.holder.listener;
                if (billSummaryHolder != null) {
                    billSummaryHolder.onFilterValueClicked(this.model, this.position, null, this.flag);
                    return;
                }
                return;
            default:
                BillSummaryHolder billSummaryHolder2 = this.holder.listener;
                if (billSummaryHolder2 != null) {
                    billSummaryHolder2.onFilterValueClicked(this.model, this.position, null, this.flag);
                    return;
                }
                return;
        }
    }
}
