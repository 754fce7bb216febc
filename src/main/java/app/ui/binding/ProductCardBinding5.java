/*
 * One binding class serves several unrelated layouts. viewType records which layout it holds and
 * decides which stored field getRoot casts and returns. Fields are typed as Object or View because
 * the same slot holds different widgets or nested bindings per layout, so each typed getter casts
 * and is valid only for the view types whose constructor stores a matching type. inflate() builds
 * the view type 6 card by looking up each required child and throwing with the first missing id;
 * bind() and the remaining constructors build the other layouts. The getters expose the same few
 * slots under the names different screens read.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.errors.AppUtils;
import in.dmart.ui.CustomStarRatingView;
import in.dmart.ui.ProportionalImageView;

public final class ProductCardBinding5 implements ViewBinding {
    // Selects which of the layouts sharing this binding class is held.
    public final int viewType;
    /**
     * getRoot expects a NestedScrollView here for view type 0 and a RelativeLayout for type 3 and
     * the default case. inflate() stores a ConstraintItemBinding here, and bind() stores the bound
     * view itself.
     */
    public final Object rootView;
    /**
     * The root for view type 5, which getRoot casts to RelativeLayout. inflate() stores a
     * LayoutBinding header here, and bind() stores the first menu row.
     */
    public final Object priceInfo;
    public final View bgImg2;

    public final Object bgImg3;

    public final Object bgImg4;

    public final Object bgImg5;

    public final View bgImg6;

    public final View bgImg7;

    /**
     * getRoot casts this to LinearLayout for view types 1, 2, 4 and 6, so every constructor used
     * for those types must store a LinearLayout here.
     */
    public final ViewGroup rootLayout;

    public final View linearBgBottomRight;
    public final View priceLabel;
    public final View titleLabel;
    public final View downgradeBtn;
    public final View parentInfo;


    /**
     * Takes viewType as its last argument; bind() uses this overload with type 1 and passes the
     * same view as both rootView and rootLayout.
     */
    public ProductCardBinding5(
        ViewGroup rootView2, View priceInfo2, View bgImg22,
        View bgImg32, View bgImg42, View bgImg52,
        View bgImg62, View bgImg72, ViewGroup rootLayout2,
        ViewGroup linearBgBottomRight2, ViewGroup priceLabel2, View titleLabel2,
        View downgradeBtn2, ViewGroup parentInfo2, int viewType2
    ) {
        this.viewType = viewType2;
        this.rootView = rootView2;
        this.priceInfo = priceInfo2;
        this.bgImg2 = bgImg22;
        this.bgImg3 = bgImg32;
        this.bgImg4 = bgImg42;
        this.bgImg5 = bgImg52;
        this.bgImg6 = bgImg62;
        this.bgImg7 = bgImg72;
        this.rootLayout = rootLayout2;
        this.linearBgBottomRight = linearBgBottomRight2;
        this.priceLabel = priceLabel2;
        this.titleLabel = titleLabel2;
        this.downgradeBtn = downgradeBtn2;
        this.parentInfo = parentInfo2;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A wrong stored type surfaces here as ClassCastException. View type 7 has no case and
        // falls to the default, which casts rootView; the type 7 constructor stores a
        // RelativeLayout there, so that cast holds.
        switch (viewType) {
            case 0:
            return (NestedScrollView) rootView;

        case 1:
            return (LinearLayout) rootLayout;

        case 2:
            return (LinearLayout) rootLayout;

        case 3:
            return (RelativeLayout) rootView;

        case 4:
            return (LinearLayout) rootLayout;

        case 5:
            return (RelativeLayout) priceInfo;

        case 6:
            return (LinearLayout) rootLayout;

        default:
            return (RelativeLayout) rootView;
            }
    }

    @NonNull
    public static ProductCardBinding5 inflate(
        @NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        // Inflated detached, so the caller must add getRoot() to its parent.
        View root = inflater.inflate(2131558996, parent, false);
        // Left unassigned on purpose: every branch that does not return assigns it, which
        // satisfies definite assignment before the throw below.
        int id;
            View back = AppUtils.findChildViewById(root, 2131362798);
            if(back != null){
                // Bound before the later lookups, so this binding is created and then discarded if
                // a later required view is missing.
                ConstraintItemBinding top = ConstraintItemBinding.bind(back);
                View parentInfo = AppUtils.findChildViewById(root, 2131363946);
                if(parentInfo != null){
                    LayoutBinding priceInfo = LayoutBinding.bindHeader(parentInfo);
                    LinearLayout linearBg = (LinearLayout) AppUtils.findChildViewById(root, 2131363950);
                    if(linearBg != null){
                        ImageView bgImg2 = (ImageView) AppUtils.findChildViewById(root, 2131363954);
                        if (bgImg2 != null){
                            ImageView bgImg3 = (ImageView) AppUtils.findChildViewById(root, 2131363957);
                            if(bgImg3 != null){
                                TextView bgImg4 = (TextView) AppUtils.findChildViewById(root, 2131363961);
                                if(bgImg4 != null){
                                    RelativeLayout bgImg5 = (RelativeLayout) AppUtils.findChildViewById(root, 2131363969);
                                    if(bgImg5 != null){
                                        TextView bgImg6 = (TextView) AppUtils.findChildViewById(root, 2131363970);
                                        if(bgImg6 != null){
                                            TextView bgImg7 = (TextView) AppUtils.findChildViewById(root, 2131363972);
                                            if(bgImg7 != null){
                                                TextView linearBgBottomRight = (TextView) AppUtils.findChildViewById(root, 2131363988);
                                                if(linearBgBottomRight != null){
                                                    TextView priceLabel = (TextView) AppUtils.findChildViewById(root, 2131363990);
                                                    if(priceLabel != null){
                                                        TextView titleLabel = (TextView) AppUtils.findChildViewById(root, 2131363992);
                                                        if(titleLabel != null){
                                                            TextView downgradeBtn = (TextView) AppUtils.findChildViewById(root, 2131363993);
                                                            if(downgradeBtn != null){
                                                                TextView infoLabel = (TextView) AppUtils.findChildViewById(root, 2131364974);
                                                                if(infoLabel != null){
                                                                    // Resolves to the LinearLayout-first constructor,
                                                                    // with view type 6. The root becomes rootLayout (so
                                                                    // the layout root must be a LinearLayout), the
                                                                    // ConstraintItemBinding becomes rootView, the header
                                                                    // binding becomes priceInfo, and the last lookup
                                                                    // fills parentInfo.
                                                                    return new ProductCardBinding5(
                                                                                (LinearLayout) root,
                                                                                top,
                                                                                priceInfo,
                                                                                bgImg2,
                                                                                bgImg3,
                                                                                bgImg4,
                                                                                bgImg5,
                                                                                bgImg6,
                                                                                bgImg7,
                                                                                linearBgBottomRight,
                                                                                priceLabel,
                                                                                titleLabel,
                                                                                downgradeBtn,
                                                                                infoLabel,
                                                                                6
                                                                    );
                                                                }else{
                                                                    // Each else branch records the id of the lookup that
                                                                    // failed. For example, if the priceLabel lookup
                                                                    // returns null, control unwinds through the outer
                                                                    // branches with id still holding that view's id.
                                                                    id = 2131364974;
                                                                }
                                                            }else{
                                                                id = 2131363993;
                                                            }
                                                        }else{
                                                            id = 2131363992;
                                                        }
                                                    }else{
                                                        id = 2131363990;
                                                    }
                                                }else{
                                                    id = 2131363988;
                                                }
                                            }else{
                                                id = 2131363972;
                                            }
                                        }else{
                                            id = 2131363970;
                                        }
                                    }else{
                                        id = 2131363969;
                                    }
                                }else{
                                    id = 2131363961;
                                }
                            }else{
                                id = 2131363957;
                            }
                        }else{
                            id = 2131363954;
                        }
                    }else{
                        id = 2131363950;
                    }
                }else{
                    id = 2131363946;
                }
            }else{
                id = 2131362798;
            }
            // Reached only on failure; the resource name of the recorded id goes into the
            // exception message.
            String temp = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(temp));
    }

    /**
     * Takes rootLayout first and viewType last. The untyped second and third parameters let
     * inflate() pass nested bindings into rootView and priceInfo.
     */
    public ProductCardBinding5(LinearLayout rootLayout2, Object rootView2, Object priceInfo2, View bgImg22, ImageView bgImg32, View bgImg42, View bgImg52, View bgImg62, View bgImg72, View linearBgBottomRight2, View priceLabel2, View titleLabel2, View downgradeBtn2, View parentInfo2, int viewType2) {
        this.viewType = viewType2;
        this.rootLayout = rootLayout2;
        this.rootView = rootView2;
        this.priceInfo = priceInfo2;
        this.bgImg2 = bgImg22;
        this.bgImg3 = bgImg32;
        this.bgImg4 = bgImg42;
        this.bgImg5 = bgImg52;
        this.bgImg6 = bgImg62;
        this.bgImg7 = bgImg72;
        this.linearBgBottomRight = linearBgBottomRight2;
        this.priceLabel = priceLabel2;
        this.titleLabel = titleLabel2;
        this.downgradeBtn = downgradeBtn2;
        this.parentInfo = parentInfo2;
    }

    /**
     * View type 4: getRoot returns rootLayout, which this overload takes as a LinearLayout. Here
     * bgImg3 to bgImg5 hold nested bindings rather than views.
     */
    public ProductCardBinding5(LinearLayout rootLayout2, EditText rootView2, ImageView priceInfo2, ImageView bgImg22, SectionHeaderBinding bgImg32, MultiLayoutBinding bgImg42, SectionContentBinding bgImg52, LinearLayout linearBgBottomRight2, LinearLayout priceLabel2, LinearLayout titleLabel2, LinearLayout downgradeBtn2, RelativeLayout bgImg62, View bgImg72, ShimmerFrameLayout parentInfo2) {
        this.viewType = 4;
        this.rootLayout = rootLayout2;
        this.rootView = rootView2;
        this.priceInfo = priceInfo2;
        this.bgImg2 = bgImg22;
        this.bgImg3 = bgImg32;
        this.bgImg4 = bgImg42;
        this.bgImg5 = bgImg52;
        this.linearBgBottomRight = linearBgBottomRight2;
        this.priceLabel = priceLabel2;
        this.titleLabel = titleLabel2;
        this.downgradeBtn = downgradeBtn2;
        this.bgImg6 = bgImg62;
        this.bgImg7 = bgImg72;
        this.parentInfo = parentInfo2;
    }

    /**
     * View type 7 has no case in getRoot; the default branch returns rootView, which this overload
     * takes as a RelativeLayout.
     */
    public ProductCardBinding5(RelativeLayout rootView2, LottieAnimationView priceInfo2, ImageView bgImg22, ImageView bgImg32, ImageView bgImg42, RelativeLayout bgImg52, LinearLayout rootLayout2, LottieAnimationView bgImg62, LottieAnimationView bgImg72, RelativeLayout linearBgBottomRight2, RelativeLayout priceLabel2, TextView titleLabel2, TextView downgradeBtn2, TextView parentInfo2) {
        this.viewType = 7;
        this.rootView = rootView2;
        this.priceInfo = priceInfo2;
        this.bgImg2 = bgImg22;
        this.bgImg3 = bgImg32;
        this.bgImg4 = bgImg42;
        this.bgImg5 = bgImg52;
        this.rootLayout = rootLayout2;
        this.bgImg6 = bgImg62;
        this.bgImg7 = bgImg72;
        this.linearBgBottomRight = linearBgBottomRight2;
        this.priceLabel = priceLabel2;
        this.titleLabel = titleLabel2;
        this.downgradeBtn = downgradeBtn2;
        this.parentInfo = parentInfo2;
    }

    /**
     * View type 5: getRoot returns priceInfo, the RelativeLayout passed first, and the review
     * getters below rely on the types taken here.
     */
    public ProductCardBinding5(RelativeLayout priceInfo2, View bgImg22, TextView bgImg32, AppCompatEditText bgImg42, ImageView unusedImage, NestedScrollView rootView2, ImageView bgImg52, TextView bgImg62, LinearLayout rootLayout2, CustomStarRatingView bgImg72, RecyclerView linearBgBottomRight2, TextView priceLabel2, TextView titleLabel2, TextView downgradeBtn2, TextView parentInfo2) {
        this.viewType = 5;
        this.priceInfo = priceInfo2;
        this.bgImg2 = bgImg22;
        this.bgImg3 = bgImg32;
        this.bgImg4 = bgImg42;
        this.rootView = rootView2;
        this.bgImg5 = bgImg52;
        this.bgImg6 = bgImg62;
        this.rootLayout = rootLayout2;
        this.bgImg7 = bgImg72;
        this.linearBgBottomRight = linearBgBottomRight2;
        this.priceLabel = priceLabel2;
        this.titleLabel = titleLabel2;
        this.downgradeBtn = downgradeBtn2;
        this.parentInfo = parentInfo2;
    }

    /**
     * The my-account screen (layout activity_myaccount, view type 1): its menu rows in priceInfo and
     * bgImg2 to bgImg7 (profile, address book, orders, saved cards, lists, subscriptions, help), the
     * savings banner card in linearBgBottomRight and the account page fragment's container in
     * parentInfo.
     */
    public static ProductCardBinding5 bind(View view) {
        // rootView and rootLayout are the same view, and getRoot for type 1 casts rootLayout to
        // LinearLayout, so the bound view must be one. priceLabel, titleLabel and downgradeBtn are
        // null for this layout, so getters reading those slots return null for type 1.
        return new ProductCardBinding5((ViewGroup) view,
                (View) BindingViews.required(view, in.dmart.R.id.my_account_profile),
                (View) BindingViews.required(view, in.dmart.R.id.my_account_address),
                (View) BindingViews.required(view, in.dmart.R.id.my_account_orders),
                (View) BindingViews.required(view, in.dmart.R.id.my_account_cards),
                (View) BindingViews.required(view, in.dmart.R.id.my_account_lists),
                (View) BindingViews.required(view, in.dmart.R.id.my_account_subscriptions),
                (View) BindingViews.required(view, in.dmart.R.id.my_account_help),
                (ViewGroup) view,
                (ViewGroup) BindingViews.required(view, in.dmart.R.id.my_account_savings_banner),
                (ViewGroup) null, (View) null, (View) null,
                (ViewGroup) BindingViews.required(view, in.dmart.R.id.my_account_fragment), 1);
    }

    // The product rating sheet (view type 5, dialog_product_review, built by ProductRatingsWidget)
    // under the names the sheet's handlers read: priceInfo is the sheet, bgImg3 the submit
    // button, bgImg4 the review text, rootView the scroll view, bgImg5/bgImg6 the product's image
    // and name, rootLayout the card, bgImg7 the stars, linearBgBottomRight the variant chips,
    // priceLabel the header, titleLabel the stars' header, downgradeBtn the review's header and
    // parentInfo the character count.

    public TextView getSubmitButton() {
        // bgImg3 is a TextView only for view type 5. Under type 6, inflate() stores an ImageView
        // here and this cast throws ClassCastException.
        return (TextView) bgImg3;
    }

    /**
     * Same slot and cast as getSubmitButton.
     */
    public TextView getTvSubmit() {
        return (TextView) bgImg3;
    }

    /**
     * Same slot and cast as getSubmitButton.
     */
    public TextView getBtnSubmitRating() {
        return (TextView) bgImg3;
    }

    public View getReviewEditText() {
        // For view type 5 this is the AppCompatEditText passed to the constructor.
        return (View) bgImg4;
    }

    public View getEtDescription() {
        return (View) bgImg4;
    }

    public View getReviewInput() {
        return (View) bgImg4;
    }

    /** The review text, under the name the text-colour task reads (TaggedAction 7). */
    public View getTitleText() {
        return (View) bgImg4;
    }

    public Object getHeader() {
        // Returned untyped; for view type 5 it is the NestedScrollView, so the caller casts.
        return rootView;
    }

    public View getRvVariants() {
        return linearBgBottomRight;
    }

    /** The variant chips, under the name the scrolling task and variant handler read. */
    public RecyclerView getPriceText() {
        // The cast holds for view type 5, where a RecyclerView is stored; inflate() stores a
        // TextView in this slot.
        return (RecyclerView) linearBgBottomRight;
    }

    public View getRatingBar() {
        // For view type 5 this is the CustomStarRatingView passed to the constructor.
        return bgImg7;
    }

    public View getTvHeader() {
        return priceLabel;
    }

    public View getTvStarHeader() {
        return titleLabel;
    }

    public View getTvDescTitle() {
        return downgradeBtn;
    }

    public View getTvCharCount() {
        return parentInfo;
    }

    // The classification page (view type 2, built by ClassificationFragment) under the names its
    // fragment and ClassificationCallback read: rootView/priceInfo the two dividers, bgImg2/bgImg3
    // the banners, bgImg4/bgImg5 the background images, bgImg6/bgImg7 their containers,
    // linearBgBottomRight the L1 cards (getPriceText), priceLabel the L2 thumbnails, titleLabel and
    // downgradeBtn the shadows and parentInfo the products pager.

    public Object getViewDivider1() {
        // Returned untyped because rootView holds different types across view types; the caller
        // casts.
        return rootView;
    }

    public Object getViewDivider2() {
        return priceInfo;
    }

    public ProportionalImageView getImageBadge() {
        return (ProportionalImageView) bgImg2;
    }

    public ProportionalImageView getImageMain() {
        return (ProportionalImageView) bgImg3;
    }

    public View getIvClsImageBackgroundL1() {
        return (View) bgImg4;
    }

    public View getIvClsImageBackgroundL2() {
        return (View) bgImg5;
    }

    public View getCvImageContainer() {
        return bgImg6;
    }

    public View getCvImageContainer2() {
        return bgImg7;
    }

    /*
     * The L2 thumbnails' container, hidden when the L1 item has no L2 items. The promo card (view
     * type 6, inflate(), PromoCardHolder mode 0) reads ratingView and discountText as the unit and
     * discount texts, like ItemBinding.inflateCard's card of the same ids.
     */
    public View getRatingView() {
        // Worked case: for a card built by inflate() (type 6) this returns the TextView stored as
        // downgradeBtn; for every other type it returns bgImg7.
        return viewType == 6 ? downgradeBtn : bgImg7;
    }

    /** The L2 category list the category click scrolls to its selection (ActionTask modes 2 and 3). */
    public View getDiscountText() {
        // For type 6 this returns the TextView that inflate() stored as linearBgBottomRight.
        // Otherwise it returns priceLabel through getRvClassificationThumbnails, which is null for
        // instances built by bind().
        return viewType == 6 ? linearBgBottomRight : getRvClassificationThumbnails();
    }

    public View getRvClassificationImageCards() {
        return linearBgBottomRight;
    }

    public View getRvClassificationThumbnails() {
        return priceLabel;
    }

    public RecyclerView getThumbnailList() {
        // Same slot as getRvClassificationThumbnails, cast to RecyclerView; it throws for layouts
        // that store another view type there.
        return (RecyclerView) priceLabel;
    }

    public View getViewShadow1() {
        return titleLabel;
    }

    public View getViewShadow2() {
        return downgradeBtn;
    }

    public View getVpClassificationProducts() {
        return parentInfo;
    }

    public ViewPager2 getExtraLayout() {
        // Same slot as getVpClassificationProducts, cast to ViewPager2. For view type 5,
        // parentInfo is a TextView, so this cast throws.
        return (ViewPager2) parentInfo;
    }
}
