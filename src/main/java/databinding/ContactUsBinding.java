/*
 * Binds the contact-us layout to typed fields: bind passes the inflated root to the private
 * constructor, which looks up each view through required and stops with a NullPointerException
 * naming the first id it cannot find. Both address forms, the single text and the three lines with
 * city and pincode, are bound, so the layout must contain all ten views.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import in.dmart.R;

/**
 * The contact-us screen: a shimmer while loading, then the e-mail, customer care number, timings and
 * the address, either as one text or as three lines plus city and pincode.
 */
public final class ContactUsBinding implements ViewBinding {
    /**
     * The view handed to bind, returned as the root; it is not looked up.
     */
    public final View rootLayout;
    public final ShimmerFrameLayout shimmerLayout;
    public final View contentLayout;
    public final TextView emailText;
    public final TextView customerCareText;
    public final TextView timingsText;
    public final TextView addressText;
    public final TextView addressLine1Text;
    public final TextView addressLine2Text;
    public final TextView addressLine3Text;
    public final TextView cityPincodeText;

    private ContactUsBinding(View root) {
        rootLayout = root;
        shimmerLayout = required(root, R.id.shimmerLayout);
        contentLayout = required(root, R.id.contentLayout);
        emailText = required(root, R.id.emailText);
        customerCareText = required(root, R.id.customerCareText);
        timingsText = required(root, R.id.timingsText);
        addressText = required(root, R.id.addressText);
        addressLine1Text = required(root, R.id.addressLine1Text);
        addressLine2Text = required(root, R.id.addressLine2Text);
        addressLine3Text = required(root, R.id.addressLine3Text);
        cityPincodeText = required(root, R.id.cityPincodeText);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ContactUsBinding bind(View view) {
        return new ContactUsBinding(view);
    }

    /**
     * The cast to T is unchecked, so a view of the wrong type is caught only when the constructor
     * assigns it, with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) child;
    }
}
