/*
 * Holds the home page's views and no logic: the constructor takes each view once, and every field
 * is final. The first group of fields is filled from the parameters. The constructor then points
 * each field of the second group at one of those same objects, so several names reach one view,
 * and a change made through one name shows through all of them. getRoot returns the outer
 * LinearLayout, while getTopBar goes through the nested header binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The home page (layout fragment_home_page, built by HomePageFragment.onCreateView): header, tabs,
 * offer / track-order strip, earliest-slot and pincode rows, the widget list in a scroll view, the
 * loading shimmer and the error state. The second group of names are those the home page's helper
 * classes use for the same views.
 */
public final class HomePageBinding implements ViewBinding {
    /**
     * This is the view getRoot returns. It is a different object from rootView below.
     */
    public final LinearLayout rootLayout;
    public final Button backButton;
    public final CardView chipHost;
    public final ImageView icon;
    public final ShimmerFrameLayout ratingBar;
    public final HomeHeaderBinding headerBinding;
    public final ImageView backgroundImage;
    public final ImageView overlayImage;
    public final ImageView overlayImageEnd;
    public final ImageView divider;
    public final ShapeableImageView detailRow;
    public final ImageView trackOrderIcon;
    public final LinearLayout stockRow;
    public final LinearLayout trackOrderLayout;
    public final LinearLayout widgetContainer;
    public final FrameLayout tabsContainer;
    public final LinearLayout earliestSlotContainer;
    /**
     * A separate RelativeLayout inside the page. Despite its name, it is not what getRoot returns.
     */
    public final RelativeLayout rootView;
    public final LinearLayout pincodeContainer;
    public final LottieAnimationView trackOrderLottie;
    public final NestedScrollView scrollView;
    public final ConstraintLayout offerContainer;
    public final RecyclerView tabsRecyclerView;
    public final View sideBanner;
    public final LinearLayout bottomLayout;
    public final TextView titleText;
    public final TextView tvFloatingOfferText;
    public final TextView tvOfferTag;
    public final TextView trackOrderText;
    public final View tvOfferTagDot;
    public final ShapeableImageView tabsBackground;

    /**
     * Every field from here down is an alias set in the constructor, never a view of its own.
     * Changing a parameter's meaning changes each alias that points at it.
     */
    public final View headerRow;
    public final Button cardHost;
    public final HomeHeaderBinding badge;
    public final ImageView shareButton;
    public final FrameLayout footer;
    public final RecyclerView sideRow;
    public final LinearLayout priceRow;
    public final LinearLayout wishlistButton;
    public final NestedScrollView scrollArea;
    public final ShapeableImageView bottomBar;
    public final LinearLayout container;
    public final View shippingRow;
    public final TextView floatingBadge;
    public final TextView offerTagLabel;
    public final View offerTagMarker;
    public final TextView scrollIndicator;
    public final TextView tvFloatingTrackOrderText;
    public final ImageView ivHeaderBackground;
    public final ShapeableImageView ivSegmentTabsBg;
    public final View viewTabPlaceHolder;
    public final ImageView ivTabsBackground;
    public final ConstraintLayout guideBody;
    public final ImageView iconAlt;
    public final TextView subtitleText;
    public final TextView discountText;
    public final View badgeView;

    public HomePageBinding(LinearLayout rootLayout, Button backButton, CardView chipHost, ImageView icon,
            ShimmerFrameLayout ratingBar, HomeHeaderBinding headerBinding, ImageView backgroundImage,
            ImageView overlayImage, ImageView overlayImageEnd, ImageView divider, ShapeableImageView detailRow,
            ImageView trackOrderIcon, LinearLayout stockRow, LinearLayout trackOrderLayout,
            LinearLayout widgetContainer, FrameLayout tabsContainer, LinearLayout earliestSlotContainer,
            RelativeLayout rootView, LinearLayout pincodeContainer, LottieAnimationView trackOrderLottie,
            NestedScrollView scrollView, ConstraintLayout offerContainer, RecyclerView tabsRecyclerView,
            View sideBanner, LinearLayout bottomLayout, TextView titleText, TextView tvFloatingOfferText,
            TextView tvOfferTag, TextView trackOrderText, View tvOfferTagDot, ShapeableImageView tabsBackground) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.chipHost = chipHost;
        this.icon = icon;
        this.ratingBar = ratingBar;
        this.headerBinding = headerBinding;
        this.backgroundImage = backgroundImage;
        this.overlayImage = overlayImage;
        this.overlayImageEnd = overlayImageEnd;
        this.divider = divider;
        this.detailRow = detailRow;
        this.trackOrderIcon = trackOrderIcon;
        this.stockRow = stockRow;
        this.trackOrderLayout = trackOrderLayout;
        this.widgetContainer = widgetContainer;
        this.tabsContainer = tabsContainer;
        this.earliestSlotContainer = earliestSlotContainer;
        this.rootView = rootView;
        this.pincodeContainer = pincodeContainer;
        this.trackOrderLottie = trackOrderLottie;
        this.scrollView = scrollView;
        this.offerContainer = offerContainer;
        this.tabsRecyclerView = tabsRecyclerView;
        this.sideBanner = sideBanner;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.tvFloatingOfferText = tvFloatingOfferText;
        this.tvOfferTag = tvOfferTag;
        this.trackOrderText = trackOrderText;
        this.tvOfferTagDot = tvOfferTagDot;
        this.tabsBackground = tabsBackground;
        // The alias is typed as a plain View, so it reaches the same LinearLayout without its
        // layout methods.
        this.headerRow = rootLayout;
        this.cardHost = backButton;
        // badge and headerBinding are the same nested binding, so getTopBar returns the root of
        // both.
        this.badge = headerBinding;
        this.shareButton = backgroundImage;
        this.footer = tabsContainer;
        this.sideRow = tabsRecyclerView;
        this.priceRow = widgetContainer;
        // priceRow and wishlistButton both refer to widgetContainer. Changing the visibility or
        // children through either name affects the widget list.
        this.wishlistButton = widgetContainer;
        this.scrollArea = scrollView;
        this.bottomBar = tabsBackground;
        this.container = trackOrderLayout;
        this.shippingRow = offerContainer;
        this.floatingBadge = tvFloatingOfferText;
        this.offerTagLabel = tvOfferTag;
        this.offerTagMarker = tvOfferTagDot;
        this.scrollIndicator = trackOrderText;
        // scrollIndicator and tvFloatingTrackOrderText both refer to trackOrderText, so text set
        // through one replaces text set through the other.
        this.tvFloatingTrackOrderText = trackOrderText;
        this.ivHeaderBackground = backgroundImage;
        this.ivSegmentTabsBg = detailRow;
        // viewTabPlaceHolder, bottomBar and tabsBackground are one ShapeableImageView.
        // ivSegmentTabsBg refers to detailRow instead.
        this.viewTabPlaceHolder = tabsBackground;
        // ivTabsBackground refers to divider, not to tabsBackground.
        this.ivTabsBackground = divider;
        this.guideBody = offerContainer;
        this.iconAlt = overlayImage;
        this.subtitleText = tvFloatingOfferText;
        this.discountText = tvOfferTag;
        // subtitleText, discountText and badgeView repeat floatingBadge, offerTagLabel and
        // offerTagMarker: each pair is one offer view.
        this.badgeView = tvOfferTagDot;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /** The header row that the status-bar inset pads (ActionDispatcher kind 3). */
    public View getTopBar() {
        // Returns the nested header's root, not a field of this class. This is the row that sits
        // below the status bar.
        return headerBinding.getRoot();
    }
}
