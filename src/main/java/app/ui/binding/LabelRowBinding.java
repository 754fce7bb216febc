/*
 * Holds a label row's root, body layout and title text view, and reports the root through getRoot.
 * There is no inflate; the constructor stores the views it is given without checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding for a small label row: root container, body layout and title. */
public final class LabelRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout body;
    public final TextView title;

    public LabelRowBinding(
            final LinearLayout root,
            final LinearLayout body,
            final TextView title) {
        this.root = root;
        this.body = body;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
