/*
 * Wraps an inflated payment-method row so callers reach its four children through typed fields
 * instead of repeated lookups. Both inflate and bind end in the private constructor, which
 * resolves each child once through required. A missing id or a root that is not a ConstraintLayout
 * stops binding with an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/**
 * A payment method row: the card (enabled or not), its text, an info message and the divider.
 */
public final class PaymentMethodItemBinding implements ViewBinding {
    public final ConstraintLayout secondView;
    public final LinearLayout rootGroup;
    public final TextView thirdView;
    public final TextView firstView;
    public final View labelObject;

    private PaymentMethodItemBinding(View view) {
        // The root itself is cast to the ConstraintLayout field, so binding a view of any other
        // type throws ClassCastException before any child is looked up.
        this.secondView = (ConstraintLayout) view;
        this.rootGroup = required(view, R.id.root_group);
        this.thirdView = required(view, R.id.third_view);
        this.firstView = required(view, R.id.first_view);
        this.labelObject = required(view, R.id.label_object);
    }

    @Override
    public View getRoot() {
        return secondView;
    }

    public static PaymentMethodItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params only. When
        // attachToParent is true the view is added afterwards, and that step needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.item_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PaymentMethodItemBinding bind(View view) {
        return new PaymentMethodItemBinding(view);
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
