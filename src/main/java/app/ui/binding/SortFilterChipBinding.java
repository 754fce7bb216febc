/*
 * Binds the container, the name and the count or marker view of a sort/filter row for both of its
 * layouts. inflateChip and inflateOption differ only in the layout they inflate. Both pass the new
 * view to bind, whose constructor resolves every child through required, so each layout must
 * contain list, label and search_field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/**
 * A sort/filter row: the tappable container, the name and the count or selection text. inflateChip builds the chip of the chips bar (ConstraintLayout root), inflateOption the row of the filter list (LinearLayout root, label is the selection marker).
 */
public final class SortFilterChipBinding implements ViewBinding {
    public final View root;
    public final LinearLayout list;
    public final TextView label;
    public final TextView searchField;

    private SortFilterChipBinding(View view) {
        // Kept as a plain View so either layout's root fits without a failing cast.
        this.root = (View) view;
        this.list = required(view, R.id.list);
        this.label = required(view, R.id.label);
        this.searchField = required(view, R.id.search_field);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SortFilterChipBinding inflateChip(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams, but the view is added below only when attachToParent is
        // true, and that case then requires a non-null parent.
        View view = inflater.inflate(R.layout.item_sort_filter_chip, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SortFilterChipBinding inflateOption(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_sort_filter_option, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SortFilterChipBinding bind(View view) {
        return new SortFilterChipBinding(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        // A missing id throws with its resource name before any field is exposed.
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) child;
    }
}
