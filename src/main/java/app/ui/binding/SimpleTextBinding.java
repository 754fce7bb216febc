package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/** Binding for {@code item_simple_text.xml}: a layout holding one title. */
public final class SimpleTextBinding implements ViewBinding {
    /**
     * The same view as main.
     */
    public final LinearLayout rootView;

    public final LinearLayout main;
    public final TextView title;

    public SimpleTextBinding(
            final LinearLayout rootView,
            final LinearLayout main,
            final TextView title
    ) {
        this.rootView = rootView;
        this.main = main;
        this.title = title;
    }

    /**
     * Inflates item_simple_text without attaching it. Only mTitle is required; its absence throws
     * NullPointerException naming the id.
     */
    public static SimpleTextBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent
    ) {
        final View view = inflater.inflate(
                R.layout.item_simple_text, parent, false
        );
        // The root is main, so a non-LinearLayout root throws ClassCastException.
        final LinearLayout main = (LinearLayout) view;
        final TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.mTitle);
        if (title == null) {
            throw missingId(view, R.id.mTitle);
        }

        // main fills both rootView and main.
        return new SimpleTextBinding(main, main, title);
    }

    private static NullPointerException missingId(final View view, final int id) {
        final String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** The row of the title, under the name the category rows read it by. */
    public LinearLayout getContainer() {
        return main;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The name the category row binder (DorroMexAdapter, row type 1) reads the row by. */
    public LinearLayout getRowContainer() { return main; }
}
