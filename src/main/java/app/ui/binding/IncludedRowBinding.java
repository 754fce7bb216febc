package app.ui.binding;

import android.view.View;

/** Binding of an included layout (ChipHolder): the layout's root view. */
public final class IncludedRowBinding extends RootBinding {
    private IncludedRowBinding(View rootView) {
        super(rootView);
    }

    public static IncludedRowBinding bind(View view) {
        return new IncludedRowBinding(view);
    }
}
