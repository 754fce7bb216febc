package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of an included layout (DetailScreenBinding): the layout's root view. */
public final class RepeatedSectionBinding implements ViewBinding {
    public final View rootView;

    private RepeatedSectionBinding(View rootView) {
        this.rootView = rootView;
    }

    public static RepeatedSectionBinding bind(View view) {
        return new RepeatedSectionBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
