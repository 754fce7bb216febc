package app.sortfilter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.billsummary.BillSummaryHolder;

import app.ui.binding.SearchBarBinding;

/**
 * Holds a sort/filter row whose root must be a ConstraintLayout. The listener is set after
 * construction and is null until then.
 */
public final class SortFilterViewHolder extends RecyclerView.ViewHolder {
    public final SearchBarBinding binding;
    public BillSummaryHolder listener;

    public SortFilterViewHolder(SearchBarBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
