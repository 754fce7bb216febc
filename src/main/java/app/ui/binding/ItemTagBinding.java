/*
 * Keeps the views of one classification tag, stored unchanged from the constructor. getRoot
 * exposes root as the tag's item view.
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

/** A classification tag (BoGoAdapter type 7): icon, title, and the inner layout that carries the tag background. */
public final class ItemTagBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * Typed as AppCompatImageView, so callers get the AppCompat image view's API on the icon
     * without a cast.
     */
    public final AppCompatImageView icon;
    public final LinearLayout container;
    public final LinearLayout tagBackground;
    public final TextView title;

    /**
     * No argument is checked. tagBackground and container are distinct parameters, so a background
     * set on one affects the other only if the caller passed the same layout for both.
     */
    public ItemTagBinding(LinearLayout root, AppCompatImageView icon, LinearLayout container, LinearLayout tagBackground, TextView title) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.tagBackground = tagBackground;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
