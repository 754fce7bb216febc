/*
 * Binds a product-card layout and the product-page widgets that share this class. It keeps their
 * child views in fields whose concrete widget class depends on which of four constructors ran, and
 * that constructor fixes variant at 0 to 3. inflate() creates the variant-1 layout from a
 * LayoutInflater. It looks up each required child in a fixed order and fails on the first one that
 * is missing. getRoot() picks the top-level view by variant. The named getters at the end map
 * screen roles onto the generic fields, so each getter is meaningful only for the variant its
 * comment names.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.dmart.ui.CustomStarRatingView;
import in.dmart.ui.RoundedFrameLayout;
import app.errors.AppUtils;

/**
 * Every field is final except through the constructors, and variant decides both the runtime class
 * of each field and which getters return sensible views.
 */
public final class ProductCardBinding implements ViewBinding {
    // Selects which of the layouts sharing this binding class was bound.
    public final int variant;

    /**
     * This is the top-level view in variants 1 to 3. In variant 0 it is a child of the
     * ConstraintLayout held in container.
     */
    public final LinearLayout root;

    /** The card's root layout (the save-for-later callback takes its context). */
    public LinearLayout getRootView() {
        // Returns the same field in every variant, so in variant 0 this is the inner layout and
        // not the view from getRoot().
        return root;
    }

    /**
     * Holds a ConstraintLayout in variant 0, a FrameLayout in variant 1, an ImageView in variant 2
     * and a RecyclerView in variant 3. Only the variant-0 case is the layout root, which getRoot()
     * relies on.
     */
    public final View container;

    /**
     * Holds a ConstraintLayout, ConstraintItemBinding (the promotion strip), ViewPager or CustomStarRatingView for variants 0 to
     * 3. In variant 1 it is a binding object, not a View.
     */
    public final Object ratingView;

    public final ImageView thumbnail;

    public final LinearLayout actionsLayout;

    public final LinearLayout detailsLayout;

    /**
     * Typed Object because variant 1 stores a ChipHolder binding here, while variants 0, 2 and 3
     * store a LinearLayout.
     */
    public final Object infoRow;

    public final TextView subtitleText;

    public final ImageView badgeImage;

    /**
     * An ImageView in variants 0 to 2 and a TextView in variant 3.
     */
    public final View ratingIcon;

    public final TextView discountText;

    public final LinearLayout footerLayout;

    public final TextView ratingText;

    public final TextView priceText;

    public final LinearLayout priceRow;

    public final TextView titleText;

    /**
     * A LinearLayout in variants 0 and 3 and a TextView in variant 1. In variant 2 the constructor
     * fills it from its RoundedFrameLayout argument.
     */
    public final View overlay;

    /**
     * A ShimmerFrameLayout in variant 0, a RelativeLayout in variant 2 and a TextView in variants
     * 1 and 3.
     */
    public final View sideBar;

    /**
     * A RelativeLayout in variants 0 and 2 and a TextView in variants 1 and 3.
     */
    public final View bottomBar;

    /**
     * A LinearLayout in variant 0, a RelativeLayout in variant 2 and a TextView in variants 1 and
     * 3. Its name does not match a shimmer widget in any variant.
     */
    public final View shimmerView;

    /**
     * A NestedScrollView in variant 0, a RelativeLayout in variant 2 and a TextView in variants 1
     * and 3.
     */
    public final View scrollContent;

    /**
     * A plain View in variants 0 and 3, a TextView in variant 1, and in variant 2 the LinearLayout
     * passed as the overlay argument.
     */
    public final View extraRow;

    /**
     * Builds the variant-3 binding, the ratings card. Here container is a RecyclerView, ratingView
     * a CustomStarRatingView and infoRow a LinearLayout.
     */
    public ProductCardBinding(LinearLayout root, LinearLayout actionsLayout, TextView subtitleText,
            TextView discountText, TextView ratingText, ImageView thumbnail, ImageView badgeImage,
            LinearLayout detailsLayout, LinearLayout footerLayout, LinearLayout priceRow, TextView priceText,
            LinearLayout infoRow, RecyclerView container, View extraRow, CustomStarRatingView ratingView,
            TextView titleText, TextView sideBar, TextView ratingIcon, TextView bottomBar, TextView shimmerView,
            TextView scrollContent, LinearLayout overlay) {
        // With variant 3, getRoot() falls to its default branch and returns root.
        this.variant = 3;
        this.root = root;
        this.actionsLayout = actionsLayout;
        this.subtitleText = subtitleText;
        this.discountText = discountText;
        this.ratingText = ratingText;
        this.thumbnail = thumbnail;
        this.badgeImage = badgeImage;
        this.detailsLayout = detailsLayout;
        this.footerLayout = footerLayout;
        this.priceRow = priceRow;
        this.priceText = priceText;
        this.infoRow = infoRow;
        this.container = container;
        this.extraRow = extraRow;
        this.ratingView = ratingView;
        this.titleText = titleText;
        this.sideBar = sideBar;
        this.ratingIcon = ratingIcon;
        this.bottomBar = bottomBar;
        this.shimmerView = shimmerView;
        this.scrollContent = scrollContent;
        this.overlay = overlay;
    }

    /**
     * Inflates the layout and produces a variant-1 binding, so container is a FrameLayout and
     * ratingView holds a nested ConstraintItemBinding. Every listed child is required, and the
     * first one not found causes an exception instead of a partial binding.
     */
    public static ProductCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false attaches nothing to parent, which only supplies layout parameters. The
        // caller must add the returned root view itself.
        View root = inflater.inflate(2131558541, parent, false);
        // id always holds the ID of the lookup currently in progress. It is reassigned just before
        // each call so that the failure path can report which view was absent.
        int id = 2131362528;
        FrameLayout container = (FrameLayout) AppUtils.findChildViewById(root, 2131362528);
        // Each nested check runs only after the previous view was found. A null at any depth skips
        // every later lookup and falls through to the error at the end.
        if (container != null) {
            id = 2131362798;
            View headerView = AppUtils.findChildViewById(root, 2131362798);
            if (headerView != null) {
                // The child at this ID is wrapped in its own binding, and that binding object, not
                // the view, becomes the ratingView field.
                ConstraintItemBinding header = ConstraintItemBinding.bind(headerView);
                id = 2131362854;
                ImageView thumbnail = (ImageView) AppUtils.findChildViewById(root, 2131362854);
                if (thumbnail != null) {
                    id = 2131363254;
                    LinearLayout actionsLayout = (LinearLayout) AppUtils.findChildViewById(root, 2131363254);
                    if (actionsLayout != null) {
                        id = 2131363363;
                        LinearLayout detailsLayout = (LinearLayout) AppUtils.findChildViewById(root, 2131363363);
                        if (detailsLayout != null) {
                            id = 2131363946;
                            View chipView = AppUtils.findChildViewById(root, 2131363946);
                            if (chipView != null) {
                                // Here too the view becomes a nested ChipHolder binding, which the
                                // constructor stores as infoRow.
                                ChipHolder chipHolder = ChipHolder.bindWide(chipView);
                                id = 2131363949;
                                TextView subtitleText = (TextView) AppUtils.findChildViewById(root, 2131363949);
                                if (subtitleText != null) {
                                    id = 2131363954;
                                    ImageView badgeImage = (ImageView) AppUtils.findChildViewById(root, 2131363954);
                                    if (badgeImage != null) {
                                        id = 2131363957;
                                        ImageView ratingIcon = (ImageView) AppUtils.findChildViewById(root, 2131363957);
                                        if (ratingIcon != null) {
                                            id = 2131363961;
                                            TextView discountText = (TextView) AppUtils.findChildViewById(root, 2131363961);
                                            if (discountText != null) {
                                                id = 2131363969;
                                                LinearLayout footerLayout = (LinearLayout) AppUtils.findChildViewById(root,
                                                        2131363969);
                                                if (footerLayout != null) {
                                                    id = 2131363970;
                                                    TextView ratingText = (TextView) AppUtils.findChildViewById(root,
                                                            2131363970);
                                                    if (ratingText != null) {
                                                        id = 2131363972;
                                                        TextView priceText = (TextView) AppUtils.findChildViewById(root,
                                                                2131363972);
                                                        if (priceText != null) {
                                                            id = 2131363973;
                                                            LinearLayout priceRow = (LinearLayout) AppUtils.findChildViewById(
                                                                    root, 2131363973);
                                                            if (priceRow != null) {
                                                                id = 2131363988;
                                                                TextView titleText = (TextView) AppUtils.findChildViewById(
                                                                        root, 2131363988);
                                                                if (titleText != null) {
                                                                    id = 2131363990;
                                                                    TextView overlay = (TextView) AppUtils.findChildViewById(
                                                                            root, 2131363990);
                                                                    if (overlay != null) {
                                                                        id = 2131363992;
                                                                        TextView sideBar = (TextView) AppUtils
                                                                                .findChildViewById(root, 2131363992);
                                                                        if (sideBar != null) {
                                                                            id = 2131363993;
                                                                            TextView bottomBar = (TextView) AppUtils
                                                                                    .findChildViewById(root, 2131363993);
                                                                            if (bottomBar != null) {
                                                                                id = 2131364666;
                                                                                TextView shimmerView = (TextView) AppUtils
                                                                                        .findChildViewById(root, 2131364666);
                                                                                if (shimmerView != null) {
                                                                                    id = 2131364872;
                                                                                    TextView scrollContent = (TextView) AppUtils
                                                                                            .findChildViewById(root, 2131364872);
                                                                                    if (scrollContent != null) {
                                                                                        id = 2131364974;
                                                                                        TextView extraRow = (TextView) AppUtils
                                                                                                .findChildViewById(root, 2131364974);
                                                                                        if (extraRow != null) {
                                                                                            // The arguments follow the variant-1 constructor's
                                                                                            // order. Inflating with this layout therefore always
                                                                                            // yields variant 1, and root must be a LinearLayout
                                                                                            // for the cast to pass.
                                                                                            return new ProductCardBinding(
                                                                                                    (LinearLayout) root, container,
                                                                                                    header, thumbnail, actionsLayout,
                                                                                                    detailsLayout, chipHolder,
                                                                                                    subtitleText, badgeImage, ratingIcon,
                                                                                                    discountText, footerLayout, ratingText,
                                                                                                    priceText, priceRow, titleText, overlay,
                                                                                                    sideBar, bottomBar, shimmerView,
                                                                                                    scrollContent, extraRow);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null, and id still holds that
        // lookup's ID. For example, if the thumbnail lookup fails, id was last set just before it,
        // so the resource name reported is the thumbnail's.
        String missingId = root.getResources().getResourceName(id);
        // Any missing required view ends inflation here with a NullPointerException that names the
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Returns the root view of the bound layout.
    @Override
    public final View getRoot() {
        // The branch follows the variant fixed by the constructor. Only variant 0 has a top-level
        // view other than root.
        switch (variant) {
            case 0:
                // The cast holds because only the variant-0 constructor sets variant 0, and it
                // takes container as a ConstraintLayout. In every other variant container is a
                // different widget class.
                return (ConstraintLayout) container;
            case 1:
                // In variant 1, as built by inflate(), root is the inflated top-level
                // LinearLayout.
                return root;
            case 2:
                // In variant 2, container is an ImageView, so root is the only valid top-level
                // view.
                return root;
            default:
                // This covers variant 3, whose container is a RecyclerView, and root is again the
                // top-level view.
                return root;
        }
    }

    /**
     * Builds the variant-1 binding used by inflate(). ratingView and infoRow receive binding
     * objects rather than views, which is why both fields are typed Object.
     */
    public ProductCardBinding(LinearLayout root, FrameLayout container, ConstraintItemBinding ratingView, ImageView thumbnail,
            LinearLayout actionsLayout, LinearLayout detailsLayout, ChipHolder infoRow, TextView subtitleText,
            ImageView badgeImage, ImageView ratingIcon, TextView discountText, LinearLayout footerLayout,
            TextView ratingText, TextView priceText, LinearLayout priceRow, TextView titleText, TextView overlay,
            TextView sideBar, TextView bottomBar, TextView shimmerView, TextView scrollContent, TextView extraRow) {
        // Variant 1 makes getRoot() return root.
        this.variant = 1;
        this.root = root;
        this.container = container;
        this.ratingView = ratingView;
        this.thumbnail = thumbnail;
        this.actionsLayout = actionsLayout;
        this.detailsLayout = detailsLayout;
        this.infoRow = infoRow;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
        this.ratingIcon = ratingIcon;
        this.discountText = discountText;
        this.footerLayout = footerLayout;
        this.ratingText = ratingText;
        this.priceText = priceText;
        this.priceRow = priceRow;
        this.titleText = titleText;
        this.overlay = overlay;
        this.sideBar = sideBar;
        this.bottomBar = bottomBar;
        this.shimmerView = shimmerView;
        this.scrollContent = scrollContent;
        this.extraRow = extraRow;
    }

    /**
     * Variant 2 constructor. Here container is an ImageView and ratingView a ViewPager, so getRoot()
     * must not return container for this variant.
     */
    public ProductCardBinding(LinearLayout root, ImageView thumbnail, ImageView badgeImage, ImageView ratingIcon,
            LinearLayout actionsLayout, LinearLayout detailsLayout, LinearLayout footerLayout, ImageView container,
            LinearLayout priceRow, LinearLayout infoRow, ViewPager ratingView, RelativeLayout bottomBar,
            TextView subtitleText, RelativeLayout sideBar, LinearLayout overlay, RelativeLayout shimmerView,
            TextView discountText, TextView ratingText, RelativeLayout scrollContent, RoundedFrameLayout extraRow,
            TextView priceText, TextView titleText) {
        // Variant 2 makes getRoot() return root, because container holds an ImageView in this
        // layout.
        this.variant = 2;
        this.root = root;
        this.thumbnail = thumbnail;
        this.badgeImage = badgeImage;
        this.ratingIcon = ratingIcon;
        this.actionsLayout = actionsLayout;
        this.detailsLayout = detailsLayout;
        this.footerLayout = footerLayout;
        this.container = container;
        this.priceRow = priceRow;
        this.infoRow = infoRow;
        this.ratingView = ratingView;
        this.bottomBar = bottomBar;
        this.subtitleText = subtitleText;
        this.sideBar = sideBar;
        this.overlay = extraRow;
        this.shimmerView = shimmerView;
        this.discountText = discountText;
        this.ratingText = ratingText;
        this.scrollContent = scrollContent;
        this.extraRow = overlay;
        this.priceText = priceText;
        this.titleText = titleText;
    }

    /**
     * Variant 0 constructor. Its first argument, container, is the top-level view that getRoot()
     * returns, while root sits inside it.
     */
    public ProductCardBinding(ConstraintLayout container, LinearLayout root, ImageView thumbnail,
            ImageView badgeImage, ImageView ratingIcon, LinearLayout actionsLayout, LinearLayout detailsLayout,
            LinearLayout footerLayout, RelativeLayout bottomBar, LinearLayout shimmerView,
            ConstraintLayout ratingView, LinearLayout priceRow, LinearLayout infoRow, LinearLayout overlay,
            NestedScrollView scrollContent, ShimmerFrameLayout sideBar, TextView subtitleText, TextView discountText,
            TextView ratingText, TextView priceText, TextView titleText, View extraRow) {
        // Variant 0 is the one case where getRoot() returns container.
        this.variant = 0;
        this.container = container;
        this.root = root;
        this.thumbnail = thumbnail;
        this.badgeImage = badgeImage;
        this.ratingIcon = ratingIcon;
        this.actionsLayout = actionsLayout;
        this.detailsLayout = detailsLayout;
        this.footerLayout = footerLayout;
        this.bottomBar = bottomBar;
        this.shimmerView = shimmerView;
        this.ratingView = ratingView;
        this.priceRow = priceRow;
        this.infoRow = infoRow;
        this.overlay = overlay;
        this.scrollContent = scrollContent;
        this.sideBar = sideBar;
        this.subtitleText = subtitleText;
        this.discountText = discountText;
        this.ratingText = ratingText;
        this.priceText = priceText;
        this.titleText = titleText;
        this.extraRow = extraRow;
    }

    // The names the product page widgets read. Variant 2 is the image and video slider
    // (ImageVideoSliderWidget), variant 3 the ratings card (ProductRatingsWidget); each name is
    // one of the fields above in that layout.

    /** The widget's outer layout, which takes the widget margins (variants 2 and 3). */
    public LinearLayout getWidgetContainer() {
        // Returns root in every variant. Only in variants 2 and 3 is root also the top-level view.
        return root;
    }

    /** Variant 2: the icon that opens the key features panel. */
    public ImageView getIvKeyFeaturesTitleOpen() {
        return badgeImage;
    }

    /** Variant 2: the icon that closes the key features panel (looked up, the constructor keeps no field for it). */
    public ImageView getIvKeyFeaturesTitleClose() {
        // Unlike the other getters, this searches root's view tree on each call instead of reading
        // a stored field. findViewById returns null when no view with that ID is present, so
        // callers must handle null.
        return root.findViewById(in.dmart.R.id.product_card_image);
    }

    /** Variant 2: the mark that pulses when the product is saved for later (ratingIcon is the save icon). */
    public View getSavedIndicator() {
        // Also searches the tree on each call and returns null if the ID is absent. The declared
        // View return type places no widget class on the result.
        return root.findViewById(in.dmart.R.id.product_card_layout);
    }

    /** Variant 2: the grocery-type mark over the image. */
    public View getLabelRow() {
        // In variant 2, container is the ImageView shown over the image. In other variants this
        // returns an unrelated widget.
        return container;
    }

    /** Variant 3: the whole ratings card. */
    public LinearLayout getProductRatingsWidgetLayout() {
        // The same root field that getWidgetContainer() returns. It is the ratings card's
        // top-level view in variant 3.
        return root;
    }

    /** Variant 3: the card inside the widget that takes the theme's side margins. */
    public LinearLayout getMarginContainer() {
        // In every variant the constructors type actionsLayout as a LinearLayout, so no cast is
        // needed. Its role here only applies to variant 3.
        return actionsLayout;
    }

    public TextView getHeaderText() {
        // In variant 3 titleText is the header text of the ratings card.
        return titleText;
    }

    public LinearLayout getAlreadyRatedLayout() {
        // Valid as the already-rated section only in variant 3.
        return detailsLayout;
    }

    public ImageView getAlreadyRatedIcon() {
        // Shares the badgeImage field with getIvKeyFeaturesTitleOpen(), so the two getters return
        // the same view and differ only in which variant they assume.
        return badgeImage;
    }

    public TextView getAlreadyRatedText() {
        // The cast holds in variants 1 and 3, where sideBar is a TextView. In variant 0 it is a
        // ShimmerFrameLayout and in variant 2 a RelativeLayout, and the cast would throw a
        // ClassCastException.
        return (TextView) sideBar;
    }

    public LinearLayout getRateFirstLayout() {
        // In variant 3, priceRow is the layout shown when the user has not rated yet.
        return priceRow;
    }

    public TextView getRateFirstText() {
        // Reuses the discountText field, which in variant 3 carries the prompt asking for a first
        // rating.
        return discountText;
    }

    public TextView getRateFirstButton() {
        // Returns a TextView, which in variant 3 acts as the rate button.
        return priceText;
    }

    public TextView getWriteReviewButton() {
        // In variant 3, subtitleText serves as the write-review button.
        return subtitleText;
    }

    /** Variant 3: the badge with the user's own rating. */
    public Object getRatedLayout() {
        // Typed Object because infoRow is a ChipHolder in variant 1. In variant 3 it is a
        // LinearLayout, so callers may cast it once the variant is confirmed.
        return infoRow;
    }

    /** Variant 3: the summary with the average, the stars and the histogram. */
    public View getRatingsLayout() {
        // In variant 3, overlay is the LinearLayout passed as the constructor's last argument.
        return overlay;
    }

    public View getAvgRatingText() {
        // A TextView in variant 3 that shows the average rating. It is declared as View because
        // other variants store layouts here.
        return bottomBar;
    }

    public View getOutOfRatingText() {
        // In variant 3 a TextView beside the average rating. It is a RelativeLayout in variant 2
        // and a LinearLayout in variant 0.
        return shimmerView;
    }

    public Object getRatingStars() {
        // Returns ratingView as Object, which is a CustomStarRatingView in variant 3 and a
        // ConstraintItemBinding in variant 1. Cast only after checking variant.
        return ratingView;
    }

    public View getRatingsRecyclerView() {
        // In variant 3, container is the RecyclerView holding the rating list. The same field is
        // the variant-0 top-level ConstraintLayout.
        return container;
    }

    public View getUsersText() {
        // A TextView in variant 3 but a NestedScrollView in variant 0, hence the View return type.
        return scrollContent;
    }

    public View getUsersSubText() {
        // In variant 3, ratingIcon is a TextView, not the ImageView it is in variants 0 to 2.
        return ratingIcon;
    }
}
