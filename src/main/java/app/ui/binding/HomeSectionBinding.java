/*
 * Holds references to the views of whichever of two related layouts was bound, so that callers
 * reach each child through one class. Each constructor stores the views it is given and records a
 * fixed variant number, 1 or 0. getRoot() uses that number to pick the top-level view. Many fields
 * are declared with a general type because each variant passes a different widget class for them.
 * Callers must check variant before casting a field to a concrete type.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The class holds no behaviour beyond getRoot(). Its fields are final and set once in one of the
 * two constructors, so a binding never changes variant after construction.
 */
public final class HomeSectionBinding implements ViewBinding {
    // Selects which of the layouts sharing this binding class was bound.
    public final int variant;

    /**
     * In variant 0 this is the layout's top-level view and getRoot() returns it. In variant 1 it
     * is a child inside the ConstraintLayout stored in rootLayout.
     */
    public final LinearLayout root;

    public final LinearLayout topLayout;

    /**
     * Holds a LottieAnimationView in variant 1 and a Button in variant 0, hence the View type.
     */
    public final View actionView;

    public final ImageView iconView;

    /**
     * Typed Object because variant 1 stores an ImageView here while variant 0 stores an
     * IncludedItemBinding, which is a binding and not a View. Cast only after checking variant.
     */
    public final Object contentView;

    public final LinearLayout sideLayout;

    public final LinearLayout middleLayout;

    public final LinearLayout bottomLayout;

    /**
     * Holds an ImageView in variant 1 and a RelativeLayout in variant 0.
     */
    public final View overlayView;

    /**
     * In variant 1 this is the ConstraintLayout root that getRoot() returns. In variant 0 it is an inner
     * LinearLayout and not the top-level view.
     */
    public final ViewGroup rootLayout;

    /**
     * Holds a ConstraintLayout in variant 1 and a CardView in variant 0.
     */
    public final ViewGroup cardLayout;

    /**
     * Holds a MaterialTextView in variant 1 and a ProgressBar in variant 0. Its name fits only
     * variant 0.
     */
    public final View progressView;

    /**
     * Holds a ConstraintLayout in variant 1 and a LinearLayout in variant 0.
     */
    public final ViewGroup scrollLayout;

    /**
     * Holds a plain View in variant 1 and a CardView in variant 0.
     */
    public final View cardView;

    /**
     * Holds a MaterialTextView in variant 1 and a RecyclerView in variant 0, so it is not always a
     * list.
     */
    public final View recyclerView;

    public final TextView title;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final TextView fourthLabel;

    public final TextView fifthLabel;

    public final TextView sixthLabel;

    public final TextView seventhLabel;

    public final TextView eighthLabel;

    public final TextView ninthLabel;

    public final TextView tenthLabel;

    public final TextView eleventhLabel;

    public final TextView twelfthLabel;

    /**
     * Holds a ConstraintLayout in variant 1 and a LinearLayout in variant 0.
     */
    public final ViewGroup footerLayout;

    /**
     * Builds the variant-1 binding. Its first argument, rootLayout, must be the layout's top-level
     * view, because getRoot() returns it for this variant.
     */
    public HomeSectionBinding(ConstraintLayout rootLayout, ConstraintLayout scrollLayout,
            ConstraintLayout footerLayout, TextView title, LinearLayout root, LottieAnimationView actionView,
            ImageView iconView, ImageView contentView, ImageView overlayView, LinearLayout topLayout,
            ConstraintLayout cardLayout, LinearLayout sideLayout, View cardView, LinearLayout middleLayout,
            LinearLayout bottomLayout, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
            TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, TextView seventhLabel,
            TextView eighthLabel, TextView ninthLabel, TextView tenthLabel, TextView eleventhLabel,
            TextView twelfthLabel, MaterialTextView progressView, MaterialTextView recyclerView) {
        // Fixing variant at 1 sends getRoot() to its default branch, which returns rootLayout.
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.scrollLayout = scrollLayout;
        this.footerLayout = footerLayout;
        this.title = title;
        this.root = root;
        this.actionView = actionView;
        this.iconView = iconView;
        this.contentView = contentView;
        this.overlayView = overlayView;
        this.topLayout = topLayout;
        this.cardLayout = cardLayout;
        this.sideLayout = sideLayout;
        this.cardView = cardView;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
    }

    // Returns the root view of the bound layout.
    @Override
    public final View getRoot() {
        // Only two values can reach this switch, because the constructors set just 0 and 1. Case 0
        // hands back the LinearLayout root, and any other value is treated as variant 1.
        switch (variant) {
            case 0:
                return root;
            default:
                // The cast holds because the variant-1 constructor takes rootLayout as a
                // ConstraintLayout. A variant-0 object never gets here, since its rootLayout is a
                // plain LinearLayout.
                return (ConstraintLayout) rootLayout;
        }
    }

    /**
     * Builds the variant-0 binding. Here root is the top-level view, and rootLayout is only an
     * inner LinearLayout.
     */
    public HomeSectionBinding(LinearLayout root, LinearLayout topLayout, Button actionView, ImageView iconView,
            IncludedItemBinding contentView, LinearLayout sideLayout, LinearLayout middleLayout,
            LinearLayout bottomLayout, RelativeLayout overlayView, LinearLayout rootLayout, CardView cardLayout,
            ProgressBar progressView, LinearLayout scrollLayout, CardView cardView, RecyclerView recyclerView,
            TextView title, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel,
            TextView fifthLabel, TextView sixthLabel, TextView seventhLabel, TextView eighthLabel,
            TextView ninthLabel, TextView tenthLabel, TextView eleventhLabel, TextView twelfthLabel,
            LinearLayout footerLayout) {
        // Fixing variant at 0 makes getRoot() return root instead of rootLayout.
        this.variant = 0;
        this.root = root;
        this.topLayout = topLayout;
        this.actionView = actionView;
        this.iconView = iconView;
        this.contentView = contentView;
        this.sideLayout = sideLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.overlayView = overlayView;
        this.rootLayout = rootLayout;
        this.cardLayout = cardLayout;
        this.progressView = progressView;
        this.scrollLayout = scrollLayout;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.title = title;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;
        this.footerLayout = footerLayout;
    }
}
