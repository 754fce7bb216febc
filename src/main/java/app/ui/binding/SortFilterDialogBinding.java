/*
 * Binds the five child views of the sort and filter sheet to an already inflated root. bind is the
 * only entry point. It requires each id through required, so any absent view stops binding with a
 * NullPointerException, and the root itself is stored without a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/**
 * The sort and filter sheet: the option list, the search box over long lists and the clear and
 * apply buttons.
 */
public final class SortFilterDialogBinding implements ViewBinding {
    public final View rootLayout;
    public final RecyclerView optionsRecyclerView;
    public final LinearLayout searchContainer;
    public final EditText searchEditText;
    public final TextView clearButton;
    public final TextView applyButton;

    private SortFilterDialogBinding(View root) {
        // There is no cast here, so the sheet's root may be any View type.
        rootLayout = root;
        optionsRecyclerView = required(root, R.id.optionsRecyclerView);
        searchContainer = required(root, R.id.searchContainer);
        searchEditText = required(root, R.id.searchEditText);
        clearButton = required(root, R.id.clearButton);
        applyButton = required(root, R.id.applyButton);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static SortFilterDialogBinding bind(View view) {
        return new SortFilterDialogBinding(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        // Because of the unchecked cast, a view of the wrong type fails as a ClassCastException at
        // the field assignment in the constructor.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) child;
    }
}
