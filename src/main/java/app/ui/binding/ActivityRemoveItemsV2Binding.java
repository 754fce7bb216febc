/*
 * Holds the nine views of the remove-items screen, each found by id once, when the binding is
 * built. inflate always inflates without attaching, adds the view to parent itself when
 * attachToParent is set, then calls bind, which runs the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/**
 * The remove-items screen: loading shimmer, content group, message, shipments and products lists, savings and amount, and the submit button.
 */
public final class ActivityRemoveItemsV2Binding implements ViewBinding {
    public final View root;
    public final com.facebook.shimmer.ShimmerFrameLayout footerView;
    public final androidx.constraintlayout.widget.Group listView;
    public final TextView titleView;
    public final View imageView;
    public final RecyclerView actionView;
    public final RecyclerView inputView;
    public final TextView detailView;
    public final TextView subtitleView;
    public final Button contentView;

    /**
     * Every lookup goes through required, so a layout that lacks any of these ids fails here with
     * NullPointerException rather than later, when the view is used.
     */
    private ActivityRemoveItemsV2Binding(View view) {
        this.root = (View) view;
        this.footerView = required(view, R.id.footer_view);
        this.listView = required(view, R.id.list_view);
        this.titleView = required(view, R.id.title_view);
        this.imageView = required(view, R.id.image_view);
        this.actionView = required(view, R.id.action_view);
        this.inputView = required(view, R.id.input_view);
        this.detailView = required(view, R.id.detail_view);
        this.subtitleView = required(view, R.id.subtitle_view);
        this.contentView = required(view, R.id.content_view);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * attachToParent needs a non-null parent; when a parent is given, inflation still uses it to
     * build the root's layout params.
     */
    public static ActivityRemoveItemsV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_remove_items_v2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityRemoveItemsV2Binding bind(View view) {
        return new ActivityRemoveItemsV2Binding(view);
    }

    /**
     * ViewBindings.findChildViewById searches below root; because the cast is unchecked, a view of
     * another class fails with ClassCastException at the field assignment in the constructor.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) child;
    }
}
