package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of an included layout that holds just its root view; the bindings named per layout extend it. */
public abstract class RootBinding implements ViewBinding {
    public final View rootView;

    RootBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
