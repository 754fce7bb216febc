/*
 * RecyclerView holder whose item view is the SortFilterChipBinding's root cast to
 * ConstraintLayout. Because FilterListViewHolder casts that same field to LinearLayout, each
 * holder only accepts a binding whose root has its matching type.
 */
package app.sortfilter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.billsummary.BillSummaryHolder;

import app.ui.binding.SortFilterChipBinding;

public final class SortFilterViewHolder extends RecyclerView.ViewHolder {
    public final SortFilterChipBinding binding;
    public BillSummaryHolder listener;

    public SortFilterViewHolder(SortFilterChipBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
