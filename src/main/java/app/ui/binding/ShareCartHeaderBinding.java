/*
 * Binds the shared-cart header row, whose root must be a LinearLayout, and exposes three text
 * views found once by id. inflate builds the row from item_share_cart_header and hands it to bind,
 * so both paths end in the private constructor.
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
 * Header of the shared-cart list: title, "select all" and "clear" actions.
 */
public final class ShareCartHeaderBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView titleView;
    public final TextView priceView;
    public final TextView subtitleView;

    private ShareCartHeaderBinding(View view) {
        this.rootLayout = (LinearLayout) view;
        this.titleView = required(view, R.id.title_view);
        this.priceView = required(view, R.id.price_view);
        this.subtitleView = required(view, R.id.subtitle_view);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ShareCartHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout params without adding the view. addView
        // below attaches it only when asked, so parent may be null only when attachToParent is
        // false.
        View view = inflater.inflate(R.layout.item_share_cart_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ShareCartHeaderBinding bind(View view) {
        return new ShareCartHeaderBinding(view);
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
