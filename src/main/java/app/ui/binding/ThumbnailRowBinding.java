/*
 * Inflates the offer info row without attaching it and looks up its thumbnail, an inner actions
 * layout and the title by ID. The root layout is stored as both rootView and container. inflate
 * checks thumbnail, actions, then title, and throws a NullPointerException naming the first
 * missing ID. Getters at the end expose the thumbnail, title and container under the row binder's
 * names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/** Binding for {@code item_offer_info.xml}. */
public final class ThumbnailRowBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout container;
    public final AppCompatImageView thumbnail;
    public final TextView title;
    public final LinearLayout actions;

    /**
     * The parameter order is root, thumbnail, container, actions, title. container and actions are
     * both LinearLayouts, so only position tells them apart.
     */
    public ThumbnailRowBinding(
            final LinearLayout rootView,
            final AppCompatImageView thumbnail,
            final LinearLayout container,
            final LinearLayout actions,
            final TextView title
    ) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.container = container;
        this.actions = actions;
        this.title = title;
    }

    public static ThumbnailRowBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent
    ) {
        // The view is not attached to parent, so the caller adds getRoot.
        final View view = inflater.inflate(R.layout.item_offer_info, parent, false);
        // The view with this ID must be an AppCompatImageView or a subclass of it, or the cast
        // throws.
        final AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(
                view, R.id.image_view_item
        );
        if (thumbnail == null) {
            throw missingId(view, R.id.image_view_item);
        }

        // Taken from the inflated view itself, because the child lookup skips the view it starts
        // from.
        final LinearLayout container = (LinearLayout) view;
        // Unlike container, actions is a child found by ID, so the two fields hold different
        // views.
        final LinearLayout actions = (LinearLayout) ViewBindings.findChildViewById(
                view, R.id.cardcontainer
        );
        if (actions == null) {
            throw missingId(view, R.id.cardcontainer);
        }

        final TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.mTitle);
        if (title == null) {
            throw missingId(view, R.id.mTitle);
        }

        return new ThumbnailRowBinding(container, thumbnail, container, actions, title);
    }

    /**
     * Resolves the ID to its full resource name for the message; an ID the resources do not know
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

    /** The names the category row binder (DorroMexAdapter, row type 2) reads the views by. */
    public AppCompatImageView getLlThumb() { return thumbnail; }
    public TextView getTvThumbTitle1() { return title; }
    /**
     * Returns the root, not the actions layout.
     */
    public LinearLayout getWrapContainer() { return container; }
}
