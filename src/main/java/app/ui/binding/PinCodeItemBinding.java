/*
 * Binds the suggestion chip layout. inflate creates it from item_search_chip and bind looks up the
 * chip layout and its label once, keeping them as typed fields. Any view type is accepted as the
 * root, so only the two child lookups can fail.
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
 * A suggestion chip (pincode, brand or category): the chip layout and its label.
 */
public final class PinCodeItemBinding implements ViewBinding {
    public final View root;
    public final LinearLayout parentLayout;
    public final TextView titleText;

    private PinCodeItemBinding(View view) {
        this.root = (View) view;
        this.parentLayout = required(view, R.id.parent_layout);
        this.titleText = required(view, R.id.title_text);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PinCodeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_search_chip, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PinCodeItemBinding bind(View view) {
        return new PinCodeItemBinding(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The cast to T is unchecked because of erasure. A child of the wrong type therefore
        // throws ClassCastException at the field assignment in the constructor, not here.
        return (T) child;
    }
}
