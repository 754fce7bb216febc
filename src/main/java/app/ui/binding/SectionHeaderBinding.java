package app.ui.binding;

import android.view.View;

/** Binding of an included layout (ProductCardBinding5): the layout's root view. */
public final class SectionHeaderBinding extends RootBinding {
    private SectionHeaderBinding(View rootView) {
        super(rootView);
    }

    public static SectionHeaderBinding bind(View view) {
        return new SectionHeaderBinding(view);
    }
}
