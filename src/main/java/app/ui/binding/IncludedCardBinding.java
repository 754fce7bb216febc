package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of an included layout (ChipHolder): the layout's root view. */
public final class IncludedCardBinding implements ViewBinding {
    public final View rootView;

    private IncludedCardBinding(View rootView) {
        this.rootView = rootView;
    }

    public static IncludedCardBinding bind(View view) {
        return new IncludedCardBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
