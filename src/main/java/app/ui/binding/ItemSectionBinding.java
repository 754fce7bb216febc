package app.ui.binding;

import android.view.View;

/** Binding of an included layout (SectionBinding2): the layout's root view. */
public final class ItemSectionBinding extends RootBinding {
    private ItemSectionBinding(View rootView) {
        super(rootView);
    }

    public static ItemSectionBinding bind(View view) {
        return new ItemSectionBinding(view);
    }
}
