/*
 * Holds the tagged header widget's views as the caller hands them in. The constructor only stores
 * them, unchecked, and getRoot returns the outer LinearLayout.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.dmart.ui.ProportionalImageView;

/**
 * Binding of the tagged header widget (layout widget_tagged_header): the tappable container with
 * its banner image and title.
 */
public final class WidgetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    public final RelativeLayout container;
    public final ProportionalImageView image;
    public final TextView titleText;
    /**
     * Kept as given; nothing in this class reads it.
     */
    public final int variant;

    /**
     * Only root is annotated non-null, so the other arguments, including the banner image, are
     * stored even when null.
     */
    public WidgetBinding(@NonNull LinearLayout root, RelativeLayout container, ProportionalImageView image,
            TextView titleText, int variant) {
        this.root = root;
        this.container = container;
        this.image = image;
        this.titleText = titleText;
        this.variant = variant;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
