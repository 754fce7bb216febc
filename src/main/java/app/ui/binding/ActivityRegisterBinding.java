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
 * The sign-up form: info messages above and below, first and last name inputs with their labels and errors, the privacy-policy text and the continue button.
 */
public final class ActivityRegisterBinding implements ViewBinding {
    public final View root;
    public final TextView labelRow;
    public final TextView titleText;
    public final EditText rowView;
    public final TextView innerView;
    public final TextView priceText;
    public final EditText badgeRow;
    public final TextView dividerRow;
    public final TextView ratingText;
    public final TextView buttonRow;
    public final Button imageHolder;
    public final TextView actionRow;

    private ActivityRegisterBinding(View view) {
        this.root = (View) view;
        this.labelRow = required(view, R.id.label_row);
        this.titleText = required(view, R.id.title_text);
        this.rowView = required(view, R.id.row_view);
        this.innerView = required(view, R.id.inner_view);
        this.priceText = required(view, R.id.price_text);
        this.badgeRow = required(view, R.id.badge_row);
        this.dividerRow = required(view, R.id.divider_row);
        this.ratingText = required(view, R.id.rating_text);
        this.buttonRow = required(view, R.id.button_row);
        this.imageHolder = required(view, R.id.image_holder);
        this.actionRow = required(view, R.id.action_row);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityRegisterBinding bind(View view) {
        return new ActivityRegisterBinding(view);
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
