/*
 * Binds a product card layout. inflate loads it without attaching it and checks each required
 * child by id in a fixed order. For included sections it checks only the section root and hands it
 * to that section's own binding factory. It stops at the first id it cannot find with a
 * NullPointerException naming it. Several ids are checked only to enforce the layout and are not
 * kept. The constructor just stores the views, and the getters return the same final fields under
 * the names different card holders read, so one view is often reachable by several names.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public final class FullItemBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final ImageView logoImage;

  public final LinearItemBinding firstBinding;

  public final HeaderTextBinding secondBinding;

  public final LinearItemBinding thirdBinding;

  public final HeaderTextBinding fourthBinding;

  public final ItemLayoutBinding fifthBinding;

  public final LinearItemBinding sixthBinding;

  public final LayoutBinding seventhBinding;

  public final ConstraintItemBinding eighthBinding;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ShapeableImageView productImage;

  public final RelativeLayout bannerContainer;

  public final LinearLayout cartRow;

  public final LinearLayout priceRow;

  public final LinearLayout detailRow;

  public final LinearLayout ratingRow;

  /**
   * When built by inflate this is the root LinearLayout itself, not a separate row, so a tag,
   * background or listener set on it applies to the whole card.
   */
  public final LinearLayout footerRow;

  /** The product card's tapped row, whose tag holds the card's position (ProductListPresenter sets it on footerRow). */
  public LinearLayout getImageContainer() {
    // Same view as getMainLayout; after inflate it is also getRoot().
    return footerRow;
  }

  public final TextView titleText;

  public final LinearLayout sectionRow;

  public final LinearRowBinding ribbonBinding;

  public final ImageView ribbonImage;

  public final LinearLayout leftRow;

  public final LinearLayout rightRow;

  public final RecyclerView firstList;

  public final RecyclerView secondList;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  public final TextView labelFive;

  /**
   * Stores every argument as given, without checks. inflate passes the root for both rootLayout
   * and footerRow.
   */
  public FullItemBinding(LinearLayout rootLayout, ImageView logoImage,
      LinearItemBinding firstBinding, HeaderTextBinding secondBinding,
      LinearItemBinding thirdBinding, HeaderTextBinding fourthBinding,
      ItemLayoutBinding fifthBinding, LinearItemBinding sixthBinding,
      LayoutBinding seventhBinding, ConstraintItemBinding eighthBinding,
      ImageView firstImage, ImageView secondImage,
      ShapeableImageView productImage, RelativeLayout bannerContainer,
      LinearLayout cartRow, LinearLayout priceRow,
      LinearLayout detailRow, LinearLayout ratingRow,
      LinearLayout footerRow, TextView titleText,
      LinearLayout sectionRow, LinearRowBinding ribbonBinding,
      ImageView ribbonImage, LinearLayout leftRow,
      LinearLayout rightRow, RecyclerView firstList,
      RecyclerView secondList, TextView labelOne, TextView labelTwo,
      TextView labelThree, TextView labelFour, TextView labelFive) {
    this.rootLayout = rootLayout;
    this.logoImage = logoImage;
    this.firstBinding = firstBinding;
    this.secondBinding = secondBinding;
    this.thirdBinding = thirdBinding;
    this.fourthBinding = fourthBinding;
    this.fifthBinding = fifthBinding;
    this.sixthBinding = sixthBinding;
    this.seventhBinding = seventhBinding;
    this.eighthBinding = eighthBinding;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.productImage = productImage;
    this.bannerContainer = bannerContainer;
    this.cartRow = cartRow;
    this.priceRow = priceRow;
    this.detailRow = detailRow;
    this.ratingRow = ratingRow;
    this.footerRow = footerRow;
    this.titleText = titleText;
    this.sectionRow = sectionRow;
    this.ribbonBinding = ribbonBinding;
    this.ribbonImage = ribbonImage;
    this.leftRow = leftRow;
    this.rightRow = rightRow;
    this.firstList = firstList;
    this.secondList = secondList;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /** The card itself (the root, also held as footerRow), under the name ProductCardHolder reads. */
  public final LinearLayout getMainLayout() {
    return footerRow;
  }

  /** The variant selector box whose background the holder sets. */
  public final RelativeLayout getBanner() {
    return bannerContainer;
  }

  /*
   * The same card under the names app.banner2.ProductCardViewHolder reads (a second version of
   * ProductCardHolder; both bind this layout).
   */
  public final View getRootView() {
    // Returns the same view as getRoot() and getCardRoot().
    return rootLayout;
  }

  public final TextView getBadgeView() {
    return labelThree;
  }

  public final LinearLayout getHeaderRow() {
    return cartRow;
  }

  public final LinearLayout getShippingRow() {
    return ratingRow;
  }

  public final TextView getFooter() {
    return labelTwo;
  }

  public final LinearLayout getContainer() {
    return rightRow;
  }

  public final TextView getGuideBody() {
    return labelFour;
  }

  public final TextView getSideBanner() {
    return labelFive;
  }

  /**
   * This getter and the four after it read views of the nested prices section (seventhBinding),
   * not fields of this class. They return whatever LayoutBinding.bindCards stored there.
   */
  public final TextView getBadge() {
    return seventhBinding.labelTextView;
  }

  public final TextView getSubtitleText() {
    return seventhBinding.subtitleView;
  }

  public final View getRatingBar() {
    return seventhBinding.savingsRow;
  }

  public final TextView getPriceText() {
    return seventhBinding.detailView;
  }

  public final TextView getDiscountText() {
    return seventhBinding.offLabelView;
  }

  public final ImageView getThumbnail() {
    return logoImage;
  }

  public final RecyclerView getSideRow() {
    return firstList;
  }

  /**
   * Returns the whole nested binding, not a view; callers reach the button through its fields.
   */
  public final ConstraintItemBinding getShareButton() {
    return eighthBinding;
  }

  public final TextView getAnimation() {
    return labelOne;
  }

  public final HeaderTextBinding getCardHost() {
    return secondBinding;
  }

  public final LinearItemBinding getActionButton() {
    return sixthBinding;
  }

  public final LinearItemBinding getChipHost() {
    return firstBinding;
  }

  public final LinearRowBinding getWishlistButton() {
    return ribbonBinding;
  }

  public final ItemLayoutBinding getIconAlt() {
    return fifthBinding;
  }

  public final LinearLayout getTagRow() {
    return sectionRow;
  }

  public final LinearLayout getStockRow() {
    return detailRow;
  }

  public final ImageView getIcon() {
    return secondImage;
  }

  /**
   * getScrollArea and getBottomBar both return secondList; redirecting one of them leaves the
   * other on secondList.
   */
  public final RecyclerView getScrollArea() {
    return secondList;
  }

  public final RecyclerView getBottomBar() {
    return secondList;
  }

  /**
   * Same RelativeLayout as getBanner.
   */
  public final RelativeLayout getCardLayout() {
    return bannerContainer;
  }

  /** The card root, whose context the image click uses. */
  public final LinearLayout getCardRoot() {
    return rootLayout;
  }

  /** The quantity stepper (shaken when the maximum is reached). */
  public final View getStepperLayout() {
    // Casts firstView of the nested stepper section to View. getQuantityView returns that
    // section's getRoot() instead.
    return (View) fifthBinding.firstView;
  }

  /** The image pager's indicator dots. */
  public final LinearLayout getIndicatorLayout() {
    return leftRow;
  }

  /** The row of product tags (held as priceRow). */
  public final LinearLayout getSkuInfoLayout() {
    return priceRow;
  }

  /** Without a parent (the PLP v2 list widget adds the card itself). */
  public static FullItemBinding inflate(LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no LayoutParams for the root, so the layout's own
    // width and height take effect only once the adding code supplies params.
    return inflate(inflater, null);
  }

  public static FullItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // attachToRoot false makes inflate return the layout root rather than parent; the LinearLayout
    // cast further down relies on this.
    View root = inflater.inflate(2131558859, parent, false);
    int id;
    // Each step sets id before its lookup, so after a break id names the failing view for the
    // message at the end.
    missingId: {
      id = 2131362760;
      ImageView logoImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (logoImage == null) {
        break missingId;
      }

      // Required by the layout but not kept in the binding.
      id = 2131362679;
      if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131362787;
      View firstBindingView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (firstBindingView == null) {
        break missingId;
      }
      // Only the included section's root is checked here; finding its children is left to
      // LinearItemBinding.bind.
      LinearItemBinding firstBinding = LinearItemBinding.bind(firstBindingView);

      id = 2131362788;
      View secondBindingView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (secondBindingView == null) {
        break missingId;
      }
      // HeaderTextBinding is built here by bindHeader, which looks up a different label id from
      // bindCaption (used for the fourth section) and sets variant 0 instead of 1.
      HeaderTextBinding secondBinding = HeaderTextBinding.bindHeader(secondBindingView);

      id = 2131362790;
      View thirdBindingView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (thirdBindingView == null) {
        break missingId;
      }
      // The first, third and sixth sections all become LinearItemBinding but through three
      // different factories (bind, bindWithIcon, bindWithTitle).
      LinearItemBinding thirdBinding = LinearItemBinding.bindWithIcon(thirdBindingView);

      id = 2131362791;
      View fourthBindingView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (fourthBindingView == null) {
        break missingId;
      }
      HeaderTextBinding fourthBinding = HeaderTextBinding.bindCaption(fourthBindingView);

      id = 2131362792;
      View fifthBindingView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (fifthBindingView == null) {
        break missingId;
      }
      ItemLayoutBinding fifthBinding = ItemLayoutBinding.bind(fifthBindingView);

      id = 2131362795;
      View sixthBindingView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (sixthBindingView == null) {
        break missingId;
      }
      LinearItemBinding sixthBinding = LinearItemBinding.bindWithTitle(sixthBindingView);

      id = 2131362797;
      View seventhBindingView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (seventhBindingView == null) {
        break missingId;
      }
      // getBadge, getSubtitleText, getRatingBar, getPriceText and getDiscountText all read from
      // this nested binding.
      LayoutBinding seventhBinding = LayoutBinding.bindCards(seventhBindingView);

      id = 2131362798;
      View eighthBindingView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (eighthBindingView == null) {
        break missingId;
      }
      ConstraintItemBinding eighthBinding = ConstraintItemBinding.bindSecondary(eighthBindingView);

      id = 2131363003;
      ImageView firstImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131363007;
      ImageView secondImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363083;
      ShapeableImageView productImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (productImage == null) {
        break missingId;
      }

      id = 2131363178;
      RelativeLayout bannerContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // This id and the next two are checked only so that a layout without them fails here; their
      // views are dropped.
      id = 2131363203;
      if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131363217;
      if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131363219;
      if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131363284;
      LinearLayout cartRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (cartRow == null) {
        break missingId;
      }

      // The lookups do not run in ascending id order: priceRow's id is checked before detailRow's
      // smaller one, so when both are absent the message names priceRow's resource.
      id = 2131363526;
      LinearLayout priceRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (priceRow == null) {
        break missingId;
      }

      id = 2131363419;
      LinearLayout detailRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (detailRow == null) {
        break missingId;
      }

      id = 2131363503;
      LinearLayout ratingRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (ratingRow == null) {
        break missingId;
      }

      // The cast comes before the remaining lookups. A root that is not a LinearLayout throws a
      // ClassCastException here, even if a later child is absent.
      LinearLayout rootLayout = (LinearLayout) root;

      id = 2131363817;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363883;
      LinearLayout sectionRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (sectionRow == null) {
        break missingId;
      }

      id = 2131363922;
      View ribbonBindingView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (ribbonBindingView == null) {
        break missingId;
      }
      LinearRowBinding ribbonBinding = LinearRowBinding.bind(ribbonBindingView);

      id = 2131363923;
      ImageView ribbonImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (ribbonImage == null) {
        break missingId;
      }

      id = 2131363956;
      LinearLayout leftRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (leftRow == null) {
        break missingId;
      }

      id = 2131364055;
      LinearLayout rightRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (rightRow == null) {
        break missingId;
      }

      // Checked for presence only; the RelativeLayout is not kept.
      id = 2131364056;
      if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131364230;
      RecyclerView firstList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (firstList == null) {
        break missingId;
      }

      id = 2131364232;
      RecyclerView secondList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (secondList == null) {
        break missingId;
      }

      id = 2131364974;
      TextView labelOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131365125;
      TextView labelTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131365464;
      TextView labelThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131365466;
      TextView labelFour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131365467;
      TextView labelFive = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (labelFive == null) {
        break missingId;
      }

      // The last required id is checked but not kept, so a layout without it still fails
      // inflation.
      id = 2131365477;
      if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      // rootLayout is passed twice, as the root and as footerRow. So getMainLayout,
      // getImageContainer, getRootView and getCardRoot all return one view.
      return new FullItemBinding(rootLayout, logoImage, firstBinding, secondBinding, thirdBinding, fourthBinding, fifthBinding, sixthBinding, seventhBinding, eighthBinding, firstImage, secondImage, productImage, bannerContainer, cartRow, priceRow, detailRow, ratingRow, rootLayout, titleText, sectionRow, ribbonBinding, ribbonImage, leftRow, rightRow, firstList, secondList, labelOne, labelTwo, labelThree, labelFour, labelFive);
    }
    // Reached only after a break, since every success path returns inside the block. It resolves
    // the failing id to its full resource name for the message.
    String resName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }

  /** The quantity stepper, which shakes at the maximum quantity (ClickHandler kind 20). */
  public final View getQuantityView() {
    // Returns the root of the nested stepper section, while getStepperLayout returns that
    // section's firstView.
    return fifthBinding.getRoot();
  }
}
