/*
 * Click handler for a checkable filter row that passes the row's item and its checked state to the
 * holder's filterListener. The constructor's argument order picks the mode. Putting the binding
 * first gives mode 0, which toggles the checkbox itself before reporting. Putting the holder first
 * gives mode 1, which only reports the state the checkbox already has.
 */
package app.sortfilter2;

import android.view.View;
import android.widget.CompoundButton;

import app.dynamicui.holder.DynamicHolder;
import app.ui.binding.CheckableRowBinding;
import in.dmart.dataprovider.model.sortfilter.SortFilterValuesModel;

public final class FilterCheckClickListener implements View.OnClickListener {
    public final int mode;
    public final FilterViewHolder holder;
    public final SortFilterValuesModel item;
    public final CheckableRowBinding checkBox;

    public FilterCheckClickListener(FilterViewHolder filterViewHolder, SortFilterValuesModel sortFilterValuesModel, CheckableRowBinding checkableRowBinding) {
        this.mode = 1;
        this.holder = filterViewHolder;
        this.item = sortFilterValuesModel;
        this.checkBox = checkableRowBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CompoundButton checkButton = this.checkBox.checkBox;
                // Flip first so the value read below is the new state; clicking an unchecked row
                // reports true.
                checkButton.setChecked(!checkButton.isChecked());
                DynamicHolder dynamicHolder = this.holder.filterListener;
                // filterListener may be unset; in that case the toggle still happens but nothing
                // is reported.
                if (dynamicHolder != null) {
                    Boolean checked = this.checkBox.checkBox.isChecked();
                    dynamicHolder.onFilterSelected(this.item, checked);
                }
                return;
            default:
                // Mode 1 reads the state without changing it.
                DynamicHolder dynamicHolder2 = this.holder.filterListener;
                if (dynamicHolder2 != null) {
                    Boolean checked2 = this.checkBox.checkBox.isChecked();
                    dynamicHolder2.onFilterSelected(this.item, checked2);
                }
                return;
        }
    }

    public FilterCheckClickListener(CheckableRowBinding checkableRowBinding, FilterViewHolder filterViewHolder, SortFilterValuesModel sortFilterValuesModel) {
        this.mode = 0;
        this.checkBox = checkableRowBinding;
        this.holder = filterViewHolder;
        this.item = sortFilterValuesModel;
    }
}
