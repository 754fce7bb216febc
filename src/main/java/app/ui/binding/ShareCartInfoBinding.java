/*
 * Binds an info row of the shared cart: the LinearLayout root plus an icon and two texts, each
 * resolved once by id. inflate creates the row from item_share_cart_info and delegates to bind, so
 * both entry points run the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/**
 * An info message row of the shared cart: icon, title and text.
 */
public final class ShareCartInfoBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    private ShareCartInfoBinding(View view) {
        this.root = (LinearLayout) view;
        // Each required call throws NullPointerException naming the missing resource. A layout
        // without the icon therefore fails before title or subtitle are looked up.
        this.icon = required(view, R.id.icon);
        this.title = required(view, R.id.title);
        this.subtitle = required(view, R.id.subtitle);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ShareCartInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_share_cart_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ShareCartInfoBinding bind(View view) {
        return new ShareCartInfoBinding(view);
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
