package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of an included layout (ProductDetailBinding2): the layout's root view. */
public final class ProgressBinding implements ViewBinding {
    public final View rootView;

    private ProgressBinding(View rootView) {
        this.rootView = rootView;
    }

    public static ProgressBinding bind(View view) {
        return new ProgressBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
