package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of the side-menu stories widget: the root and the container the story cards go into. */
public final class StoriesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    public final LinearLayout container;
    public final int variant;

    public StoriesBinding(@NonNull LinearLayout root, LinearLayout container, int variant) {
        this.root = root;
        this.container = container;
        this.variant = variant;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
