/*
 * RecyclerView holder for a filter row whose item view is the MultiLayoutBinding's rootGroup, cast
 * to RelativeLayout. SortFilterValueClickListener reads listener on each click, so listener may be
 * assigned after the click handler is attached.
 */
package app.sortfilter;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.billsummary.BillSummaryHolder;

import app.ui.binding.MultiLayoutBinding;

public final class FilterRowViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final MultiLayoutBinding binding;
    public BillSummaryHolder listener;

    public FilterRowViewHolder(MultiLayoutBinding multiLayoutBinding) {
        super((RelativeLayout) multiLayoutBinding.rootGroup);
        this.binding = multiLayoutBinding;
    }
}
