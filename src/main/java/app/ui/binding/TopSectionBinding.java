package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of an included layout (DetailScreenBinding): the layout's root view. */
public final class TopSectionBinding implements ViewBinding {
    public final View rootView;

    private TopSectionBinding(View rootView) {
        this.rootView = rootView;
    }

    public static TopSectionBinding bind(View view) {
        return new TopSectionBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
