package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** A promo row (FormPromoViewHolder): its root and the view that animates on a quantity change. */
public final class ProfileDetailBinding implements ViewBinding {
    public final View root;
    public final View animatedView;

    public ProfileDetailBinding(View root, View animatedView) {
        this.root = root;
        this.animatedView = animatedView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
