package app.ui.binding;

import android.view.View;

/** Binding of an included layout (ProductDetailBinding2): the layout's root view. */
public final class ProgressBinding extends RootBinding {
    private ProgressBinding(View rootView) {
        super(rootView);
    }

    public static ProgressBinding bind(View view) {
        return new ProgressBinding(view);
    }
}
