/*
 * RecyclerView holder for one checkable filter row. It keeps the row binding and a filterListener
 * that stays null until assigned from outside; FilterCheckClickListener notifies that listener on
 * clicks.
 */
package app.sortfilter2;

import androidx.recyclerview.widget.RecyclerView;

import app.dynamicui.holder.DynamicHolder;
import app.ui.binding.CheckableRowBinding;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public final CheckableRowBinding binding;
    public static final int DEFAULT_MODE = 0;
    public DynamicHolder filterListener;

    public FilterViewHolder(CheckableRowBinding checkableRowBinding) {
        super(checkableRowBinding.rootLayout);
        this.binding = checkableRowBinding;
    }
}
