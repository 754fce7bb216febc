/*
 * Wraps one of several small layouts behind a root view and a single content view, with variant
 * recording the root's widget class. The static factories and the typed constructors each fix the
 * variant. getRoot then casts rootView to the matching class, and the three getters all return
 * contentView under names for different uses. Typed constructors accept more views than they keep,
 * storing only the root and one child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import in.dmart.ui.ProportionalImageView;

public final class ProgressItemBinding implements ViewBinding {
    public final int variant;

    public final View rootView;
    public final View contentView;

    /**
     * The caller picks the variant here. This is the only path to variants 1 and 2, which getRoot
     * returns as a plain View and as a ConstraintLayout.
     */
    public ProgressItemBinding(
            View rootView,
            View contentView,
            int variant
    ) {
        this.variant = variant;
        this.rootView = rootView;
        this.contentView = contentView;
    }

    /** The banner of the push-view dialog (variant 8), which its load-failure callback hides. */
    public View getImgPushviewDialogBanner() {
        return contentView;
    }

    /** The progress bar of a list's loading row (variant 5, built by inflate). */
    public View getProgressBar() {
        return contentView;
    }

    /** The banner image of the referral popup (variant 8), under the name its load callbacks read it by. */
    public View getImgValidateBanner() {
        return contentView;
    }

    /** The product list screen (HomePagePLPV2): its content is the list itself, as variant 0. */
    public static ProgressItemBinding bind(View view) {
        // Casts to RecyclerView first, so a view of any other class throws ClassCastException. The
        // same view is stored as both root and content.
        return new ProgressItemBinding((RecyclerView) view, view, 0);
    }

    public static ProgressItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent
    ) {

        // Inflated without attaching to parent. The ProgressBar at 2131363997 is then required: a
        // miss breaks to the throw with that ID; otherwise the LinearLayout root and the bar form
        // a variant 5 binding.
        final View rootView = inflater.inflate(2131558792, parent, false);

        int id;

        missingId:
        {
            final ProgressBar
                    contentView = ((ProgressBar) ViewBindings.findChildViewById(rootView, 2131363997));

            if (contentView == null) {
                id = 2131363997;
                break missingId;
            }

            return new ProgressItemBinding(
                    ((LinearLayout) rootView),
                    contentView,
                    5);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ProgressItemBinding inflateProportional(
            LayoutInflater inflater,
            ViewGroup parent
    ) {

        final View rootView = inflater.inflate(2131558809, parent, false);

        // The same ProportionalImageView becomes both root and content, recorded as variant 7.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ProgressItemBinding(
                ((ProportionalImageView) rootView),
                ((ProportionalImageView) rootView),
                7);
    }

    @Override
    public View getRoot() {
        // Each case casts rootView to the class its variant was built with. A mismatched root,
        // such as variant 2 given a LinearLayout through the general constructor, throws
        // ClassCastException. Unknown variants fall through to the RelativeLayout cast.
        switch(variant) {

            case 0:
                return (RecyclerView) rootView;
            case 1:
                return rootView;
            case 2:
                return (ConstraintLayout) rootView;
            case 3:
                return (RelativeLayout) rootView;
            case 4:
                return (RelativeLayout) rootView;
            case 5:
                return (LinearLayout) rootView;
            case 6:
                return (RelativeLayout) rootView;
            case 7:
                return (ProportionalImageView) rootView;
            case 8:
                return (LinearLayout) rootView;
            default:
                return (RelativeLayout) rootView;
        }
    }

    /**
     * Variant 3: left, title and subtitle are accepted but dropped, leaving only the root and the
     * image.
     */
    public ProgressItemBinding(
            RelativeLayout rootView,
            ImageView contentView,
            ImageView left,
            TextView title,
            TextView subtitle
    ) {
        variant = 3;
        this.rootView = rootView;
        this.contentView = contentView;
    }

    /**
     * Variant 4 keeps only the root and the ProportionalImageView.
     */
    public ProgressItemBinding(
            RelativeLayout rootView,
            RelativeLayout innerLayout,
            LinearLayout subtitle,
            ProportionalImageView contentView,
            LinearLayout subtitle2) {
        variant = 4;
        this.rootView = rootView;
        this.contentView = contentView;
    }

    public ProgressItemBinding(
            LinearLayout rootView,
            TextView title,
            ImageView rel,
            ProportionalImageView contentView,
            LinearLayout distRel,
            TextView badgeImg,
            TextView footerRel
    ) {
        variant = 8;
        this.rootView = rootView;
        this.contentView = contentView;
    }

    /**
     * Variant 6 stores the last parameter, TextView c, as contentView, so here the getters return
     * a TextView.
     */
    public ProgressItemBinding(
            RelativeLayout rootView,
            ImageView distInBadge,
            ImageView badgeImg,
            LinearLayout distRel,
            RelativeLayout footerRel,
            RecyclerView distributorHLayoutSizedBox,
            TextView c) {
        variant = 6;
        this.rootView = rootView;
        this.contentView = c;
    }
}
