package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of an included layout (DetailScreenBinding): the layout's root view. */
public final class MiddleSectionBinding implements ViewBinding {
    public final View rootView;

    private MiddleSectionBinding(View rootView) {
        this.rootView = rootView;
    }

    public static MiddleSectionBinding bind(View view) {
        return new MiddleSectionBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
