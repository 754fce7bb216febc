package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of an included layout (SectionBinding2): the layout's root view. */
public final class ItemSectionBinding implements ViewBinding {
    public final View rootView;

    private ItemSectionBinding(View rootView) {
        this.rootView = rootView;
    }

    public static ItemSectionBinding bind(View view) {
        return new ItemSectionBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
