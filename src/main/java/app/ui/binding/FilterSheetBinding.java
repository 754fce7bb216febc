package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the sort-filter option sheet (layout bottom_sheet_sort_filter_item, SortFilterAction
 * kinds 2 and 3): the search box with its clear icon, the close icon, the header with the filter
 * name, the option list and the clear-all / apply texts.
 */
public final class FilterSheetBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout containerView;
    public final EditText inputView;
    public final ImageView imageView;
    public final ImageView listView;
    public final LinearLayout footerView;
    public final LinearLayout headerView;
    public final RecyclerView actionView;
    public final TextView detailView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View dividerView;

    public FilterSheetBinding(RelativeLayout rootView, RelativeLayout containerView, EditText inputView,
            ImageView imageView, ImageView listView, LinearLayout footerView, LinearLayout headerView,
            RecyclerView actionView, TextView detailView, TextView titleView, TextView subtitleView,
            View dividerView) {
        this.rootView = rootView;
        this.containerView = containerView;
        this.inputView = inputView;
        this.imageView = imageView;
        this.listView = listView;
        this.footerView = footerView;
        this.headerView = headerView;
        this.actionView = actionView;
        this.detailView = detailView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
    }

    /** The search field, under the name the clear icon's click reads it by. */
    public EditText getSearchInput() {
        return inputView;
    }

    /** The apply text, under the name a ticked option's callback (DynamicHolder kind 17) styles it by. */
    public TextView getApplyButton() {
        return titleView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The sheet's root (the filter sheet closes with the keyboard of its context). */
    public RelativeLayout getRootLayout() {
        return rootView;
    }
}
