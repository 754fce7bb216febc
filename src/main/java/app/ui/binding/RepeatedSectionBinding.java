package app.ui.binding;

import android.view.View;

/** Binding of an included layout (DetailScreenBinding): the layout's root view. */
public final class RepeatedSectionBinding extends RootBinding {
    private RepeatedSectionBinding(View rootView) {
        super(rootView);
    }

    public static RepeatedSectionBinding bind(View view) {
        return new RepeatedSectionBinding(view);
    }
}
