/*
 * Binds the OTP form layout. inflate builds the view tree, adds it to parent only when asked, then
 * hands it to bind. bind looks up each child by id through required, which fails at once with the
 * missing id's resource name instead of leaving a null field. Every field is final and set in the
 * private constructor, so a binding either holds all seven children or is never built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/**
 * The OTP verification form: title and number texts, the OTP input, its error text, the resend timer text, the verify button and the change-number action.
 */
public final class GenericFormBinding implements ViewBinding {
    public final View root;
    public final TextView detailView;
    public final TextView listView;
    public final EditText inputView;
    public final TextView footerView;
    public final TextView actionView;
    public final TextView imageView;
    public final Button firstView;

    /**
     * Lookups run in field order, and the first missing id stops construction, so ids after it are
     * not checked.
     */
    private GenericFormBinding(View view) {
        this.root = (View) view;
        this.detailView = required(view, R.id.detail_view);
        this.listView = required(view, R.id.list_view);
        this.inputView = required(view, R.id.input_view);
        this.footerView = required(view, R.id.footer_view);
        this.actionView = required(view, R.id.action_view);
        this.imageView = required(view, R.id.resend_otp_button);
        this.firstView = required(view, R.id.verify_otp_button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static GenericFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater take layout params from parent while
        // still returning the child. With attachToParent true, parent must be non-null or addView
        // throws.
        View view = inflater.inflate(R.layout.generic_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static GenericFormBinding bind(View view) {
        return new GenericFormBinding(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        // findChildViewById searches only below root. A null result throws a NullPointerException
        // naming the id, for example the resource name of R.id.input_view when the layout lacks
        // that view.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The cast to T is unchecked, so a view of the wrong type fails with ClassCastException
        // where the constructor assigns it to its typed field, not here.
        return (T) child;
    }
}
