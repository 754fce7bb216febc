package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of an included layout (DetailScreenBinding): the layout's root view. */
public final class NextSectionBinding implements ViewBinding {
    public final View rootView;

    private NextSectionBinding(View rootView) {
        this.rootView = rootView;
    }

    public static NextSectionBinding bind(View view) {
        return new NextSectionBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
