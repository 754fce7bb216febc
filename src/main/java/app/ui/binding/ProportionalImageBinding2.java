/*
 * Holds one layout's views in typed fields: an image, three layout and text pairs, and a divider.
 * The caller supplies variant and every view, and getRoot returns root whatever variant is.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import in.dmart.ui.ProportionalImageView;

public final class ProportionalImageBinding2 implements ViewBinding {
    public final int variant;
    public final LinearLayout root;
    public final ProportionalImageView proportionalImageView;
    public final ImageView imageView;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final View view;

    /**
     * Takes the variant as an argument rather than fixing it, and stores each view as given, with
     * no null check.
     */
    public ProportionalImageBinding2(final LinearLayout root, final ProportionalImageView proportionalImageView, final ImageView imageView, final LinearLayout firstLayout, final LinearLayout secondLayout, final LinearLayout thirdLayout, final TextView firstTextView, final TextView secondTextView, final TextView thirdTextView, final View view, final int variant) {
        this.variant = variant;
        this.root = root;
        this.proportionalImageView = proportionalImageView;
        this.imageView = imageView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.view = view;
    }

    // The views under the names the landing dialogs read them by.
    public ProportionalImageView getProportionalImage() { return proportionalImageView; }
    public LinearLayout getLayFirst() { return firstLayout; }
    public LinearLayout getLaySecound() { return secondLayout; }
    public LinearLayout getLay3() { return thirdLayout; }
    public TextView getTextFirst() { return firstTextView; }
    public TextView getTextSecound() { return secondTextView; }
    public TextView getText3() { return thirdTextView; }
    /**
     * The divider is the plain view field, the only field typed as View.
     */
    public View getDivider() { return view; }

    @Override
    public View getRoot() {
        // Both branches return root, so variant never affects the result.
        switch (this.variant) {
            default: {
                return this.root;
            }
            case 0: {
                return this.root;
            }
        }
    }
}
