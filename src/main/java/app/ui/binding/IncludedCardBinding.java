package app.ui.binding;

import android.view.View;

/** Binding of an included layout (ChipHolder): the layout's root view. */
public final class IncludedCardBinding extends RootBinding {
    private IncludedCardBinding(View rootView) {
        super(rootView);
    }

    public static IncludedCardBinding bind(View view) {
        return new IncludedCardBinding(view);
    }
}
