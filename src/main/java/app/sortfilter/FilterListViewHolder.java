package app.sortfilter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.billsummary.BillSummaryHolder;

import app.ui.binding.SearchBarBinding;

/**
 * Holds a filter list. The binding root must be a LinearLayout, and the listener stays null until
 * assigned.
 */
public final class FilterListViewHolder extends RecyclerView.ViewHolder {
    public final SearchBarBinding binding;
    public BillSummaryHolder listener;

    public FilterListViewHolder(SearchBarBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
