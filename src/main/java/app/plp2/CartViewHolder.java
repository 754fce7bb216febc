/*
 * Holds one product card row for a RecyclerView. The row's root view is taken from the binding,
 * and a refresh notification only reports a read under the "addToCart" key; it does not rebind the
 * card.
 */
package app.plp2;

import android.os.Parcelable;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.CartHelper;
import app.ui.binding.ProductCardBinding4;
import app.pref.SharedPrefs;
import cart.callback.RefreshListener;

public final class CartViewHolder extends RecyclerView.ViewHolder implements RefreshListener {
    public static final int VIEW_TYPE = 0;

    public final ProductCardBinding4 binding;
    public CartHelper presenter;
    public Parcelable savedState;

    public CartViewHolder(ProductCardBinding4 binding) {
        // The binding's seventhView must be a RelativeLayout; it becomes the holder's item view.
        super((RelativeLayout) binding.seventhView);
        this.binding = binding;
    }

    @Override
    public final void onRefresh() {
        SharedPrefs.reportFallbackRead("addToCart", "Object");
    }
}
