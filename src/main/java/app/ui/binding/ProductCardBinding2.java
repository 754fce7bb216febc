/*
 * Holds the views of two different layouts in one class, chosen by constructor. Variant 0 is a
 * sponsored product card whose root is rootLayout. Variant 1 is a quick view sheet whose root is
 * the RelativeLayout passed as container. Fields that take different types in the two layouts are
 * declared as Object, View or ViewGroup, and the getters cast them back, so each getter group is
 * meant only for the variant its comment names. Nothing here inflates: the caller finds the views
 * and calls the matching constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProductCardBinding2 implements ViewBinding {
  // Records which constructor created this binding; it decides the root view.
  public final int variant;

  public final LinearLayout rootLayout;

  public final ImageView coverImage;

  /**
   * Declared Object because variant 0 stores a LinearItemBinding here and variant 1 a
   * RelativeLayout. Each Object field likewise holds a binding in one variant and a view in the
   * other.
   */
  public final Object headerBinding;

  public final HeaderTextBinding captionBinding;

  public final Object infoBinding;

  public final Object detailBinding;

  public final Object badgeBinding;

  public final Object priceBinding;

  public final Object stockBinding;

  public final Object actionBinding;

  /**
   * An ImageView in variant 0 and a RelativeLayout in variant 1.
   */
  public final View thumbnail;

  public final Object overlayImage;

  public final ShapeableImageView photo;

  public final RelativeLayout container;

  public final LinearLayout infoRow;

  public final LinearLayout priceRow;

  /**
   * A LinearLayout in variant 0 and a ConstraintLayout in variant 1.
   */
  public final ViewGroup titleRow;

  public final View subtitleRow;

  public final View footerRow;

  public final TextView titleText;

  public final View ratingRow;

  public final Object ribbonBinding;

  public final View badgeImage;

  public final ViewGroup leftSection;

  public final ViewGroup rightSection;

  public final RecyclerView listView;

  /**
   * A RecyclerView in variant 0 and a WebView in variant 1.
   */
  public final ViewGroup extraView;

  public final TextView nameText;

  public final TextView brandText;

  public final TextView sizeText;

  public final TextView oldPriceText;

  public final TextView newPriceText;

  public final TextView discountText;

  /**
   * Variant 1 constructor; the RelativeLayout passed as container becomes the root returned by
   * getRoot().
   */
  public ProductCardBinding2(RelativeLayout container, HeaderTextBinding captionBinding,
      ConstraintLayout titleRow, View subtitleRow, ImageView coverImage, ShapeableImageView photo,
      ShapeableImageView footerRow, ShapeableImageView ratingRow, LinearLayout rootLayout,
      LinearLayout infoRow, LinearLayout priceRow, RelativeLayout leftSection, TextView titleText,
      TextView nameText, RelativeLayout rightSection, RelativeLayout thumbnail,
      ProductCardBinding4 overlayImage, ViewPager badgeImage, RelativeLayout headerBinding,
      RecyclerView listView, ConstraintLayout infoBinding, HorizontalScrollView detailBinding,
      TextView brandText, TextView sizeText, TextView oldPriceText, TextView newPriceText,
      TextView discountText, TextView badgeBinding, TextView priceBinding, TextView stockBinding,
      TextView actionBinding, TextView ribbonBinding, WebView extraView) {
    // Variant 1 reuses the variant 0 field names for unrelated views. Here rootLayout is an inner
    // LinearLayout, not the root, and container is the root.
    this.variant = 1;
    this.container = container;
    this.captionBinding = captionBinding;
    this.titleRow = titleRow;
    this.subtitleRow = subtitleRow;
    this.coverImage = coverImage;
    this.photo = photo;
    // footerRow and ratingRow receive ShapeableImageViews here. getMainLayout and
    // getSaveForLaterLayout cast them to LinearLayout, so those two apply to variant 0 only.
    this.footerRow = footerRow;
    this.ratingRow = ratingRow;
    this.rootLayout = rootLayout;
    this.infoRow = infoRow;
    this.priceRow = priceRow;
    this.leftSection = leftSection;
    this.titleText = titleText;
    this.nameText = nameText;
    this.rightSection = rightSection;
    this.thumbnail = thumbnail;
    this.overlayImage = overlayImage;
    this.badgeImage = badgeImage;
    this.headerBinding = headerBinding;
    this.listView = listView;
    this.infoBinding = infoBinding;
    this.detailBinding = detailBinding;
    this.brandText = brandText;
    this.sizeText = sizeText;
    this.oldPriceText = oldPriceText;
    this.newPriceText = newPriceText;
    this.discountText = discountText;
    this.badgeBinding = badgeBinding;
    this.priceBinding = priceBinding;
    this.stockBinding = stockBinding;
    this.actionBinding = actionBinding;
    this.ribbonBinding = ribbonBinding;
    this.extraView = extraView;
  }

  /*
   * Variant 1, the quick view sheet (QuickViewBinder), under the names its binding task reads
   * (TaltaViaTask mode 2).
   */
  public final TextView getTvProductName() {
    // In variant 1 the getter names do not follow the field names; for example, the product name
    // is held in brandText.
    return brandText;
  }

  public final TextView getTvVariantLabel() {
    return sizeText;
  }

  public final TextView getTvVariantValue() {
    return oldPriceText;
  }

  public final TextView getTvOffer() {
    return newPriceText;
  }

  public final TextView getTvRecentlyBought() {
    return discountText;
  }

  public final TextView getTvDescriptionLabel() {
    // The cast matches the TextView the variant 1 constructor stores in badgeBinding; getTvUsp
    // relies on the same for stockBinding.
    return (TextView) badgeBinding;
  }

  public final TextView getTvUsp() {
    return (TextView) stockBinding;
  }

  public final TextView getTvSavePrice() {
    return titleText;
  }

  public final TextView getTvOff() {
    return nameText;
  }

  public final View getRlSavePrice() {
    return leftSection;
  }

  public final View getClVariant() {
    // infoBinding holds the variant ConstraintLayout in variant 1; getVariantTextLayout returns
    // the same view.
    return (View) infoBinding;
  }

  public final LinearLayout getLlTags() {
    return infoRow;
  }

  public final View getHsvTags() {
    return (View) detailBinding;
  }

  public final HeaderTextBinding getIndicatorBinding() {
    return captionBinding;
  }

  public final ImageView getCloseButton() {
    return coverImage;
  }

  public final View getCloseContainer() {
    return rightSection;
  }

  public final View getContentArea() {
    return subtitleRow;
  }

  public final View getContentLayout() {
    return titleRow;
  }

  public final ProductCardBinding4 getActionBarBinding() {
    // Cast back from the Object field; only the variant 1 constructor stores a ProductCardBinding4
    // here.
    return (ProductCardBinding4) overlayImage;
  }

  /** The quick view's thumbnail strip (listView), as WidgetTask kind 8 reads it. */
  public final RecyclerView getRvVideoList() {
    return listView;
  }

  /*
   * Variant 1, the quick view's variant row and description, under the names ActionRunner kinds
   * 21-23 read: the text-variant row (with its "N+" count), the variant images (three and a "N+"
   * text), the description WebView, and the message row shown when the device has no WebView.
   */
  public final View getVariantTextLayout() {
    return (View) infoBinding;
  }

  public final TextView getVariantCountText() {
    // actionBinding holds the count TextView in variant 1.
    return (TextView) actionBinding;
  }

  public final View getVariantImageLayout() {
    return (View) headerBinding;
  }

  public final ShapeableImageView getFirstVariantImage() {
    return photo;
  }

  public final View getSecondVariantImage() {
    // In variant 1, footerRow and ratingRow hold the second and third variant images, returned as
    // plain View.
    return footerRow;
  }

  public final View getThirdVariantImage() {
    return ratingRow;
  }

  public final TextView getMoreVariantsText() {
    return (TextView) ribbonBinding;
  }

  public final WebView getDescriptionWebView() {
    // Valid on variant 1 only: variant 0 stores a RecyclerView in extraView, and a RecyclerView is
    // not a WebView.
    return (WebView) extraView;
  }

  public final View getDescriptionLayout() {
    // Looked up on each call instead of held in a field. In variant 1 container is the root, so
    // the whole sheet is searched, and findViewById returns null when no view has that id.
    return container.findViewById(in.dmart.R.id.bottom_sheet_quick_view_layout_8);
  }

  public final LinearLayout getNoWebViewLayout() {
    return priceRow;
  }

  public final TextView getNoWebViewMessage() {
    return (TextView) priceBinding;
  }

  /** The sponsored card's root, whose context the image click uses. */
  public final View getSponsoredCard() {
    // In variant 0 this is the root. In variant 1 it is an inner LinearLayout, not getRoot().
    return rootLayout;
  }

  /** The image pager's indicator dots (leftSection), under the name the scroll listener reads. */
  public final View getIndicatorLayout() {
    return leftSection;
  }

  @Override
  public final View getRoot() {
    // The variant 0 constructor yields rootLayout and the variant 1 constructor yields container.
    switch (variant) {
      case 0:
        return rootLayout;
      default:
        return container;
    }
  }

  /**
   * Variant 0 constructor; rootLayout becomes the root returned by getRoot().
   */
  public ProductCardBinding2(LinearLayout rootLayout, ImageView coverImage,
      LinearItemBinding headerBinding, HeaderTextBinding captionBinding, LinearItemBinding infoBinding,
      HeaderTextBinding detailBinding, ItemLayoutBinding badgeBinding,
      LinearItemBinding priceBinding, LayoutBinding stockBinding,
      ConstraintItemBinding actionBinding, ImageView thumbnail, ImageView overlayImage,
      ShapeableImageView photo, RelativeLayout container, LinearLayout infoRow,
      LinearLayout priceRow, LinearLayout titleRow, LinearLayout subtitleRow,
      LinearLayout footerRow, TextView titleText, LinearLayout ratingRow,
      LinearRowBinding ribbonBinding, ImageView badgeImage, LinearLayout leftSection,
      LinearLayout rightSection, RecyclerView listView, RecyclerView extraView, TextView nameText,
      TextView brandText, TextView sizeText, TextView oldPriceText, TextView newPriceText,
      TextView discountText) {
    // Variant 0 stores each argument in the field of the same name, so the field names follow this
    // layout.
    this.variant = 0;
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.headerBinding = headerBinding;
    this.captionBinding = captionBinding;
    this.infoBinding = infoBinding;
    this.detailBinding = detailBinding;
    this.badgeBinding = badgeBinding;
    this.priceBinding = priceBinding;
    this.stockBinding = stockBinding;
    this.actionBinding = actionBinding;
    this.thumbnail = thumbnail;
    this.overlayImage = overlayImage;
    this.photo = photo;
    this.container = container;
    this.infoRow = infoRow;
    this.priceRow = priceRow;
    this.titleRow = titleRow;
    this.subtitleRow = subtitleRow;
    this.footerRow = footerRow;
    this.titleText = titleText;
    this.ratingRow = ratingRow;
    this.ribbonBinding = ribbonBinding;
    this.badgeImage = badgeImage;
    this.leftSection = leftSection;
    this.rightSection = rightSection;
    this.listView = listView;
    this.extraView = extraView;
    this.nameText = nameText;
    this.brandText = brandText;
    this.sizeText = sizeText;
    this.oldPriceText = oldPriceText;
    this.newPriceText = newPriceText;
    this.discountText = discountText;
  }

  /*
   * Variant 0, the sponsored product card (item_product_list_sponsored_product_large), under the
   * names ProductListAdapter's type-15 bind reads.
   */
  public final LinearLayout getMainLayout() {
    // footerRow is a LinearLayout only in variant 0.
    return (LinearLayout) footerRow;
  }

  public final View getCartLayout() {
    return rootLayout;
  }

  public final RelativeLayout getCardBackground() {
    return container;
  }

  public final ImageView getVariantArrow() {
    // badgeImage is an ImageView in variant 0 and a ViewPager in variant 1.
    return (ImageView) badgeImage;
  }

  public final LinearLayout getVariantSelector() {
    return infoRow;
  }

  public final LinearLayout getTextVariantLayout() {
    return priceRow;
  }

  public final View getImageVariantLayout() {
    return titleRow;
  }

  public final LinearLayout getMaxQtyLayout() {
    return (LinearLayout) subtitleRow;
  }

  public final LinearLayout getSaveForLaterLayout() {
    return (LinearLayout) ratingRow;
  }

  public final ViewGroup getHighlightsView() {
    return rightSection;
  }

  public final ShapeableImageView getVariantImage() {
    return photo;
  }

  public final ImageView getGroceryIcon() {
    // thumbnail is an ImageView only in variant 0.
    return (ImageView) thumbnail;
  }

  public final ImageView getProductImage() {
    // overlayImage is an ImageView only in variant 0; variant 1 stores a binding there.
    return (ImageView) overlayImage;
  }

  public final ImageView getSaveForLaterIcon() {
    return coverImage;
  }

  /** The product images (listView) and the announcements (extraView). */
  public final RecyclerView getProductImageList() {
    return listView;
  }

  public final RecyclerView getRatingView() {
    // extraView is a RecyclerView only in variant 0.
    return (RecyclerView) extraView;
  }

  public final TextView getMaxQtyText() {
    return titleText;
  }

  /** The "max N items" text shakes when the limit is hit (ClickDispatcher kind 6). */
  public final TextView getQuantityView() {
    // Same TextView as getMaxQtyText.
    return titleText;
  }

  public final TextView getProductNameText() {
    return nameText;
  }

  public final TextView getRecentlyBoughtText() {
    return brandText;
  }

  public final TextView getShadesText() {
    return sizeText;
  }

  public final TextView getSponsoredLabel() {
    return oldPriceText;
  }

  public final TextView getVariantText() {
    return newPriceText;
  }

  public final TextView getVariantInfoText() {
    return discountText;
  }

  public final LinearItemBinding getAddToCartBinding() {
    // These nested-binding getters cast the Object fields back to the binding types the variant 0
    // constructor took; in variant 1 the same fields hold views.
    return (LinearItemBinding) headerBinding;
  }

  public final HeaderTextBinding getInvTypeBinding() {
    return captionBinding;
  }

  public final LinearItemBinding getNotifyMeBinding() {
    return (LinearItemBinding) infoBinding;
  }

  public final HeaderTextBinding getUspBinding() {
    return (HeaderTextBinding) detailBinding;
  }

  public final ItemLayoutBinding getQuantityStepperBinding() {
    return (ItemLayoutBinding) badgeBinding;
  }

  public final LinearItemBinding getUnavailableBinding() {
    return (LinearItemBinding) priceBinding;
  }

  public final LayoutBinding getPricesBinding() {
    return (LayoutBinding) stockBinding;
  }

  public final ConstraintItemBinding getQuantityBinding() {
    return (ConstraintItemBinding) actionBinding;
  }

  public final LinearRowBinding getOfferBinding() {
    return (LinearRowBinding) ribbonBinding;
  }
}
