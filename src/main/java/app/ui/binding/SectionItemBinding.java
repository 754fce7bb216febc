package app.ui.binding;

import android.view.View;

/** Binding of an included layout (StoreItemBinding): the layout's root view. */
public final class SectionItemBinding extends RootBinding {
    private SectionItemBinding(View rootView) {
        super(rootView);
    }

    public static SectionItemBinding bind(View view) {
        return new SectionItemBinding(view);
    }
}
