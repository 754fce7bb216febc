package app.ui.binding;

import android.view.View;

/** Binding of an included layout (DetailScreenBinding): the layout's root view. */
public final class TopSectionBinding extends RootBinding {
    private TopSectionBinding(View rootView) {
        super(rootView);
    }

    public static TopSectionBinding bind(View view) {
        return new TopSectionBinding(view);
    }
}
