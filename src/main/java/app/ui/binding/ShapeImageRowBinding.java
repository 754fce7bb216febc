/*
 * Inflates the shape-image row without attaching it and looks up the shapeable image and title by
 * ID. The root layout serves as both rootView and container. inflate checks the image before the
 * title and throws a NullPointerException naming the first missing ID. The getters at the end
 * return the same fields under the names the row binder uses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/** Binding for {@code row_gmap.xml}: a shape-image and title row. */
public final class ShapeImageRowBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout container;
    public final ShapeableImageView avatar;
    public final TextView title;

    /**
     * The parameter order is root, avatar, container, title, so inflate passes the root in both
     * the first and third place.
     */
    public ShapeImageRowBinding(
            final LinearLayout rootView,
            final ShapeableImageView avatar,
            final LinearLayout container,
            final TextView title
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.container = container;
        this.title = title;
    }

    public static ShapeImageRowBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent
    ) {
        final View view = inflater.inflate(R.layout.row_gmap, parent, false);

        // The ID must belong to a ShapeableImageView; a plain ImageView with this ID throws
        // ClassCastException here.
        final ShapeableImageView avatar =
                (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.image_view_item);
        if (avatar == null) {
            throw missingId(view, R.id.image_view_item);
        }

        // Cast rather than looked up, because the child search never matches the view it starts
        // from.
        final LinearLayout container = (LinearLayout) view;

        final TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.mTitle);
        if (title == null) {
            throw missingId(view, R.id.mTitle);
        }

        return new ShapeImageRowBinding(container, avatar, container, title);
    }

    /**
     * Resolves the ID to its full resource name for the message.
     */
    private static NullPointerException missingId(final View view, final int id) {
        final String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The names the category row binder (DorroMexAdapter, row type 3) reads the views by. */
    public ShapeableImageView getShapeImage() { return avatar; }
    public TextView getTvImageTitle() { return title; }
    /**
     * Returns the root layout, the same view that getRoot returns.
     */
    public LinearLayout getWrapContainer() { return container; }
}
