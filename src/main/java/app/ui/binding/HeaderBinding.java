package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of an included layout (ProductCardBinding): the layout's root view. */
public final class HeaderBinding implements ViewBinding {
    public final View rootView;

    private HeaderBinding(View rootView) {
        this.rootView = rootView;
    }

    public static HeaderBinding bind(View view) {
        return new HeaderBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
