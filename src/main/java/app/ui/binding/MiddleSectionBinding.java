package app.ui.binding;

import android.view.View;

/** Binding of an included layout (DetailScreenBinding): the layout's root view. */
public final class MiddleSectionBinding extends RootBinding {
    private MiddleSectionBinding(View rootView) {
        super(rootView);
    }

    public static MiddleSectionBinding bind(View view) {
        return new MiddleSectionBinding(view);
    }
}
