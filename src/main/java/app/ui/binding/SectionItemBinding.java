package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of an included layout (StoreItemBinding): the layout's root view. */
public final class SectionItemBinding implements ViewBinding {
    public final View rootView;

    private SectionItemBinding(View rootView) {
        this.rootView = rootView;
    }

    public static SectionItemBinding bind(View view) {
        return new SectionItemBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
