package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of an included layout (DetailRowBinding MultiVariantBinding): the layout's root view. */
public final class TopBarBinding implements ViewBinding {
    public final View rootView;

    private TopBarBinding(View rootView) {
        this.rootView = rootView;
    }

    public static TopBarBinding bind(View view) {
        return new TopBarBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
