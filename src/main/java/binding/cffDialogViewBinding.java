/*
 * bind wraps an inflated feedback dialog root. The private constructor keeps the root for getRoot
 * and fetches the question column through required, so a layout lacking that id fails when it is
 * bound.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/**
 * The feedback form shown as a dialog: the column holding the question views.
 */
public final class cffDialogViewBinding implements ViewBinding {
    public final View rootLayout;
    public final LinearLayout secondView;

    private cffDialogViewBinding(View root) {
        rootLayout = root;
        secondView = required(root, R.id.secondView);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static cffDialogViewBinding bind(View view) {
        return new cffDialogViewBinding(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            // The message carries the id's resource name, read from the root's resources.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The cast is unchecked, so a child of another view class fails with a ClassCastException
        // at the field assignment.
        return (T) child;
    }
}
