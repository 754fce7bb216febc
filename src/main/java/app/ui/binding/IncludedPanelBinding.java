package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of an included layout (ChipHolder): the layout's root view. */
public final class IncludedPanelBinding implements ViewBinding {
    public final View rootView;

    private IncludedPanelBinding(View rootView) {
        this.rootView = rootView;
    }

    public static IncludedPanelBinding bind(View view) {
        return new IncludedPanelBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
