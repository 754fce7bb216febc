package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of an included layout (ListItemBinding): the layout's root view. */
public final class IncludedLayoutBinding implements ViewBinding {
    public final View rootView;

    private IncludedLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    public static IncludedLayoutBinding bind(View view) {
        return new IncludedLayoutBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
