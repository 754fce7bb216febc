package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of an included layout (ProductCardBinding5): the layout's root view. */
public final class SectionContentBinding implements ViewBinding {
    public final View rootView;

    private SectionContentBinding(View rootView) {
        this.rootView = rootView;
    }

    public static SectionContentBinding bind(View view) {
        return new SectionContentBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
