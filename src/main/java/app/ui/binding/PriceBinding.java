/*
 * Holds a ConstraintLayout root and three text views. The variant number is stored, but every
 * getRoot branch returns the same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PriceBinding implements ViewBinding {
    /** Which layout this binding was created for; every variant uses the same root. */
    public final int layoutVariant;
    public final ConstraintLayout rootView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView priceView;

    /**
     * Argument order differs from field order: viewArg1 becomes titleView, viewArg2 subtitleView
     * and viewArg3 priceView.
     */
    public PriceBinding(ConstraintLayout viewGroup, TextView viewArg1, TextView viewArg2, TextView viewArg3,
            int variant) {
        this.layoutVariant = variant;
        this.rootView = viewGroup;
        this.titleView = viewArg1;
        this.subtitleView = viewArg2;
        this.priceView = viewArg3;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Any variant value, including one without a case, ends at the same uncast root.
        switch (layoutVariant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

}
