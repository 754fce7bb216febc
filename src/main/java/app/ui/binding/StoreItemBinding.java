/*
 * Holds the views of several different layouts in one ViewBinding, with the variant field set by
 * whichever of five constructors built it. Each constructor stores a different view type in the
 * same field, so most fields are typed as ViewGroup, View or Object. getRoot() and the typed
 * getters cast those fields back according to the variant. inflate() is the only factory here: it
 * inflates one layout, looks up its children, wraps two included sections as nested bindings and
 * builds a variant-1 instance. A getter that casts works only for the variants whose constructor
 * stored that type there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import in.dmart.ui.ProportionalImageView;

import androidx.viewbinding.ViewBinding;
import app.errors.AppUtils;

public final class StoreItemBinding implements ViewBinding {
    // Which of the layouts sharing this binding was bound; decides the root view.
    public final int variant;

    /**
     * A LinearLayout in every variant; getRoot() returns it for variants 1 to 3.
     */
    public final LinearLayout rootView;

    /**
     * FrameLayout in variant 1, RelativeLayout in variant 3 and ConstraintLayout in variants 0, 2
     * and 4; getRoot() casts it for variant 0.
     */
    public final ViewGroup containerLayout;

    /**
     * Typed as Object because variant 1 stores a ConstraintItemBinding here, variant 4 a
     * ProportionalImageView and the other variants a LinearLayout.
     */
    public final Object detailsLayout;

    public final ImageView imageView;

    public final LinearLayout contentLayout;

    /**
     * LinearLayout in variants 0 to 3 and RelativeLayout in variant 4, which getRoot() returns for
     * that variant.
     */
    public final ViewGroup headerLayout;

    /**
     * Holds a LayoutBinding in variant 1, a LottieAnimationView in variant 3, an ImageView in
     * variant 4 and a LinearLayout in variants 0 and 2.
     */
    public final Object mediaView;

    public final TextView titleText;

    public final View iconView;

    public final View listView;

    public final TextView subtitleText;

    /**
     * Holds a SectionItemBinding in variant 4 and a LinearLayout in the other variants.
     */
    public final Object groupView;

    public final TextView priceText;

    public final View buttonView;

    public final View badgeView;

    public final View ratingView;

    public final View extraView;

    public final View shimmerView;

    public final View progressView;

    public final View actionView;

    /**
     * Variant 1 constructor, the one inflate() calls. detailsLayout and mediaView receive nested
     * bindings rather than views.
     */
    public StoreItemBinding(LinearLayout rootView, FrameLayout containerLayout,
            ConstraintItemBinding detailsLayout, ImageView imageView, LinearLayout contentLayout,
            LinearLayout headerLayout, LayoutBinding mediaView, TextView titleText,
            ImageView iconView, ImageView listView, TextView subtitleText,
            LinearLayout groupView, TextView priceText, TextView buttonView, TextView badgeView,
            TextView ratingView, TextView extraView, TextView shimmerView, TextView progressView,
            TextView actionView) {
        this.variant = 1;
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.detailsLayout = detailsLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.mediaView = mediaView;
        this.titleText = titleText;
        this.iconView = iconView;
        this.listView = listView;
        this.subtitleText = subtitleText;
        this.groupView = groupView;
        this.priceText = priceText;
        this.buttonView = buttonView;
        this.badgeView = badgeView;
        this.ratingView = ratingView;
        this.extraView = extraView;
        this.shimmerView = shimmerView;
        this.progressView = progressView;
        this.actionView = actionView;
    }

    /** Cart screen (variant 0): the content group shown once loading ends. */
    public Group getContentGroup() {
        return (Group) extraView;
    }

    /** Cart screen (variant 0): the scroll area. */
    public NestedScrollView getScrollView() {
        // progressView is a NestedScrollView only in variant 0. Variants 1 to 4 store text views
        // there, so the cast fails for them.
        return (NestedScrollView) progressView;
    }

    /**
     * Cart screen (variant 0): the container at the end of the scroll area. The bogo navigation
     * card (variant 1, inflate(), read by ProductViewHolder as its item view) has its root here.
     */
    public LinearLayout getRootLayout() {
        // A binding from inflate() returns the inflated root. Variants 0, 2 and 3 return the
        // looked-up header LinearLayout. Variant 4 keeps a RelativeLayout there, so the cast
        // throws ClassCastException.
        return variant == 1 ? rootView : (LinearLayout) headerLayout;
    }

    /** Cart screen (variant 0): the offer nudge's details text. */
    public TextView getDetailsText() {
        // titleText is a TextView in every variant, so this needs no cast; for inflate() it holds
        // the subTitle view.
        return titleText;
    }

    @Override
    public View getRoot() {
        // Variant 0 roots at its ConstraintLayout container and variants 1 to 3 at rootView. Any
        // other value, which only the variant-4 constructor sets, falls to the header
        // RelativeLayout.
        switch (variant) {
            case 0:
                return (ConstraintLayout) containerLayout;
            case 1:
                return rootView;
            case 2:
                return rootView;
            case 3:
                return rootView;
            default:
                return (RelativeLayout) headerLayout;
        }
    }

    /**
     * Inflates the layout without attaching it to parent and fills a variant-1 binding; the caller
     * attaches the returned root.
     */
    public static StoreItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131558534, parent, false);
        int id;
        // id is assigned before each lookup, so breaking out of the block leaves it on the first
        // missing view. The code after the block turns that ID into its resource name for the
        // NullPointerException.
        missingId: {
            id = 2131362528;
            FrameLayout containerLayout = (FrameLayout) AppUtils.findChildViewById(root, id);
            if (containerLayout == null) {
                break missingId;
            }
            id = 2131362798;
            View detailsLayout = AppUtils.findChildViewById(root, id);
            if (detailsLayout == null) {
                break missingId;
            }
            // The included section is wrapped as its own binding as soon as its lookup succeeds,
            // and ends up in detailsLayout.
            ConstraintItemBinding detailsBinding = ConstraintItemBinding.bind(detailsLayout);

            id = 2131362854;
            ImageView imageView = (ImageView) AppUtils.findChildViewById(root, id);
            if (imageView == null) {
                break missingId;
            }
            id = 2131363254;
            LinearLayout contentLayout = (LinearLayout) AppUtils.findChildViewById(root, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = 2131363256;
            LinearLayout headerLayout = (LinearLayout) AppUtils.findChildViewById(root, id);
            if (headerLayout == null) {
                break missingId;
            }
            // The root must be a LinearLayout. The cast comes after the header lookup, so a
            // missing earlier view is reported before a wrong root type can surface.
            LinearLayout rootLayout = (LinearLayout) root;
            id = 2131363946;
            View mediaTile = AppUtils.findChildViewById(root, id);
            if (mediaTile == null) {
                break missingId;
            }
            // Like the details section, this included tile is wrapped as a nested binding and
            // stored in mediaView.
            LayoutBinding mediaBinding = LayoutBinding.bindHeader(mediaTile);

            id = 2131363949;
            TextView subTitle = (TextView) AppUtils.findChildViewById(root, id);
            if (subTitle == null) {
                break missingId;
            }
            // Of the lookups from here on, subTitleIcon goes to iconView, titleIcon to listView
            // and tvSubtitleLayout to groupView. The later text views fill priceText, buttonView,
            // badgeView, ratingView, extraView, shimmerView, progressView and actionView in that
            // order.
            id = 2131363954;
            ImageView subTitleIcon = (ImageView) AppUtils.findChildViewById(root, id);
            if (subTitleIcon == null) {
                break missingId;
            }
            id = 2131363957;
            ImageView titleIcon = (ImageView) AppUtils.findChildViewById(root, id);
            if (titleIcon == null) {
                break missingId;
            }
            id = 2131363961;
            TextView tvSubtitle = (TextView) AppUtils.findChildViewById(root, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = 2131363969;
            LinearLayout tvSubtitleLayout = (LinearLayout) AppUtils.findChildViewById(root, id);
            if (tvSubtitleLayout == null) {
                break missingId;
            }
            id = 2131363970;
            TextView txtPrice = (TextView) AppUtils.findChildViewById(root, id);
            if (txtPrice == null) {
                break missingId;
            }
            id = 2131363972;
            TextView tvAction = (TextView) AppUtils.findChildViewById(root, id);
            if (tvAction == null) {
                break missingId;
            }
            id = 2131363988;
            TextView tvBadge = (TextView) AppUtils.findChildViewById(root, id);
            if (tvBadge == null) {
                break missingId;
            }
            id = 2131363990;
            TextView tvRank = (TextView) AppUtils.findChildViewById(root, id);
            if (tvRank == null) {
                break missingId;
            }
            id = 2131363992;
            TextView tvVotes = (TextView) AppUtils.findChildViewById(root, id);
            if (tvVotes == null) {
                break missingId;
            }
            id = 2131363993;
            TextView tvDuration = (TextView) AppUtils.findChildViewById(root, id);
            if (tvDuration == null) {
                break missingId;
            }
            id = 2131364666;
            TextView tvFollowers = (TextView) AppUtils.findChildViewById(root, id);
            if (tvFollowers == null) {
                break missingId;
            }
            id = 2131364974;
            TextView tvPostedOn = (TextView) AppUtils.findChildViewById(root, id);
            if (tvPostedOn == null) {
                break missingId;
            }
            // Argument order decides the fields: subTitle lands in titleText, tvSubtitle in
            // subtitleText, rootLayout fills rootView, and the looked-up header fills headerLayout.
            return new StoreItemBinding(rootLayout, containerLayout, detailsBinding,
                    imageView, contentLayout, headerLayout, mediaBinding, subTitle, subTitleIcon,
                    titleIcon, tvSubtitle, tvSubtitleLayout, txtPrice, tvAction, tvBadge, tvRank,
                    tvVotes, tvDuration, tvFollowers, tvPostedOn);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Variant 0 constructor: stores a Group in extraView, a NestedScrollView in progressView and a
     * ConstraintLayout in containerLayout, which the cart getters and getRoot() cast back.
     */
    public StoreItemBinding(ConstraintLayout containerLayout, LinearLayout rootView, Button buttonView,
            Button badgeView, View ratingView, Group extraView, ShimmerFrameLayout shimmerView,
            LinearLayout contentLayout, ImageView imageView, ImageView iconView, LinearLayout headerLayout,
            LinearLayout groupView, LinearLayout detailsLayout, LinearLayout mediaView,
            NestedScrollView progressView, ProgressBar actionView, LinearLayout listView, TextView titleText,
            TextView subtitleText, TextView priceText) {
        this.variant = 0;
        this.containerLayout = containerLayout;
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.badgeView = badgeView;
        this.ratingView = ratingView;
        this.extraView = extraView;
        this.shimmerView = shimmerView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.groupView = groupView;
        this.detailsLayout = detailsLayout;
        this.mediaView = mediaView;
        this.progressView = progressView;
        this.actionView = actionView;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    /**
     * Variant 3 constructor: rootView is the root, with a RecyclerView in listView, a
     * LottieAnimationView in mediaView and text views in iconView and progressView.
     */
    public StoreItemBinding(LinearLayout rootView, Button buttonView, RelativeLayout containerLayout,
            LinearLayout contentLayout, ImageView imageView, LinearLayout headerLayout, LinearLayout groupView,
            LinearLayout detailsLayout, LottieAnimationView mediaView, RecyclerView listView,
            ShimmerFrameLayout shimmerView, TextView titleText, TextView subtitleText, TextView priceText,
            TextView badgeView, TextView ratingView, TextView extraView, TextView iconView,
            TextView progressView, TextView actionView) {
        this.variant = 3;
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.groupView = groupView;
        this.detailsLayout = detailsLayout;
        this.mediaView = mediaView;
        this.listView = listView;
        this.shimmerView = shimmerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.badgeView = badgeView;
        this.ratingView = ratingView;
        this.extraView = extraView;
        this.iconView = iconView;
        this.progressView = progressView;
        this.actionView = actionView;
    }

    /**
     * Variant 4 constructor: the only one that stores a RelativeLayout in headerLayout, which
     * getRoot() then returns, and a SectionItemBinding in groupView.
     */
    public StoreItemBinding(RelativeLayout headerLayout, SectionItemBinding groupView, ImageView imageView,
            ImageView iconView, ProportionalImageView detailsLayout, ImageView mediaView,
            ProportionalImageView listView, LinearLayout rootView, LinearLayout contentLayout,
            ConstraintLayout containerLayout, RelativeLayout buttonView, TextView titleText,
            TextView subtitleText, TextView priceText, TextView badgeView, TextView extraView,
            TextView shimmerView, TextView progressView, TextView actionView, View ratingView) {
        this.variant = 4;
        this.headerLayout = headerLayout;
        this.groupView = groupView;
        this.imageView = imageView;
        this.iconView = iconView;
        this.detailsLayout = detailsLayout;
        this.mediaView = mediaView;
        this.listView = listView;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.containerLayout = containerLayout;
        this.buttonView = buttonView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.badgeView = badgeView;
        this.extraView = extraView;
        this.shimmerView = shimmerView;
        this.progressView = progressView;
        this.actionView = actionView;
        this.ratingView = ratingView;
    }

    /**
     * Variant 2 constructor: rootView is the root. progressView and actionView hold
     * AppCompatTextViews, and buttonView and badgeView hold RelativeLayouts.
     */
    public StoreItemBinding(LinearLayout rootView, ConstraintLayout containerLayout, ImageView imageView,
            LinearLayout contentLayout, LinearLayout headerLayout, LinearLayout groupView,
            LinearLayout detailsLayout, LinearLayout mediaView, LinearLayout listView, TextView titleText,
            RelativeLayout buttonView, ImageView iconView, RelativeLayout badgeView, TextView subtitleText,
            TextView priceText, TextView ratingView, TextView extraView, TextView shimmerView,
            AppCompatTextView progressView, AppCompatTextView actionView) {
        this.variant = 2;
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.groupView = groupView;
        this.detailsLayout = detailsLayout;
        this.mediaView = mediaView;
        this.listView = listView;
        this.titleText = titleText;
        this.buttonView = buttonView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.ratingView = ratingView;
        this.extraView = extraView;
        this.shimmerView = shimmerView;
        this.progressView = progressView;
        this.actionView = actionView;
    }
}
