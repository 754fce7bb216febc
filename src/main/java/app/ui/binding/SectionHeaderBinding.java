package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of an included layout (ProductCardBinding5): the layout's root view. */
public final class SectionHeaderBinding implements ViewBinding {
    public final View rootView;

    private SectionHeaderBinding(View rootView) {
        this.rootView = rootView;
    }

    public static SectionHeaderBinding bind(View view) {
        return new SectionHeaderBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
