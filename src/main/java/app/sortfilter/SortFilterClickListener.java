/*
 * Click handler for a checkable filter value. It reports the value's model, its position, the
 * checkbox's checked state and a flag to the listener held on a FilterTitleViewHolder. Which of
 * the two constructors runs decides the behaviour. Type 0 flips the checkbox before reporting,
 * while type 1 only reports the state it finds. In both cases the callback is skipped while the
 * holder's listener is null.
 */
package app.sortfilter;

import android.view.View;
import android.widget.CompoundButton;

import in.dmart.dataprovider.model.sortfilter.SortFilterValuesModel;

import app.ui.binding.CheckableRowBinding;

import app.billsummary.BillSummaryHolder;

public final class SortFilterClickListener implements View.OnClickListener {
    /**
     * Set by the constructor and never changed: 0 when the binding comes first in the arguments, 1
     * when the holder comes first.
     */
    public final int type;
    public final FilterTitleViewHolder holder;
    public final SortFilterValuesModel model;
    public final int position;
    public final CheckableRowBinding binding;
    /**
     * Passed through unchanged as the last argument of onFilterValueClicked.
     */
    public final boolean flag;

    public SortFilterClickListener(CheckableRowBinding checkableRowBinding, FilterTitleViewHolder filterTitleViewHolder, SortFilterValuesModel sortFilterValuesModel, int position, boolean flag) {
        this.type = 0;
        this.binding = checkableRowBinding;
        this.holder = filterTitleViewHolder;
        this.model = sortFilterValuesModel;
        this.position = position;
        this.flag = flag;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CheckableRowBinding checkableRowBinding = this.binding;
                CompoundButton checkBox = checkableRowBinding.checkBox;
                // The toggle happens before reporting, and even when no listener is set. For
                // example, a box that is unchecked at tap time is reported as true.
                checkBox.setChecked(!checkBox.isChecked());
                // listener is read from the holder at click time rather than captured, so it may
                // have been set or replaced since construction.
                BillSummaryHolder billSummaryHolder = this.holder.listener;
                if (billSummaryHolder != null) {
                    billSummaryHolder.onFilterValueClicked(this.model, this.position, Boolean.valueOf(checkableRowBinding.checkBox.isChecked()), this.flag);
                    return;
                }
                return;
            default:
                // Type 1 leaves the checkbox alone and reports whatever checked state it has at
                // the moment of the click.
                BillSummaryHolder billSummaryHolder2 = this.holder.listener;
                if (billSummaryHolder2 != null) {
                    billSummaryHolder2.onFilterValueClicked(this.model, this.position, Boolean.valueOf(this.binding.checkBox.isChecked()), this.flag);
                    return;
                }
                return;
        }
    }

    public SortFilterClickListener(FilterTitleViewHolder filterTitleViewHolder, SortFilterValuesModel sortFilterValuesModel, int position, CheckableRowBinding checkableRowBinding, boolean flag) {
        this.type = 1;
        this.holder = filterTitleViewHolder;
        this.model = sortFilterValuesModel;
        this.position = position;
        this.binding = checkableRowBinding;
        this.flag = flag;
    }
}
