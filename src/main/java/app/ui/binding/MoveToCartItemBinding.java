/*
 * Holds the views of an item_move_to_cart row so an adapter can fill the name, prices, savings and
 * add action directly. inflate creates the row and passes it to bind, which runs the constructor.
 * Every lookup goes through required, so a layout that lacks any listed id fails when it is bound,
 * not when the view is first used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/**
 * A product card with a "Move To Cart" action (back-in-stock list).
 */
public final class MoveToCartItemBinding implements ViewBinding {
    /**
     * The bound view itself, cast to LinearLayout; a root of another class throws
     * ClassCastException in the constructor.
     */
    public final LinearLayout root;
    public final LinearLayout cardLayout;
    public final ImageView image;
    public final ImageView groceryImage;
    public final TextView name;
    public final TextView variant;
    public final TextView variantInfo;
    public final TextView salePrice;
    public final TextView mrpPrice;
    public final RelativeLayout savingsLayout;
    public final TextView savingsText;
    public final TextView savingsLabel;
    public final TextView taxInfo;
    public final LinearLayout addLayout;
    public final TextView addText;

    /**
     * Looks children up in field order, and the first missing id stops construction with the
     * exception from required.
     */
    private MoveToCartItemBinding(View view) {
        this.root = (LinearLayout) view;
        this.cardLayout = required(view, R.id.card_layout);
        this.image = required(view, R.id.image);
        this.groceryImage = required(view, R.id.grocery_image);
        this.name = required(view, R.id.name);
        this.variant = required(view, R.id.variant);
        this.variantInfo = required(view, R.id.variant_info);
        this.salePrice = required(view, R.id.sale_price);
        this.mrpPrice = required(view, R.id.mrp_price);
        this.savingsLayout = required(view, R.id.savings_layout);
        this.savingsText = required(view, R.id.savings_text);
        this.savingsLabel = required(view, R.id.savings_label);
        this.taxInfo = required(view, R.id.tax_info);
        this.addLayout = required(view, R.id.add_layout);
        this.addText = required(view, R.id.add_text);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static MoveToCartItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the row itself; the row is added to the parent
        // only when attachToParent asks for it.
        View view = inflater.inflate(R.layout.item_move_to_cart, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MoveToCartItemBinding bind(View view) {
        return new MoveToCartItemBinding(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        // findChildViewById searches only below root, never root itself, and returns null rather
        // than throwing when the id is absent.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            // The message ends with the id's full resource name, which identifies the missing view
            // in a crash log.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // Unchecked cast: the caller's field type fixes T, so a view of the wrong class fails with
        // ClassCastException at the caller's assignment, not here.
        return (T) child;
    }
}
