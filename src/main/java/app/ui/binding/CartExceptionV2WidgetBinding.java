/*
 * Holds the views of the cart-exception widget under two sets of names. The constructor stores
 * each argument twice, once under its tv/iv/rv-style name and once under a plain alias, so both
 * fields of a pair always refer to the same view. inflate builds the layout with no parent and
 * passes its root as both rootView and container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.dmart.R;

/**
 * The views of widget_cart_exception_v2 (CartExceptionV2Widget, BackInStockWidget): the section of
 * cart items that changed, went out of stock or are back, with a header that folds the product list.
 * BackInStockWidget reads the same views under its own names (root, header, arrow, itemList, ...).
 */
public final class CartExceptionV2WidgetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout container;
    public final RelativeLayout headerLayout;
    public final ImageView ivArrow;
    public final RecyclerView rvProducts;
    public final TextView tvHeader;
    public final TextView tvItemsCount;
    public final TextView tvSubHeader;
    public final LinearLayout root;
    public final RelativeLayout header;
    public final ImageView arrow;
    public final RecyclerView itemList;
    public final TextView headerText;
    public final TextView itemsText;
    public final TextView subHeaderText;

    public CartExceptionV2WidgetBinding(LinearLayout rootView, RelativeLayout headerLayout, ImageView ivArrow,
            LinearLayout container, RecyclerView rvProducts, TextView tvHeader, TextView tvItemsCount, TextView tvSubHeader) {
        this.rootView = rootView;
        this.container = container;
        this.headerLayout = headerLayout;
        this.ivArrow = ivArrow;
        this.rvProducts = rvProducts;
        this.tvHeader = tvHeader;
        this.tvItemsCount = tvItemsCount;
        this.tvSubHeader = tvSubHeader;
        // The aliases are copied from the same arguments rather than looked up again. A change
        // made through either name therefore shows through the other.
        this.root = rootView;
        this.header = headerLayout;
        this.arrow = ivArrow;
        this.itemList = rvProducts;
        this.headerText = tvHeader;
        this.itemsText = tvItemsCount;
        this.subHeaderText = tvSubHeader;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CartExceptionV2WidgetBinding inflate(LayoutInflater inflater) {
        // With a null parent the view is not attached, and the root's layout attributes are not
        // turned into layout params. The caller must add the view and set its params where it is
        // used.
        View view = inflater.inflate(R.layout.widget_cart_exception_v2, null, false);
        // The root is cast to LinearLayout and passed twice, for rootView and for container. The
        // children come from findViewById, which returns null for a missing id instead of
        // throwing. A layout lacking one of these ids therefore yields a binding with a null field
        // rather than an error at inflation.
        return new CartExceptionV2WidgetBinding((LinearLayout) view,
                view.findViewById(R.id.widget_back_in_stock_header),
                view.findViewById(R.id.arrow),
                (LinearLayout) view,
                view.findViewById(R.id.item_list),
                view.findViewById(R.id.widget_back_in_stock_header_text),
                view.findViewById(R.id.items_text),
                view.findViewById(R.id.sub_header_text));
    }
}
