/*
 * Holds the views of the share-cart sheet, all passed in by the caller. Unlike the bindings that
 * inflate, it does no lookup or null check, so each field keeps exactly what was given. getRoot
 * returns the LinearLayout argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The share-my-cart sheet of the cart screen (layout layout_share_cart), bound by the cart screen
 * itself.
 */
public final class BrameTixBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView itemCountText;
    public final EditText noteInput;
    public final ImageView closeIcon;
    public final ImageView actionIcon;
    public final ConstraintLayout sharedCartLayout;
    public final TextView messageText;
    public final TextView noteTitleText;
    public final TextView noteLabel;
    public final TextView shareButton;
    public final TextView sharedCartTitleText;
    public final TextView sharedByText;
    public final TextView sharedCartButton;

    /**
     * Callers must pass the views in exactly this order. Many parameters share the TextView type,
     * so swapping two of them still compiles and silently binds the wrong view. The int variant
     * comes last here even though it is the first field declared.
     */
    public BrameTixBinding(LinearLayout root, TextView titleText, TextView itemCountText, EditText noteInput,
            ImageView closeIcon, ImageView actionIcon, ConstraintLayout sharedCartLayout, TextView messageText,
            TextView noteTitleText, TextView noteLabel, TextView shareButton, TextView sharedCartTitleText,
            TextView sharedByText, TextView sharedCartButton, int variant) {
        this.root = root;
        this.titleText = titleText;
        this.itemCountText = itemCountText;
        this.noteInput = noteInput;
        this.closeIcon = closeIcon;
        this.actionIcon = actionIcon;
        this.sharedCartLayout = sharedCartLayout;
        this.messageText = messageText;
        this.noteTitleText = noteTitleText;
        this.noteLabel = noteLabel;
        this.shareButton = shareButton;
        this.sharedCartTitleText = sharedCartTitleText;
        this.sharedByText = sharedByText;
        this.sharedCartButton = sharedCartButton;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
