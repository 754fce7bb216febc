package app.ui.binding;

import android.view.View;

/** Binding of an included layout (ChipHolder): the layout's root view. */
public final class IncludedPanelBinding extends RootBinding {
    private IncludedPanelBinding(View rootView) {
        super(rootView);
    }

    public static IncludedPanelBinding bind(View view) {
        return new IncludedPanelBinding(view);
    }
}
