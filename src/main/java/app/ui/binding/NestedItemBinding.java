package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of an included layout (ListItemBinding): the layout's root view. */
public final class NestedItemBinding implements ViewBinding {
    public final View rootView;

    private NestedItemBinding(View rootView) {
        this.rootView = rootView;
    }

    public static NestedItemBinding bind(View view) {
        return new NestedItemBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
