package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.dmart.R;

/**
 * The views of widget_cart_exception_v2 (CartExceptionV2Widget): the section of cart items that
 * changed or went out of stock, with a header that folds the product list.
 */
public final class CartExceptionV2WidgetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout container;
    public final LinearLayout headerLayout;
    public final ImageView ivArrow;
    public final RecyclerView rvProducts;
    public final TextView tvHeader;
    public final TextView tvItemsCount;
    public final TextView tvSubHeader;

    public CartExceptionV2WidgetBinding(LinearLayout rootView, LinearLayout headerLayout, ImageView ivArrow,
            RecyclerView rvProducts, TextView tvHeader, TextView tvItemsCount, TextView tvSubHeader) {
        this.rootView = rootView;
        this.container = rootView;
        this.headerLayout = headerLayout;
        this.ivArrow = ivArrow;
        this.rvProducts = rvProducts;
        this.tvHeader = tvHeader;
        this.tvItemsCount = tvItemsCount;
        this.tvSubHeader = tvSubHeader;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CartExceptionV2WidgetBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.widget_cart_exception_v2, null, false);
        return new CartExceptionV2WidgetBinding((LinearLayout) view,
                view.findViewById(R.id.cart_exception_header),
                view.findViewById(R.id.cart_exception_arrow),
                view.findViewById(R.id.cart_exception_products),
                view.findViewById(R.id.cart_exception_title),
                view.findViewById(R.id.cart_exception_count),
                view.findViewById(R.id.cart_exception_subtitle));
    }
}
