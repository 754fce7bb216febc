/*
 * bind wraps an inflated feedback form root. The private constructor keeps the root for getRoot
 * and fetches each of the six child views by id through required, so the binding exists only when
 * every one of them is present.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/**
 * The customer feedback form: its title and subtitle, the row of choices under them, the column the
 * questions are added to and the skip and submit buttons.
 */
public final class cffViewBindingImpl implements ViewBinding {
    public final View rootLayout;
    public final TextView cffProfileNameTv;
    public final TextView cffSubtitleTv;
    public final View cffHorizontalListView;
    public final LinearLayout questions;
    public final TextView cffSkipButton;
    public final TextView cffSearchButton;

    private cffViewBindingImpl(View root) {
        rootLayout = root;
        // The lookups run in field order and the first absent id throws, so the exception names
        // only that id even if later ones are also missing.
        cffProfileNameTv = required(root, R.id.cffProfileNameTv);
        cffSubtitleTv = required(root, R.id.cffSubtitleTv);
        cffHorizontalListView = required(root, R.id.cffHorizontalListView);
        questions = required(root, R.id.questions);
        cffSkipButton = required(root, R.id.cffSkipButton);
        cffSearchButton = required(root, R.id.cffSearchButton);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static cffViewBindingImpl bind(View view) {
        return new cffViewBindingImpl(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The cast is unchecked, so a view of another class fails with a ClassCastException when
        // it is assigned to a LinearLayout or TextView field.
        return (T) child;
    }
}
