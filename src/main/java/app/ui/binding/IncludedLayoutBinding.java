package app.ui.binding;

import android.view.View;

/** Binding of an included layout (ListItemBinding): the layout's root view. */
public final class IncludedLayoutBinding extends RootBinding {
    private IncludedLayoutBinding(View rootView) {
        super(rootView);
    }

    public static IncludedLayoutBinding bind(View view) {
        return new IncludedLayoutBinding(view);
    }
}
