package app.ui.binding;

import android.view.View;

/** Binding of an included layout (HomeSectionBinding): the layout's root view. */
public final class IncludedItemBinding extends RootBinding {
    private IncludedItemBinding(View rootView) {
        super(rootView);
    }

    public static IncludedItemBinding bind(View view) {
        return new IncludedItemBinding(view);
    }
}
