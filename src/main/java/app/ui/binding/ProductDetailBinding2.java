/*
 * Holds the views of a product detail screen in one of three layouts. Each layout has its own
 * constructor, which fixes viewType at 0, 1 or 2. There is no inflate or bind method, so callers
 * look the views up and pass them in. Slots whose widget type differs between layouts are declared
 * Object, View or ViewGroup, so callers must check viewType before casting. For example, addButton
 * is a Button in type 0, an ImageView in type 1 and a ProgressBinding in type 2. getRoot returns
 * rootLayout whatever the type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

import in.dmart.util.CustomStrikeTextView;

public final class ProductDetailBinding2 implements ViewBinding {
    // Selects which of the layouts sharing this binding class is held.
    public final int viewType;

    public final RelativeLayout rootLayout;

    public final Object addButton;

    /**
     * A Button in type 0, a LinearLayout in type 1 and a ConstraintLayout in type 2; all are
     * views, so the field is View.
     */
    public final View wishlistButton;

    /**
     * An ImageView in all three constructors, so it is typed directly.
     */
    public final ImageView thumbnailOne;

    /**
     * A SectionBinding2 in type 0 (a binding, not a view), a LinearLayout in type 1 and a
     * ShapeableImageView in type 2.
     */
    public final Object thumbnailTwo;

    public final Object thumbnailThree;

    /**
     * A CompactLayoutBinding in type 0, a TextView in type 1 and a ShapeableImageView in type 2.
     */
    public final Object reviewSummary;

    public final Object sizeOptionOne;

    public final Object sizeOptionTwo;

    public final Object extraSection;

    /**
     * An OfferRowBinding in type 0, a TextView in type 1 and a ViewPager in type 2.
     */
    public final Object sizeOptionThree;

    public final Object colorOptions;

    /**
     * A LinearLayout in every constructor.
     */
    public final LinearLayout infoLayout;

    public final View dividerView;

    public final Object shippingInfo;

    public final Object oldPriceText;

    public final Object newPriceText;

    public final LinearLayout reviewLayout;

    public final LinearLayout promoLayout;

    /**
     * An ItemLayoutBinding in type 0, a CustomStrikeTextView in type 1 and a plain TextView in
     * type 2.
     */
    public final Object returnPolicy;

    public final Object brandText;

    /**
     * A ShimmerFrameLayout in type 0 and a TextView in types 1 and 2.
     */
    public final View savingsText;

    public final Object nameText;

    public final Object taxText;

    public final Object deliveryText;

    /**
     * A LinearLayout in types 0 and 1 and a ConstraintLayout in type 2, hence ViewGroup.
     */
    public final ViewGroup galleryLayout;

    public final RelativeLayout relatedLayout;

    /**
     * A LinearLayout in types 0 and 1 and a HorizontalScrollView in type 2.
     */
    public final ViewGroup bannerLayout;

    /**
     * A NestedScrollView in type 0, a plain View in type 1 and a TextView in type 2.
     */
    public final View descriptionText;

    /**
     * A LinearLayout in types 0 and 1 and a TextView in type 2.
     */
    public final View footerLayout;

    /**
     * A RecyclerView in types 0 and 2 and a plain View in type 1.
     */
    public final View specsText;

    /**
     * titleLabel, subtitleLabel and priceLabel are TextViews in every constructor, so they need no
     * cast.
     */
    public final TextView titleLabel;

    public final TextView subtitleLabel;

    public final TextView priceLabel;


    /**
     * View type 1. The parameter order differs from the field order, so check positions when
     * adding a slot.
     */
    public ProductDetailBinding2(RelativeLayout rootLayout2, LinearLayout infoLayout2, LinearLayout reviewLayout2, ImageView thumbnailOne2, ImageView addButton2, LinearLayout promoLayout2, LinearLayout galleryLayout2, LinearLayout bannerLayout2, LinearLayout footerLayout2, LinearLayout wishlistButton2, LinearLayout thumbnailTwo2, RelativeLayout relatedLayout2, TextView titleLabel2, TextView subtitleLabel2, TextView priceLabel2, TextView thumbnailThree2, TextView reviewSummary2, TextView sizeOptionOne2, TextView sizeOptionTwo2, TextView extraSection2, TextView sizeOptionThree2, TextView colorOptions2, TextView shippingInfo2, CustomStrikeTextView returnPolicy2, TextView brandText2, TextView nameText2, TextView oldPriceText2, TextView newPriceText2, TextView savingsText2, TextView taxText2, View dividerView2, View deliveryText2, View descriptionText2, View specsText2) {
        this.viewType = 1;
        this.rootLayout = rootLayout2;
        this.infoLayout = infoLayout2;
        this.reviewLayout = reviewLayout2;
        this.thumbnailOne = thumbnailOne2;
        this.addButton = addButton2;
        this.promoLayout = promoLayout2;
        this.galleryLayout = galleryLayout2;
        this.bannerLayout = bannerLayout2;
        this.footerLayout = footerLayout2;
        this.wishlistButton = wishlistButton2;
        this.thumbnailTwo = thumbnailTwo2;
        this.relatedLayout = relatedLayout2;
        this.titleLabel = titleLabel2;
        this.subtitleLabel = subtitleLabel2;
        this.priceLabel = priceLabel2;
        this.thumbnailThree = thumbnailThree2;
        this.reviewSummary = reviewSummary2;
        this.sizeOptionOne = sizeOptionOne2;
        this.sizeOptionTwo = sizeOptionTwo2;
        this.extraSection = extraSection2;
        this.sizeOptionThree = sizeOptionThree2;
        this.colorOptions = colorOptions2;
        this.shippingInfo = shippingInfo2;
        this.returnPolicy = returnPolicy2;
        this.brandText = brandText2;
        this.nameText = nameText2;
        this.oldPriceText = oldPriceText2;
        this.newPriceText = newPriceText2;
        this.savingsText = savingsText2;
        this.taxText = taxText2;
        this.dividerView = dividerView2;
        this.deliveryText = deliveryText2;
        this.descriptionText = descriptionText2;
        this.specsText = specsText2;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Every branch returns rootLayout, so viewType does not change the root.
        switch (viewType) {
            case 0:
            return rootLayout;

        case 1:
            return rootLayout;

        default:
            return rootLayout;
            }
    }

    /**
     * View type 0. Many slots take nested bindings such as CompactLayoutBinding or
     * ItemLayoutBinding instead of views, so code that treats those fields as views must not run
     * for this type.
     */
    public ProductDetailBinding2(RelativeLayout rootLayout2, Button addButton2, Button wishlistButton2, ImageView thumbnailOne2, SectionBinding2 thumbnailTwo2, CompactLayoutBinding thumbnailThree2, CompactLayoutBinding reviewSummary2, CompactLayoutBinding sizeOptionOne2, CompactLayoutBinding sizeOptionTwo2, CompactLayoutBinding extraSection2, OfferRowBinding sizeOptionThree2, ItemLayoutBinding colorOptions2, LinearLayout infoLayout2, View dividerView2, ItemLayoutBinding shippingInfo2, MultiLayoutBinding oldPriceText2, ShimmerContentBinding newPriceText2, LinearLayout reviewLayout2, LinearLayout promoLayout2, ItemLayoutBinding returnPolicy2, ItemLayoutBinding brandText2, ShimmerFrameLayout savingsText2, ItemLayoutBinding nameText2, LayoutBinding taxText2, BadgeRowBinding deliveryText2, LinearLayout galleryLayout2, RelativeLayout relatedLayout2, LinearLayout bannerLayout2, NestedScrollView descriptionText2, LinearLayout footerLayout2, RecyclerView specsText2, TextView titleLabel2, TextView subtitleLabel2, TextView priceLabel2) {
        this.viewType = 0;
        this.rootLayout = rootLayout2;
        this.addButton = addButton2;
        this.wishlistButton = wishlistButton2;
        this.thumbnailOne = thumbnailOne2;
        this.thumbnailTwo = thumbnailTwo2;
        this.thumbnailThree = thumbnailThree2;
        this.reviewSummary = reviewSummary2;
        this.sizeOptionOne = sizeOptionOne2;
        this.sizeOptionTwo = sizeOptionTwo2;
        this.extraSection = extraSection2;
        this.sizeOptionThree = sizeOptionThree2;
        this.colorOptions = colorOptions2;
        this.infoLayout = infoLayout2;
        this.dividerView = dividerView2;
        this.shippingInfo = shippingInfo2;
        this.oldPriceText = oldPriceText2;
        this.newPriceText = newPriceText2;
        this.reviewLayout = reviewLayout2;
        this.promoLayout = promoLayout2;
        this.returnPolicy = returnPolicy2;
        this.brandText = brandText2;
        this.savingsText = savingsText2;
        this.nameText = nameText2;
        this.taxText = taxText2;
        this.deliveryText = deliveryText2;
        this.galleryLayout = galleryLayout2;
        this.relatedLayout = relatedLayout2;
        this.bannerLayout = bannerLayout2;
        this.descriptionText = descriptionText2;
        this.footerLayout = footerLayout2;
        this.specsText = specsText2;
        this.titleLabel = titleLabel2;
        this.subtitleLabel = subtitleLabel2;
        this.priceLabel = priceLabel2;
    }

    /**
     * View type 2. All three overloads start with a RelativeLayout, so the static type of the
     * second argument picks one: LinearLayout for type 1, Button for type 0, ProgressBinding for
     * type 2.
     */
    public ProductDetailBinding2(RelativeLayout rootLayout2, ProgressBinding addButton2, ConstraintLayout wishlistButton2, View dividerView2, ImageView thumbnailOne2, ShapeableImageView thumbnailTwo2, ShapeableImageView thumbnailThree2, ShapeableImageView reviewSummary2, LinearLayout infoLayout2, LinearLayout reviewLayout2, LinearLayout promoLayout2, LayoutBinding sizeOptionOne2, RelativeLayout relatedLayout2, TextView titleLabel2, TextView subtitleLabel2, RelativeLayout sizeOptionTwo2, RelativeLayout extraSection2, RecyclerView specsText2, ViewPager sizeOptionThree2, RelativeLayout colorOptions2, ConstraintLayout galleryLayout2, HorizontalScrollView bannerLayout2, TextView priceLabel2, TextView footerLayout2, TextView shippingInfo2, TextView returnPolicy2, TextView brandText2, TextView nameText2, TextView oldPriceText2, TextView newPriceText2, TextView savingsText2, TextView taxText2, TextView deliveryText2, TextView descriptionText2) {
        this.viewType = 2;
        this.rootLayout = rootLayout2;
        this.addButton = addButton2;
        this.wishlistButton = wishlistButton2;
        this.dividerView = dividerView2;
        this.thumbnailOne = thumbnailOne2;
        this.thumbnailTwo = thumbnailTwo2;
        this.thumbnailThree = thumbnailThree2;
        this.reviewSummary = reviewSummary2;
        this.infoLayout = infoLayout2;
        this.reviewLayout = reviewLayout2;
        this.promoLayout = promoLayout2;
        this.sizeOptionOne = sizeOptionOne2;
        this.relatedLayout = relatedLayout2;
        this.titleLabel = titleLabel2;
        this.subtitleLabel = subtitleLabel2;
        this.sizeOptionTwo = sizeOptionTwo2;
        this.extraSection = extraSection2;
        this.specsText = specsText2;
        this.sizeOptionThree = sizeOptionThree2;
        this.colorOptions = colorOptions2;
        this.galleryLayout = galleryLayout2;
        this.bannerLayout = bannerLayout2;
        this.priceLabel = priceLabel2;
        this.footerLayout = footerLayout2;
        this.shippingInfo = shippingInfo2;
        this.returnPolicy = returnPolicy2;
        this.brandText = brandText2;
        this.nameText = nameText2;
        this.oldPriceText = oldPriceText2;
        this.newPriceText = newPriceText2;
        this.savingsText = savingsText2;
        this.taxText = taxText2;
        this.deliveryText = deliveryText2;
        this.descriptionText = descriptionText2;
    }
}
