package app.ui.binding;

import android.view.View;

/** Binding of an included layout (DetailRowBinding MultiVariantBinding): the layout's root view. */
public final class TopBarBinding extends RootBinding {
    private TopBarBinding(View rootView) {
        super(rootView);
    }

    public static TopBarBinding bind(View view) {
        return new TopBarBinding(view);
    }
}
