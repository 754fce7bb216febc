/*
 * Holds the views of one classification tile as handed in, with no lookup. The caller that
 * inflates the layout therefore decides which view fills each field, and getRoot returns root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/** A classification tile (BoGoItemAdapter type 1): image, title and the accent line under them. */
public final class ItemTileAltBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView image;
    public final LinearLayout container;
    public final TextView title;
    /**
     * A plain View, so any view in the layout can serve as the accent line, and callers use only
     * View methods on it.
     */
    public final View accent;

    /**
     * Arguments are stored in order without checks, so a null accent stays null until first used.
     */
    public ItemTileAltBinding(LinearLayout root, ImageView image, LinearLayout container, TextView title, View accent) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.title = title;
        this.accent = accent;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
