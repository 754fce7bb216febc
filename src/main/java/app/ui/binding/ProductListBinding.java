/*
 * Binds an already inflated product listing layout. There is no inflate here, so callers pass the
 * root to bind, which finds the tabs and the pager once.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dmart.R;
import in.dmart.util.NonSwipeableViewPager;

/**
 * The product listing screen: category tabs over a pager of listing pages.
 */
public final class ProductListBinding implements ViewBinding {
    public final View rootLayout;
    public final View tabs;
    public final NonSwipeableViewPager pager;

    private ProductListBinding(View root) {
        rootLayout = root;
        // Lookups run in field order, so a missing tabs id throws before pager is searched. The
        // exception message carries the resource name of the missing id.
        tabs = required(root, R.id.tabs);
        pager = required(root, R.id.pager);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ProductListBinding bind(View view) {
        return new ProductListBinding(view);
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
