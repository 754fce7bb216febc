package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/**
 * The delete-account verification: mobile number and OTP inputs, the messages, the OTP section and the verify button.
 */
public final class ActivityDeleteAccountVerifyBinding implements ViewBinding {
    public final View root;
    public final TextView labelRow;
    public final EditText rowView;
    public final ConstraintLayout innerView;
    public final EditText badgeRow;
    public final TextView buttonRow;
    public final View dividerRow;
    public final Button imageHolder;

    private ActivityDeleteAccountVerifyBinding(View view) {
        this.root = (View) view;
        this.labelRow = required(view, R.id.label_row);
        this.rowView = required(view, R.id.row_view);
        this.innerView = required(view, R.id.inner_view);
        this.badgeRow = required(view, R.id.badge_row);
        this.buttonRow = required(view, R.id.button_row);
        this.dividerRow = required(view, R.id.divider_row);
        this.imageHolder = required(view, R.id.image_holder);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityDeleteAccountVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_delete_account_verify, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityDeleteAccountVerifyBinding bind(View view) {
        return new ActivityDeleteAccountVerifyBinding(view);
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
