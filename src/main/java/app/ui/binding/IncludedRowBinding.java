package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of an included layout (ChipHolder): the layout's root view. */
public final class IncludedRowBinding implements ViewBinding {
    public final View rootView;

    private IncludedRowBinding(View rootView) {
        this.rootView = rootView;
    }

    public static IncludedRowBinding bind(View view) {
        return new IncludedRowBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
