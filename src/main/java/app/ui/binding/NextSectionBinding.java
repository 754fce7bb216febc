package app.ui.binding;

import android.view.View;

/** Binding of an included layout (DetailScreenBinding): the layout's root view. */
public final class NextSectionBinding extends RootBinding {
    private NextSectionBinding(View rootView) {
        super(rootView);
    }

    public static NextSectionBinding bind(View view) {
        return new NextSectionBinding(view);
    }
}
