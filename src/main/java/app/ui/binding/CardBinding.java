/*
 * Holds the views of a card layout for view binding. The constructor takes the root LinearLayout
 * and its eight child views in a fixed order and keeps each one in a final field. The getters
 * return those fields under other names, and getRoot() returns the root LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
    /**
     * This is the variant index passed to the ten-argument constructor; the nine-argument
     * constructor fixes it at 0. getRoot() reads it but returns rootLayout for every value.
     */
    public final int variant;
    public final LinearLayout rootLayout;
    public final ImageView imageView;
    public final LinearLayout linearLayout, secondLinearLayout;
    public final RelativeLayout relativeLayout, secondRelativeLayout;
    public final TextView textView, secondTextView, thirdTextView;

    /**
     * Each parameter goes to the field in the same position, so argument order matters. For
     * example, linearLayout2 becomes the field linearLayout, and the first LinearLayout argument
     * becomes rootLayout.
     */
    public CardBinding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, LinearLayout linearLayout3, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, int i) {
        this.variant = i;
        this.rootLayout = linearLayout;
        this.imageView = imageView;
        this.linearLayout = linearLayout2;
        this.secondLinearLayout = linearLayout3;
        this.relativeLayout = relativeLayout;
        this.secondRelativeLayout = relativeLayout2;
        this.textView = textView;
        this.secondTextView = textView2;
        this.thirdTextView = textView3;

    }

    /** The slot availability card (layout card, SlotAvailabilityWidget); variant 0. */
    public CardBinding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, LinearLayout linearLayout3, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3) {
        this(linearLayout, imageView, linearLayout2, linearLayout3, relativeLayout, relativeLayout2, textView, textView2, textView3, 0);
    }

    // The slot availability card's views under the names SlotAvailabilityWidget reads.
    public ImageView getIconImage() { return imageView; }
    /**
     * The header is the second LinearLayout argument and the details layout is the third. The left
     * and right panels are the first and second RelativeLayout arguments, and the three labels
     * follow in argument order.
     */
    public LinearLayout getHeaderLayout() { return linearLayout; }
    public LinearLayout getDetailsLayout() { return secondLinearLayout; }
    public RelativeLayout getLeftPanel() { return relativeLayout; }
    public RelativeLayout getRightPanel() { return secondRelativeLayout; }
    public TextView getFirstLabel() { return textView; }
    public TextView getSecondLabel() { return secondTextView; }
    public TextView getThirdLabel() { return thirdTextView; }

    @Override
    public final View getRoot() {
        // Only case 0 is listed, and the fallback returns the same field, so the result is
        // rootLayout whatever variant holds.
        switch(variant){
            case 0:
                return this.rootLayout;
        }
        return this.rootLayout;
    }

}
