package app.ui.binding;

import android.view.View;

/** Binding of an included layout (ProductCardBinding5): the layout's root view. */
public final class SectionContentBinding extends RootBinding {
    private SectionContentBinding(View rootView) {
        super(rootView);
    }

    public static SectionContentBinding bind(View view) {
        return new SectionContentBinding(view);
    }
}
