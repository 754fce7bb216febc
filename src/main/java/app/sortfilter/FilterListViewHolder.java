/*
 * RecyclerView holder that uses a SortFilterChipBinding's root, cast to LinearLayout, as the item
 * view. Its listener is a mutable BillSummaryHolder slot that is null until assigned.
 */
package app.sortfilter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.billsummary.BillSummaryHolder;

import app.ui.binding.SortFilterChipBinding;

public final class FilterListViewHolder extends RecyclerView.ViewHolder {
    public final SortFilterChipBinding binding;
    public BillSummaryHolder listener;

    public FilterListViewHolder(SortFilterChipBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
