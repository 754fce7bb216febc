package app.ui.binding;

import android.view.View;

/** Binding of an included layout (ListItemBinding): the layout's root view. */
public final class NestedItemBinding extends RootBinding {
    private NestedItemBinding(View rootView) {
        super(rootView);
    }

    public static NestedItemBinding bind(View view) {
        return new NestedItemBinding(view);
    }
}
