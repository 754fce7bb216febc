package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of an included layout (HomeSectionBinding): the layout's root view. */
public final class IncludedItemBinding implements ViewBinding {
    public final View rootView;

    private IncludedItemBinding(View rootView) {
        this.rootView = rootView;
    }

    public static IncludedItemBinding bind(View view) {
        return new IncludedItemBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
