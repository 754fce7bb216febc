/*
 * Wraps the views of the cart-update sheet after inflating sheet_cart_update on its own. inflate
 * is the only way in. The private constructor looks each view up with plain findViewById, so
 * unlike the bindings that use required, a missing id leaves that field null rather than failing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import in.dmart.R;

/**
 * The back-in-stock cart-update sheet (layout sheet_cart_update): header and sub-header, the
 * product rows, the confirm button and the close icon.
 */
public final class SheetCartUpdateBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView tvHeader;
    public final TextView tvSubHeader;
    public final RecyclerView rvProducts;
    public final TextView btnConfirm;
    public final ImageView ivClose;

    private SheetCartUpdateBinding(View root) {
        // Casts the inflated root; any other root type makes inflate throw ClassCastException.
        rootLayout = (ConstraintLayout) root;
        tvHeader = root.findViewById(R.id.sheet_cart_update_header);
        tvSubHeader = root.findViewById(R.id.sheet_cart_update_sub_header);
        rvProducts = root.findViewById(R.id.sheet_cart_update_products);
        btnConfirm = root.findViewById(R.id.sheet_cart_update_confirm);
        ivClose = root.findViewById(R.id.sheet_cart_update_close);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static SheetCartUpdateBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the view is not attached anywhere and the caller must add
        // getRoot() to its container.
        return new SheetCartUpdateBinding(inflater.inflate(R.layout.sheet_cart_update, null, false));
    }
}
