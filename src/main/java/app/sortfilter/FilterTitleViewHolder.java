/*
 * RecyclerView holder whose item view is the CheckableRowBinding's rootLayout.
 * SortFilterClickListener reads its listener at click time and skips the callback while it is
 * null.
 */
package app.sortfilter;

import androidx.recyclerview.widget.RecyclerView;

import app.billsummary.BillSummaryHolder;

import app.ui.binding.CheckableRowBinding;

public final class FilterTitleViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final CheckableRowBinding binding;
    public BillSummaryHolder listener;

    public FilterTitleViewHolder(CheckableRowBinding checkableRowBinding) {
        super(checkableRowBinding.rootLayout);
        this.binding = checkableRowBinding;
    }
}
