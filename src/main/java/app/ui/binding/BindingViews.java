package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Lookup shared by the inflate factories of this package. */
final class BindingViews {
    private BindingViews() {
    }

    /** The child with this id; a missing one fails the way generated bindings do. */
    @SuppressWarnings("unchecked")
    static <T extends View> T required(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) child;
    }
}
