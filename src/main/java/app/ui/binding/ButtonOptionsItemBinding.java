/*
 * Binds the button-option row layout. inflate builds the row unattached and adds it to the parent
 * when asked. bind then resolves the four required children and throws if one is missing.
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
 * A button option row: title, text, the button and the divider under it.
 */
public final class ButtonOptionsItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView thirdView;
    public final TextView secondView;
    public final TextView buttonOne;
    public final View divider;

    /**
     * The cast assumes the layout's top view is a LinearLayout. Calling bind on any other view
     * throws ClassCastException before any child is looked up.
     */
    private ButtonOptionsItemBinding(View view) {
        this.root = (LinearLayout) view;
        this.thirdView = required(view, R.id.third_view);
        this.secondView = required(view, R.id.second_view);
        this.buttonOne = required(view, R.id.button_one);
        this.divider = required(view, R.id.divider);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ButtonOptionsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView afterwards means bind receives the inflated row, not
        // the parent. With attachToParent true, a null parent makes addView throw.
        View view = inflater.inflate(R.layout.item_button_option, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ButtonOptionsItemBinding bind(View view) {
        return new ButtonOptionsItemBinding(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) child;
    }
}
