/*
 * Inflates the icon, title and divider row without attaching it, and looks up the icon, title and
 * divider by ID. The root layout serves as both rootView and container. inflate checks icon, then
 * title, then divider, and throws a NullPointerException naming the first missing ID. Getters at
 * the end expose the same views under the names the row binder uses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/** Binding for {@code row.xml}: an icon, title and divider row. */
public final class OverlayRowBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout container;
    public final ImageView icon;
    public final TextView title;
    public final View divider;

    /**
     * The parameter order is root, icon, container, title, divider, which is not the field order,
     * so inflate passes the root in both the first and third place.
     */
    public OverlayRowBinding(
            final LinearLayout rootView,
            final ImageView icon,
            final LinearLayout container,
            final TextView title,
            final View divider
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.title = title;
        this.divider = divider;
    }

    public static OverlayRowBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent
    ) {
        final View view = inflater.inflate(R.layout.row, parent, false);

        final ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view_item);
        if (icon == null) {
            throw missingId(view, R.id.image_view_item);
        }

        // The root is cast rather than found, because the child search skips the view it starts
        // from.
        final LinearLayout container = (LinearLayout) view;

        final TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.mTitle);
        if (title == null) {
            throw missingId(view, R.id.mTitle);
        }

        // Kept as a plain View, so any view type with this ID is accepted.
        final View divider = ViewBindings.findChildViewById(view, R.id.view);
        if (divider == null) {
            throw missingId(view, R.id.view);
        }

        return new OverlayRowBinding(container, icon, container, title, divider);
    }

    /**
     * Resolves the ID to its full resource name for the message; an ID unknown to the resources
     * throws Resources.NotFoundException instead.
     */
    private static NullPointerException missingId(final View view, final int id) {
        final String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The names the category row binder (DorroMexAdapter, row type 4) reads the views by. */
    public ImageView getLlThumbTitle2() { return icon; }
    public TextView getTvThumbTitle2() { return title; }
    public LinearLayout getWrapContainer() { return container; }
    /**
     * Returns the divider view, not a text view.
     */
    public View getViewPointTxtShape() { return divider; }
}
