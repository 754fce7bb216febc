/*
 * Gathers the views of many unrelated item and screen layouts into one binding type. Each
 * constructor or factory stamps layoutVariant with a number and stores that layout's views in
 * shared fields declared only as View, ViewGroup or Object. Because the slots are shared, one
 * field can hold a TextView in one variant and a layout, a RecyclerView or another binding in the
 * next, so a reader of a field must know the variant. getRoot switches on layoutVariant to pick
 * the field acting as root and cast it back. Factories look up required children by id, and named
 * getters cast slots back for variants 2 and 5.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import in.dmart.ui.ProportionalImageView;
import in.dmart.util.CustomStrikeTextView;

import app.errors.AppUtils;

public final class ListItemBinding implements ViewBinding {
    /** Which layout this binding was created for; selects the field returned as root. */
    public final int layoutVariant;
    public final ViewGroup rootView;
    /**
     * These Object slots, like offerLabel and productBrand, can hold objects that are not views at
     * all, such as the ShimmerBinding variant 0 keeps in productBrand or the ListItemBinding
     * variant 1 keeps in offerLabel.
     */
    public final Object imageContainer;
    public final Object productImage;
    public final Object productSymbol;
    public final Object progressAnimation;
    /**
     * priceContainer through productName are declared View, so every variant must put an android
     * View in them; the remaining slots accept any object.
     */
    public final View priceContainer;
    public final View quantityContainer;
    public final View actionButtonsContainer;
    public final View productName;
    public final Object offerLabel;
    public final Object productBrand;

    /**
     * Variant 3 stores its arguments strictly in parameter order, from viewArg1 in imageContainer
     * to viewArg10 in productBrand, and getRoot returns its root as a LinearLayout.
     */
    public ListItemBinding(
            LinearLayout viewGroup,
            CardView viewArg1,
            ImageView viewArg2,
            ImageView viewArg3,
            LottieAnimationView viewArg4,
            ConstraintLayout viewArg5,
            LinearLayout viewArg6,
            LinearLayout viewArg7,
            TextView viewArg8,
            View viewArg9,
            View viewArg10
    ) {
        layoutVariant = 3;
        rootView = viewGroup;
        imageContainer = viewArg1;
        productImage = viewArg2;
        productSymbol = viewArg3;
        progressAnimation = viewArg4;
        priceContainer = viewArg5;
        quantityContainer = viewArg6;
        actionButtonsContainer = viewArg7;
        productName = viewArg8;
        offerLabel = viewArg9;
        productBrand = viewArg10;
    }

    /**
     * Inflates the layout for the given parent without attaching it.
     */
    @NonNull
    public static ListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent
    ) {
        // With attachToRoot false the parent only supplies the root's layout params, and the view
        // is not added to it; the caller attaches it later.
        View view = inflater.inflate(2131558971, parent, false);
        // id is reassigned before each lookup, so when any lookup returns null the code after the
        // nest reports exactly that first missing child; the lookups after a miss never run.
        int id = 2131362189;
        LinearLayout actionContainer = (LinearLayout) AppUtils.findChildViewById(view, id);
        if (actionContainer != null) {
            id = 2131362393;
            LinearLayout imageParent = (LinearLayout) AppUtils.findChildViewById(view, id);
            if (imageParent != null) {
                id = 2131363044;
                ImageView productArtwork = (ImageView) AppUtils.findChildViewById(view, id);
                if (productArtwork != null) {
                    id = 2131363045;
                    // This child and the ConstraintLayout checked next are required, but neither
                    // is kept in the binding.
                    if ((ImageView) AppUtils.findChildViewById(view, id) != null) {
                        id = 2131364408;
                        if ((ConstraintLayout) AppUtils.findChildViewById(view, id) != null) {
                            // The inflated root itself must be a ConstraintLayout. This cast only
                            // runs after the first five lookups succeed, and any other root type
                            // throws ClassCastException here rather than the missing-view error.
                            ConstraintLayout priceLayout = (ConstraintLayout) view;
                            id = 2131364422;
                            LinearLayout offersContainer = (LinearLayout) AppUtils.findChildViewById(view, id);
                            if (offersContainer != null) {
                                id = 2131365033;
                                TextView nameView = (TextView) AppUtils.findChildViewById(view, id);
                                if (nameView != null) {
                                    id = 2131365035;
                                    TextView brandView = (TextView) AppUtils.findChildViewById(view, id);
                                    if (brandView != null) {
                                        id = 2131365041;
                                        TextView priceView = (TextView) AppUtils.findChildViewById(view, id);
                                        if (priceView != null) {
                                            id = 2131365043;
                                            TextView offerView = (TextView) AppUtils.findChildViewById(view, id);
                                            if (offerView != null) {
                                                id = 2131365415;
                                                TextView labelView = (TextView) AppUtils.findChildViewById(view, id);
                                                if (labelView != null) {
                                                    // The argument types resolve to the variant 10
                                                    // constructor, not variant 3, so the root lands in
                                                    // imageContainer (which getRoot returns for 10) and
                                                    // again in productSymbol. actionContainer goes to
                                                    // rootView, imageParent to quantityContainer and
                                                    // offersContainer to actionButtonsContainer. The
                                                    // five texts fill productName, progressAnimation,
                                                    // priceContainer, offerLabel and productBrand, in
                                                    // that order.
                                                    return new ListItemBinding(
                                                            priceLayout,
                                                            actionContainer,
                                                            imageParent,
                                                            productArtwork,
                                                            priceLayout,
                                                            offersContainer,
                                                            nameView,
                                                            brandView,
                                                            priceView,
                                                            offerView,
                                                            labelView
                                                    );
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
        // Reached only when a lookup failed; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    /**
     * Variant 15, the BoGo screen's content as its view stub inflates it: the root and the page's
     * own views (the fragments find theirs).
     */
    public static ListItemBinding bind(View view) {
        // Uses the private one-argument constructor, which nulls every shared slot; the screen's
        // views live only in the extra Object fields assigned below.
        ListItemBinding binding = new ListItemBinding((ViewGroup) view);
        // findViewById returns null for an id that is not in this hierarchy, and unlike inflate,
        // none of these results is checked here.
        binding.loaderLayout = new app.ui.binding.LoaderBinding(view.findViewById(in.dmart.R.id.bogo_progress));
        binding.contentLayout = view.findViewById(in.dmart.R.id.bogo_content_layout);
        binding.noDataLayout = view.findViewById(in.dmart.R.id.bogo_no_data_layout);
        binding.tvNoData = view.findViewById(in.dmart.R.id.bogo_no_data_text);
        // Each of the four header slots gets its own LayoutHeaderBinding, bound from a different
        // id.
        binding.headerDefault = app.ui.binding.LayoutHeaderBinding.bind(view.findViewById(in.dmart.R.id.bogo_header_default));
        binding.headerTwo = app.ui.binding.LayoutHeaderBinding.bind(view.findViewById(in.dmart.R.id.bogo_header_two));
        binding.headerThree = app.ui.binding.LayoutHeaderBinding.bind(view.findViewById(in.dmart.R.id.bogo_header_three));
        binding.headerFour = app.ui.binding.LayoutHeaderBinding.bind(view.findViewById(in.dmart.R.id.bogo_header_four));
        binding.topBanner = view.findViewById(in.dmart.R.id.bogo_top_banner);
        binding.bottomBanner = view.findViewById(in.dmart.R.id.bogo_bottom_banner);
        return binding;
    }

    /** Variant 15's views (layout base_layout): loader, page, no-data message, header slots, banners. */
    public Object loaderLayout, contentLayout, noDataLayout, tvNoData, headerDefault, headerTwo, headerThree, headerFour, topBanner, bottomBanner;

    /**
     * Every shared final field has to be assigned exactly once, so each is set to null explicitly.
     * Case 15 of getRoot returns rootView uncast, which accepts any ViewGroup root.
     */
    private ListItemBinding(ViewGroup rootView) {
        layoutVariant = 15;
        this.rootView = rootView;
        this.imageContainer = null;
        this.productImage = null;
        this.productSymbol = null;
        this.progressAnimation = null;
        this.priceContainer = null;
        this.quantityContainer = null;
        this.actionButtonsContainer = null;
        this.productName = null;
        this.offerLabel = null;
        this.productBrand = null;
    }

    @Override
    public View getRoot() {
        // Variant 15 (bind) keeps whatever root the screen's layout has.
        // Each cast must match the type the variant's constructor stored in that field, or this
        // throws ClassCastException. Variant 14 has no case and falls to default, returning
        // rootView as a LinearLayout.
        switch (layoutVariant) {
            case 0:
                return (LinearLayout) rootView;
            // Variants 1 and 5 keep their root in actionButtonsContainer, and both of their
            // constructors take a RelativeLayout there.
            case 1:
                return (RelativeLayout) actionButtonsContainer;
            // Variant 2's root is the CardView in quantityContainer; variants 6, 8 and 9 keep a
            // RelativeLayout root in the same slot.
            case 2:
                return (CardView) quantityContainer;
            case 3:
                return (LinearLayout) rootView;
            // The public variant 4 constructor and the private one used for the marketing
            // notification row both store a ConstraintLayout in rootView.
            case 4:
                return (ConstraintLayout) rootView;
            case 5:
                return (RelativeLayout) actionButtonsContainer;
            case 6:
                return (RelativeLayout) quantityContainer;
            case 7:
                return (CoordinatorLayout) rootView;
            case 8:
                return (RelativeLayout) quantityContainer;
            case 9:
                return (RelativeLayout) quantityContainer;
            // Variant 10's root is imageContainer. Example: inflate builds variant 10, so this
            // returns the inflated ConstraintLayout, the same object inflate also put in
            // productSymbol.
            case 10:
                return (ConstraintLayout) imageContainer;
            case 11:
                return (LinearLayout) rootView;
            case 12:
                return (LinearLayout) rootView;
            case 13:
                return (LinearLayout) rootView;
            case 15:
                return rootView;
            default:
                return (LinearLayout) rootView;
        }
    }

    /**
     * Variant 14 has a LinearLayout root, a ConstraintLayout in actionButtonsContainer, an
     * ImageView in imageContainer, a LinearLayout in quantityContainer and text views in the other
     * seven slots, the last a CustomStrikeTextView. getRoot reaches its root through the default
     * case.
     */
    public ListItemBinding(LinearLayout rootView, ConstraintLayout actionButtonsContainer, ImageView imageContainer,
            LinearLayout quantityContainer, TextView productName, TextView productImage, TextView productSymbol,
            TextView progressAnimation, TextView priceContainer, TextView offerLabel,
            CustomStrikeTextView productBrand) {
        layoutVariant = 14;
        this.rootView = rootView;
        this.actionButtonsContainer = actionButtonsContainer;
        this.imageContainer = imageContainer;
        this.quantityContainer = quantityContainer;
        this.productName = productName;
        this.productImage = productImage;
        this.productSymbol = productSymbol;
        this.progressAnimation = progressAnimation;
        this.priceContainer = priceContainer;
        this.offerLabel = offerLabel;
        this.productBrand = productBrand;
    }

    /**
     * Variant 13 has a LinearLayout root that getRoot returns. imageContainer is a plain View,
     * productImage and productSymbol are ImageViews, and the five remaining slots hold TextViews.
     */
    public ListItemBinding(LinearLayout rootView, View imageContainer, LinearLayout quantityContainer,
            LinearLayout actionButtonsContainer, ImageView productImage, ImageView productSymbol, TextView productName,
            TextView progressAnimation, TextView priceContainer, TextView offerLabel, TextView productBrand) {
        layoutVariant = 13;
        this.rootView = rootView;
        this.imageContainer = imageContainer;
        this.quantityContainer = quantityContainer;
        this.actionButtonsContainer = actionButtonsContainer;
        this.productImage = productImage;
        this.productSymbol = productSymbol;
        this.productName = productName;
        this.progressAnimation = progressAnimation;
        this.priceContainer = priceContainer;
        this.offerLabel = offerLabel;
        this.productBrand = productBrand;
    }

    /**
     * Variant 6's root is quantityContainer, not rootView, which here holds an inner LinearLayout.
     * productImage and progressAnimation hold RelativeLayouts and productSymbol a RecyclerView.
     */
    public ListItemBinding(RelativeLayout quantityContainer, RelativeLayout actionButtonsContainer,
            ImageView imageContainer, RelativeLayout productImage, RecyclerView productSymbol, LinearLayout rootView,
            RelativeLayout progressAnimation, TextView productName, TextView priceContainer, TextView offerLabel,
            TextView productBrand) {
        layoutVariant = 6;
        this.quantityContainer = quantityContainer;
        this.actionButtonsContainer = actionButtonsContainer;
        this.imageContainer = imageContainer;
        this.productImage = productImage;
        this.productSymbol = productSymbol;
        this.rootView = rootView;
        this.progressAnimation = progressAnimation;
        this.productName = productName;
        this.priceContainer = priceContainer;
        this.offerLabel = offerLabel;
        this.productBrand = productBrand;
    }

    /**
     * This variant 5 constructor takes an IncludedLayoutBinding header, while the later one takes
     * a BannerItemBinding. getHeader casts imageContainer to BannerItemBinding, so it is meant for
     * bindings built by that later constructor.
     */
    public ListItemBinding(RelativeLayout actionButtonsContainer, LottieAnimationView productImage,
            IncludedLayoutBinding imageContainer, View productSymbol, ImageView progressAnimation,
            RelativeLayout priceContainer, LinearLayout rootView, RelativeLayout offerLabel, RecyclerView productBrand,
            View productName, LinearLayout quantityContainer) {
        layoutVariant = 5;
        this.actionButtonsContainer = actionButtonsContainer;
        this.productImage = productImage;
        this.imageContainer = imageContainer;
        this.productSymbol = productSymbol;
        this.progressAnimation = progressAnimation;
        this.priceContainer = priceContainer;
        this.rootView = rootView;
        this.offerLabel = offerLabel;
        this.productBrand = productBrand;
        this.productName = productName;
        this.quantityContainer = quantityContainer;
    }

    /**
     * Variant 11 has a LinearLayout root. imageContainer and productImage hold NestedItemBinding
     * objects, the next three slots hold ImageViews and offerLabel a RecyclerView.
     */
    public ListItemBinding(LinearLayout rootView, NestedItemBinding imageContainer, NestedItemBinding productImage,
            ImageView productSymbol, ImageView progressAnimation, ImageView priceContainer,
            LinearLayout quantityContainer, LinearLayout actionButtonsContainer, RecyclerView offerLabel,
            TextView productName, TextView productBrand) {
        layoutVariant = 11;
        this.rootView = rootView;
        this.imageContainer = imageContainer;
        this.productImage = productImage;
        this.productSymbol = productSymbol;
        this.progressAnimation = progressAnimation;
        this.priceContainer = priceContainer;
        this.quantityContainer = quantityContainer;
        this.actionButtonsContainer = actionButtonsContainer;
        this.offerLabel = offerLabel;
        this.productName = productName;
        this.productBrand = productBrand;
    }

    /**
     * Variant 0 has a LinearLayout root, four IncludedLayoutBinding slots and
     * ProportionalImageViews in priceContainer and offerLabel. productBrand holds a ShimmerBinding
     * whose getRoot yields its first shimmer layout.
     */
    public ListItemBinding(LinearLayout rootView, IncludedLayoutBinding imageContainer,
            IncludedLayoutBinding productImage, IncludedLayoutBinding productSymbol,
            IncludedLayoutBinding progressAnimation, ProportionalImageView priceContainer,
            ProportionalImageView offerLabel, LinearLayout quantityContainer, LinearLayout actionButtonsContainer,
            ShimmerBinding productBrand, TextView productName) {
        layoutVariant = 0;
        this.rootView = rootView;
        this.imageContainer = imageContainer;
        this.productImage = productImage;
        this.productSymbol = productSymbol;
        this.progressAnimation = progressAnimation;
        this.priceContainer = priceContainer;
        this.offerLabel = offerLabel;
        this.quantityContainer = quantityContainer;
        this.actionButtonsContainer = actionButtonsContainer;
        this.productBrand = productBrand;
        this.productName = productName;
    }

    /**
     * Variant 9's root is the RelativeLayout in quantityContainer; rootView holds a LinearLayout
     * and productImage a RecyclerView.
     */
    public ListItemBinding(RelativeLayout quantityContainer, LinearLayout rootView, ImageView actionButtonsContainer,
            ImageView imageContainer, RecyclerView productImage, View productSymbol, RelativeLayout progressAnimation,
            TextView productName, TextView priceContainer, TextView offerLabel, TextView productBrand) {
        layoutVariant = 9;
        this.quantityContainer = quantityContainer;
        this.rootView = rootView;
        this.actionButtonsContainer = actionButtonsContainer;
        this.imageContainer = imageContainer;
        this.productImage = productImage;
        this.productSymbol = productSymbol;
        this.progressAnimation = progressAnimation;
        this.productName = productName;
        this.priceContainer = priceContainer;
        this.offerLabel = offerLabel;
        this.productBrand = productBrand;
    }

    /**
     * Variant 2 is read through the update-card getters below. It has a CardView root in
     * quantityContainer, a second CardView in priceContainer, a Lottie view in
     * actionButtonsContainer and a BannerItemBinding in imageContainer.
     */
    public ListItemBinding(CardView quantityContainer, LottieAnimationView actionButtonsContainer,
            BannerItemBinding imageContainer, ImageView productImage, ImageView productSymbol,
            ImageView progressAnimation, LinearLayout rootView, CardView priceContainer, TextView productName,
            TextView offerLabel, View productBrand) {
        layoutVariant = 2;
        this.quantityContainer = quantityContainer;
        this.actionButtonsContainer = actionButtonsContainer;
        this.imageContainer = imageContainer;
        this.productImage = productImage;
        this.productSymbol = productSymbol;
        this.progressAnimation = progressAnimation;
        this.rootView = rootView;
        this.priceContainer = priceContainer;
        this.productName = productName;
        this.offerLabel = offerLabel;
        this.productBrand = productBrand;
    }

    /**
     * Variant 10 is the one inflate builds. Its root is in imageContainer, and productSymbol is
     * also a ConstraintLayout, which inflate fills with the same root object.
     */
    public ListItemBinding(ConstraintLayout imageContainer, LinearLayout rootView, LinearLayout quantityContainer,
            ImageView productImage, ConstraintLayout productSymbol, LinearLayout actionButtonsContainer,
            TextView productName, TextView progressAnimation, TextView priceContainer, TextView offerLabel,
            TextView productBrand) {
        layoutVariant = 10;
        this.imageContainer = imageContainer;
        this.rootView = rootView;
        this.quantityContainer = quantityContainer;
        this.productImage = productImage;
        this.productSymbol = productSymbol;
        this.actionButtonsContainer = actionButtonsContainer;
        this.productName = productName;
        this.progressAnimation = progressAnimation;
        this.priceContainer = priceContainer;
        this.offerLabel = offerLabel;
        this.productBrand = productBrand;
    }

    /**
     * Variant 8 has a RelativeLayout root in quantityContainer. imageContainer holds an
     * IncludedLayoutBinding, productSymbol a Lottie view, priceContainer a ConstraintLayout and
     * offerLabel a RecyclerView.
     */
    public ListItemBinding(RelativeLayout quantityContainer, IncludedLayoutBinding imageContainer,
            ImageView actionButtonsContainer, RelativeLayout productImage, LinearLayout rootView,
            LottieAnimationView productSymbol, RelativeLayout progressAnimation, ConstraintLayout priceContainer,
            RecyclerView offerLabel, TextView productName, TextView productBrand) {
        layoutVariant = 8;
        this.quantityContainer = quantityContainer;
        this.imageContainer = imageContainer;
        this.actionButtonsContainer = actionButtonsContainer;
        this.productImage = productImage;
        this.rootView = rootView;
        this.productSymbol = productSymbol;
        this.progressAnimation = progressAnimation;
        this.priceContainer = priceContainer;
        this.offerLabel = offerLabel;
        this.productName = productName;
        this.productBrand = productBrand;
    }

    /**
     * Variant 1 has a RelativeLayout root in actionButtonsContainer. offerLabel holds another
     * ListItemBinding, so its views are reached by casting to ListItemBinding first.
     * imageContainer is a Button and productImage a ShimmerFrameLayout.
     */
    public ListItemBinding(RelativeLayout actionButtonsContainer, Button imageContainer, LinearLayout rootView,
            LinearLayout quantityContainer, ShimmerFrameLayout productImage, RelativeLayout productSymbol,
            RecyclerView progressAnimation, CoordinatorLayout priceContainer, ListItemBinding offerLabel,
            TextView productName, View productBrand) {
        layoutVariant = 1;
        this.actionButtonsContainer = actionButtonsContainer;
        this.imageContainer = imageContainer;
        this.rootView = rootView;
        this.quantityContainer = quantityContainer;
        this.productImage = productImage;
        this.productSymbol = productSymbol;
        this.progressAnimation = progressAnimation;
        this.priceContainer = priceContainer;
        this.offerLabel = offerLabel;
        this.productName = productName;
        this.productBrand = productBrand;
    }

    /**
     * Variant 4 has a ConstraintLayout root in rootView, a ProportionalImageView in priceContainer
     * and an ImageView in actionButtonsContainer.
     */
    public ListItemBinding(ConstraintLayout rootView, View quantityContainer, ProportionalImageView priceContainer,
            ImageView actionButtonsContainer, ConstraintLayout imageContainer, ConstraintLayout productImage,
            TextView productName, TextView productSymbol, TextView progressAnimation, TextView offerLabel,
            View productBrand) {
        layoutVariant = 4;
        this.rootView = rootView;
        this.quantityContainer = quantityContainer;
        this.priceContainer = priceContainer;
        this.actionButtonsContainer = actionButtonsContainer;
        this.imageContainer = imageContainer;
        this.productImage = productImage;
        this.productName = productName;
        this.productSymbol = productSymbol;
        this.progressAnimation = progressAnimation;
        this.offerLabel = offerLabel;
        this.productBrand = productBrand;
    }

    /**
     * Variant 7 has a CoordinatorLayout root, an ImageView in quantityContainer, a RelativeLayout
     * in actionButtonsContainer and TextViews in the seven text slots.
     */
    public ListItemBinding(CoordinatorLayout rootView, ImageView quantityContainer,
            RelativeLayout actionButtonsContainer, View imageContainer, TextView productName, TextView productImage,
            TextView productSymbol, TextView progressAnimation, TextView priceContainer, TextView offerLabel,
            TextView productBrand) {
        layoutVariant = 7;
        this.rootView = rootView;
        this.quantityContainer = quantityContainer;
        this.actionButtonsContainer = actionButtonsContainer;
        this.imageContainer = imageContainer;
        this.productName = productName;
        this.productImage = productImage;
        this.productSymbol = productSymbol;
        this.progressAnimation = progressAnimation;
        this.priceContainer = priceContainer;
        this.offerLabel = offerLabel;
        this.productBrand = productBrand;
    }

    /**
     * Variant 12 has a LinearLayout root. productSymbol holds a Lottie view, and imageContainer
     * and progressAnimation are plain Views.
     */
    public ListItemBinding(LinearLayout rootView, View imageContainer, ImageView productImage,
            LinearLayout quantityContainer, LottieAnimationView productSymbol, View progressAnimation,
            LinearLayout actionButtonsContainer, TextView productName, TextView priceContainer, TextView offerLabel,
            TextView productBrand) {
        layoutVariant = 12;
        this.rootView = rootView;
        this.imageContainer = imageContainer;
        this.productImage = productImage;
        this.quantityContainer = quantityContainer;
        this.productSymbol = productSymbol;
        this.progressAnimation = progressAnimation;
        this.actionButtonsContainer = actionButtonsContainer;
        this.productName = productName;
        this.priceContainer = priceContainer;
        this.offerLabel = offerLabel;
        this.productBrand = productBrand;
    }

    // Names the marketing notification row (inflateMarketingNotification) is read by.
    public View rootLayout, notificationMarketingParent, frameLayout, bufferView, badge, iconLayout;
    /**
     * Like the View fields above, these fields are non-final and stay null on every binding not
     * built by inflateMarketingNotification.
     */
    public TextView titleTv, dateTv, descTxtId, iconTxt;
    public ImageView iconImg, imgClose;

    /**
     * Builds variant 4 for the marketing notification row. It inflates the layout without
     * attaching it and keeps the inflated root as both rootView and rootLayout. It then looks up
     * the eleven children in the order written, while all shared variant slots stay null.
     */
    public static ListItemBinding inflateMarketingNotification(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(in.dmart.R.layout.item_notification_marketing, parent, false);
        // The layout's root must be a ConstraintLayout; getRoot's case 4 casts it the same way.
        ListItemBinding binding = new ListItemBinding((ConstraintLayout) view);
        binding.rootLayout = view;
        // Each lookup's result goes straight into a field of the view type the row reads it as:
        // View, ImageView or TextView.
        binding.notificationMarketingParent = BindingViews.required(view, in.dmart.R.id.notification_marketing_parent);
        binding.frameLayout = BindingViews.required(view, in.dmart.R.id.frame_layout);
        binding.iconImg = BindingViews.required(view, in.dmart.R.id.icon_img);
        binding.imgClose = BindingViews.required(view, in.dmart.R.id.img_close);
        binding.iconLayout = BindingViews.required(view, in.dmart.R.id.icon_layout);
        binding.iconTxt = BindingViews.required(view, in.dmart.R.id.icon_txt);
        binding.titleTv = BindingViews.required(view, in.dmart.R.id.title_tv);
        binding.descTxtId = BindingViews.required(view, in.dmart.R.id.desc_txt_id);
        binding.dateTv = BindingViews.required(view, in.dmart.R.id.date_tv);
        binding.bufferView = BindingViews.required(view, in.dmart.R.id.buffer_view);
        binding.badge = BindingViews.required(view, in.dmart.R.id.badge);
        return binding;
    }

    /**
     * This private variant 4 constructor keeps only the root and sets every shared final slot to
     * null. The row's own views are filled into the non-final fields by
     * inflateMarketingNotification.
     */
    private ListItemBinding(ConstraintLayout root) {
        this.layoutVariant = 4;
        this.rootView = root;
        this.imageContainer = null;
        this.productImage = null;
        this.productSymbol = null;
        this.progressAnimation = null;
        this.priceContainer = null;
        this.quantityContainer = null;
        this.actionButtonsContainer = null;
        this.productName = null;
        this.offerLabel = null;
        this.productBrand = null;
    }

    /**
     * Variant 5 as ProductCarouselWidget builds it for layout list_item: the header include is bound
     * by BannerItemBinding (widget_header) and sits in imageContainer.
     */
    public ListItemBinding(RelativeLayout actionButtonsContainer, LottieAnimationView productImage,
            BannerItemBinding imageContainer, View productSymbol, ImageView progressAnimation,
            RelativeLayout priceContainer, LinearLayout rootView, RelativeLayout offerLabel, RecyclerView productBrand,
            View productName, LinearLayout quantityContainer) {
        layoutVariant = 5;
        this.actionButtonsContainer = actionButtonsContainer;
        this.productImage = productImage;
        this.imageContainer = imageContainer;
        this.productSymbol = productSymbol;
        this.progressAnimation = progressAnimation;
        this.priceContainer = priceContainer;
        this.rootView = rootView;
        this.offerLabel = offerLabel;
        this.productBrand = productBrand;
        this.productName = productName;
        this.quantityContainer = quantityContainer;
    }

    // Variant 5 (the product carousel of list_item) under the names ProductCarouselWidget and
    // ZoomClickListener read it by.
    public BannerItemBinding getHeader() { return (BannerItemBinding) imageContainer; }
    /**
     * Each variant 5 getter casts one shared slot back to the type the variant 5 constructors
     * store there. On another variant it throws ClassCastException if the slot holds a different
     * type; a null slot casts to null.
     */
    public LottieAnimationView getLottieView() { return (LottieAnimationView) productImage; }
    public View getDivider() { return (View) productSymbol; }
    public ImageView getThemeImage() { return (ImageView) progressAnimation; }
    public RelativeLayout getContainer() { return (RelativeLayout) priceContainer; }
    /**
     * For variant 5 this is not the root: getRoot returns actionButtonsContainer, and rootView
     * holds an inner LinearLayout.
     */
    public LinearLayout getDetailsContainer() { return (LinearLayout) rootView; }
    public RelativeLayout getCarouselLayout() { return (RelativeLayout) offerLabel; }
    public RecyclerView getRecyclerView() { return (RecyclerView) productBrand; }
    /**
     * productName is already declared View, so this getter needs no cast and cannot throw.
     */
    public View getMenuBackground() { return productName; }
    public LinearLayout getThemeLayout() { return (LinearLayout) quantityContainer; }
    /** The shipment row (ShipmentViewHolder2): the row itself, its bordered parent and its message title. */
    public View getHeaderView() { return getRoot(); }
    /**
     * Returns rootView uncast. getHeaderView instead goes through getRoot, so it can return a
     * different field, for example actionButtonsContainer in variant 5.
     */
    public ViewGroup getShipmentItemParent() { return rootView; }
    /**
     * Throws ClassCastException when the variant stored something other than a TextView in
     * productName, which variant 5 allows since its constructors take a plain View there.
     */
    public TextView getTitleView() { return (TextView) productName; }

    // Variant 2 (the expanded app update card) under the names the update-info callback
    // (CallbackFunction 8) reads: the card, the shown container, the background image, the
    // animation, the start and end icons, the coloured block and the title (getTitleView is its
    // button, getHeader its header).
    public View getBadgeView() { return quantityContainer; }
    /**
     * Returns the second CardView in variant 2, not the root. getBadgeView above returns
     * quantityContainer, which is what getRoot returns for that variant.
     */
    public View getPriceView() { return priceContainer; }
    public ImageView getAnimationView() { return (ImageView) productImage; }
    /**
     * Variant 2 keeps its Lottie view in actionButtonsContainer, whereas getLottieView reads
     * productImage, where variant 5 keeps it.
     */
    public LottieAnimationView getActionView() { return (LottieAnimationView) actionButtonsContainer; }
    public ImageView getThumbView() { return (ImageView) productSymbol; }
    public ImageView getIconView() { return (ImageView) progressAnimation; }
    /**
     * Returns the same object as getShipmentItemParent. It is a different member from the
     * rootLayout field, which only inflateMarketingNotification sets.
     */
    public View getRootLayout() { return rootView; }
    /**
     * offerLabel holds a TextView in variant 2.
     */
    public TextView getExtraView() { return (TextView) offerLabel; }
}
