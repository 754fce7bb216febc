/*
 * Holds direct references to the seventeen views of one shared-cart product row, so an adapter can
 * fill them without repeated lookups. inflate builds the row from item_share_cart_product and
 * passes it to bind, which runs the private constructor. The constructor resolves every child id
 * through required, so a layout lacking any of them fails at bind time instead of later. getRoot
 * returns the row's LinearLayout for the caller to place.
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
 * A product row of the shared cart: selection, image, texts, prices, tags and the quantity stepper.
 */
public final class ShareCartProductBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageView selectIcon;
    public final TextView selectStatusText;
    public final ImageView productImage;
    public final ImageView groceryTypeIcon;
    public final TextView nameText;
    public final TextView variantText;
    public final TextView offerText;
    public final TextView priceText;
    public final TextView saveText;
    public final LinearLayout tagsList;
    public final TextView maxText;
    public final TextView alreadyInCartText;
    public final LinearLayout minusButton;
    public final ImageView minusIcon;
    public final TextView quantityText;
    public final TextView addButton;

    private ShareCartProductBinding(View view) {
        // The root is cast to LinearLayout, so bind throws ClassCastException when given a view
        // whose root is any other type.
        this.rootLayout = (LinearLayout) view;
        this.selectIcon = required(view, R.id.select_icon);
        this.selectStatusText = required(view, R.id.select_status_text);
        this.productImage = required(view, R.id.product_image);
        this.groceryTypeIcon = required(view, R.id.grocery_type_icon);
        this.nameText = required(view, R.id.name_text);
        this.variantText = required(view, R.id.variant_text);
        this.offerText = required(view, R.id.offer_text);
        this.priceText = required(view, R.id.price_text);
        this.saveText = required(view, R.id.save_text);
        this.tagsList = required(view, R.id.tags_list);
        this.maxText = required(view, R.id.max_text);
        this.alreadyInCartText = required(view, R.id.already_in_cart_text);
        this.minusButton = required(view, R.id.minus_button);
        this.minusIcon = required(view, R.id.minus_icon);
        this.quantityText = required(view, R.id.quantity_text);
        this.addButton = required(view, R.id.add_button);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ShareCartProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply LayoutParams for the row
        // root's layout attributes; attaching is done by hand just below.
        View view = inflater.inflate(R.layout.item_share_cart_product, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ShareCartProductBinding bind(View view) {
        return new ShareCartProductBinding(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        // A missing id stops binding with a NullPointerException whose message carries the
        // resource name, for example one ending in id/select_icon when that view is absent.
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) child;
    }
}
