/*
 * Wraps an already inflated sponsored product card for its view holder. The constructor takes the
 * card's views plus the bindings of its included layouts, and repacks those bindings into nested
 * holders, one field per role. The second constructor adapts the large card: it wraps that card's
 * unavailable button in a PairRowBinding, drops its extra text, and delegates to the first. Two
 * pairs of fields alias one view each: cardContainer is mainLayout and titleLabel is
 * maxQuantityText. sponsoredLabel is the one field found by searching rather than passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of the product card of the listing (layout item_product_list_sponsored_product, built by
 * ProductListAdapter), under the names ProductCardViewHolder2 reads. The included layouts are
 * exposed through small holders named after what they show.
 */
public final class LayoutItemBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the tree searched at construction to fill sponsoredLabel.
   */
  @NonNull
  public final RelativeLayout rootView;
  @NonNull
  public final RelativeLayout mainLayout;
  /**
   * The same object as mainLayout, assigned from the same argument, so work done through either
   * name acts on one layout.
   */
  @NonNull
  public final RelativeLayout cardContainer;
  @NonNull
  public final ImageView groceryTypeImage;
  @NonNull
  public final AddToCart addToCart;
  @NonNull
  public final InvTypeBadge invTypeBadge;
  @NonNull
  public final ActionButton unavailableButton;
  @NonNull
  public final QuantityStepper quantityStepper;
  @NonNull
  public final ActionButton notifyMeButton;
  @NonNull
  public final PromoStrip promoStrip;
  @NonNull
  public final ImageView saveForLaterView;
  @NonNull
  public final ShapeableImageView variantImage;
  @NonNull
  public final LinearLayout variantImageLayout;
  @NonNull
  public final LinearLayout tagsLayout;
  @NonNull
  public final LinearLayout saveForLaterButton;
  @NonNull
  public final LinearLayout variantTextLayout;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final TextView maxQuantityText;
  /**
   * Alias of maxQuantityText set from the same argument, so no separate view backs it.
   */
  @NonNull
  public final TextView titleLabel;
  @NonNull
  public final LinearLayout maxQuantityLayout;
  @NonNull
  public final TextView savingsText;
  @NonNull
  public final RelativeLayout savingsLayout;
  @NonNull
  public final TextView priceText;
  @NonNull
  public final TextView mrpText;
  @NonNull
  public final TextView discountText;
  @NonNull
  public final LinearLayout variantValueLayout;
  @NonNull
  public final RecyclerView badgeRecycler;
  @NonNull
  public final RecyclerView recyclerTop;
  @NonNull
  public final TextView variantText;
  @NonNull
  public final TextView recentlyBoughtText;
  @NonNull
  public final TextView shadesText;
  @NonNull
  public final TextView variantInfoText;
  @NonNull
  public final TextView shimmerG;
  /**
   * The only field without NonNull. It is filled by a findViewById on rootView rather than from an
   * argument, so it holds null when the card's tree has no view with that id.
   */
  public final TextView sponsoredLabel;

  /**
   * Views of the card's main layout are stored as passed. The included-layout bindings are not
   * kept themselves, only the views the nested holders take from them.
   */
  public LayoutItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView groceryTypeImage,
      @NonNull LinearItemBinding addToCart, @NonNull HeaderTextBinding invTypeBadge,
      @NonNull PairRowBinding unavailableButton, @NonNull ItemLayoutBinding quantityStepper,
      @NonNull LinearItemBinding notifyMeButton, @NonNull ConstraintItemBinding promoStrip,
      @NonNull ImageView saveForLaterView, @NonNull ShapeableImageView variantImage,
      @NonNull LinearLayout variantImageLayout, @NonNull LinearLayout tagsLayout,
      @NonNull LinearLayout saveForLaterButton, @NonNull LinearLayout variantTextLayout,
      @NonNull RelativeLayout mainLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView maxQuantityText, @NonNull LinearLayout maxQuantityLayout,
      @NonNull TextView savingsText, @NonNull RelativeLayout savingsLayout,
      @NonNull TextView priceText, @NonNull TextView mrpText, @NonNull TextView discountText,
      @NonNull LinearLayout variantValueLayout, @NonNull RecyclerView badgeRecycler,
      @NonNull RecyclerView recyclerTop, @NonNull TextView variantText,
      @NonNull TextView recentlyBoughtText, @NonNull TextView shadesText,
      @NonNull TextView variantInfoText, @NonNull TextView shimmerG) {
    this.rootView = rootView;
    this.groceryTypeImage = groceryTypeImage;
    // Only the add-to-cart binding's content layout and title are kept; its other views are not
    // reachable from this binding.
    this.addToCart = new AddToCart(addToCart.contentLayout, addToCart.titleText);
    this.invTypeBadge = new InvTypeBadge(invTypeBadge.labelText);
    // The unavailable button keeps just the pair row's rootView. Its icon and label slots are
    // null, so code reading buttonIcon or buttonLabel on it gets null.
    this.unavailableButton = new ActionButton(unavailableButton.rootView, null, null);
    // QuantityStepper receives the whole ItemLayoutBinding and casts its numbered views itself.
    this.quantityStepper = new QuantityStepper(quantityStepper);
    // Unlike unavailableButton, the notify-me button fills all three ActionButton slots: layout,
    // icon and title.
    this.notifyMeButton = new ActionButton(notifyMeButton.contentLayout, notifyMeButton.iconView,
        notifyMeButton.titleText);
    // Argument order is root, title, icon, matching PromoStrip's layout, text, icon parameters;
    // swapping the last two would not compile, since the types differ.
    this.promoStrip = new PromoStrip(promoStrip.root, promoStrip.titleText, promoStrip.iconView);
    this.saveForLaterView = saveForLaterView;
    this.variantImage = variantImage;
    this.variantImageLayout = variantImageLayout;
    this.tagsLayout = tagsLayout;
    this.saveForLaterButton = saveForLaterButton;
    this.variantTextLayout = variantTextLayout;
    this.mainLayout = mainLayout;
    this.cardContainer = mainLayout;
    this.scrollView = scrollView;
    this.maxQuantityText = maxQuantityText;
    // the "max N items" text is the one that shakes when the limit is hit
    this.titleLabel = maxQuantityText;
    this.maxQuantityLayout = maxQuantityLayout;
    this.savingsText = savingsText;
    this.savingsLayout = savingsLayout;
    this.priceText = priceText;
    this.mrpText = mrpText;
    this.discountText = discountText;
    this.variantValueLayout = variantValueLayout;
    this.badgeRecycler = badgeRecycler;
    this.recyclerTop = recyclerTop;
    this.variantText = variantText;
    this.recentlyBoughtText = recentlyBoughtText;
    this.shadesText = shadesText;
    this.variantInfoText = variantInfoText;
    this.shimmerG = shimmerG;
    // the label is required by the layout but not handed in by the adapter
    this.sponsoredLabel = rootView.findViewById(2131365477);
  }

  /**
   * The large sponsored card (ProductListAdapter type 15 with the new layout): the same card, whose
   * unavailable button is a LinearItemBinding and which holds one more text, unused by the bind.
   */
  public LayoutItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView groceryTypeImage,
      @NonNull LinearItemBinding addToCart, @NonNull HeaderTextBinding invTypeBadge,
      @NonNull LinearItemBinding unavailableButton, @NonNull ItemLayoutBinding quantityStepper,
      @NonNull LinearItemBinding notifyMeButton, @NonNull ConstraintItemBinding promoStrip,
      @NonNull ImageView saveForLaterView, @NonNull ShapeableImageView variantImage,
      @NonNull LinearLayout variantImageLayout, @NonNull LinearLayout tagsLayout,
      @NonNull LinearLayout saveForLaterButton, @NonNull LinearLayout variantTextLayout,
      @NonNull RelativeLayout mainLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView maxQuantityText, @NonNull LinearLayout maxQuantityLayout,
      @NonNull TextView savingsText, @NonNull RelativeLayout savingsLayout,
      @NonNull TextView priceText, @NonNull TextView mrpText, @NonNull TextView discountText,
      @NonNull LinearLayout variantValueLayout, @NonNull RecyclerView badgeRecycler,
      @NonNull RecyclerView recyclerTop, @NonNull TextView variantText,
      @NonNull TextView recentlyBoughtText, @NonNull TextView extraText, @NonNull TextView shadesText,
      @NonNull TextView variantInfoText, @NonNull TextView shimmerG) {
    // The large card's unavailable button is a LinearItemBinding. It is wrapped in a new
    // PairRowBinding built from its root twice and 0, and the first constructor keeps only that
    // wrapper's rootView. extraText is accepted but passed nowhere, so no field holds it.
    this(rootView, groceryTypeImage, addToCart, invTypeBadge,
        new PairRowBinding(unavailableButton.root, unavailableButton.root, 0), quantityStepper,
        notifyMeButton, promoStrip, saveForLaterView, variantImage, variantImageLayout, tagsLayout,
        saveForLaterButton, variantTextLayout, mainLayout, scrollView, maxQuantityText,
        maxQuantityLayout, savingsText, savingsLayout, priceText, mrpText, discountText,
        variantValueLayout, badgeRecycler, recyclerTop, variantText, recentlyBoughtText, shadesText,
        variantInfoText, shimmerG);
  }

  /**
   * Returns rootView, not mainLayout; the two come from separate arguments.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The add button and its "N Options" text. */
  public static final class AddToCart {
    /**
     * Filled from the included add-to-cart binding: its content layout becomes addButton and its
     * title text becomes optionsText.
     */
    public final LinearLayout addButton;
    public final TextView optionsText;

    /**
     * Package-private, as are the constructors of the other four nested holders, so only code in
     * this package builds them.
     */
    AddToCart(LinearLayout addButton, TextView optionsText) {
      this.addButton = addButton;
      this.optionsText = optionsText;
    }
  }

  /** The inventory type label. */
  public static final class InvTypeBadge {
    public final TextView invTypeText;

    /**
     * Takes only the label text of the HeaderTextBinding.
     */
    InvTypeBadge(TextView invTypeText) {
      this.invTypeText = invTypeText;
    }
  }

  /** A button row: the notify-me button (icon and label) or the unavailable button. */
  public static final class ActionButton {
    /**
     * buttonIcon and buttonLabel are null for the unavailable button and set for notify-me, as the
     * outer constructor passes them.
     */
    public final LinearLayout buttonLayout;
    public final ImageView buttonIcon;
    public final TextView buttonLabel;

    ActionButton(LinearLayout buttonLayout, ImageView buttonIcon, TextView buttonLabel) {
      this.buttonLayout = buttonLayout;
      this.buttonIcon = buttonIcon;
      this.buttonLabel = buttonLabel;
    }
  }

  /** The promotion strip. */
  public static final class PromoStrip {
    /**
     * A plain View, the included binding's root, so callers use only View methods on it without a
     * cast.
     */
    public final View promoLayout;
    public final TextView promoText;
    public final ImageView promoIcon;

    PromoStrip(View promoLayout, TextView promoText, ImageView promoIcon) {
      this.promoLayout = promoLayout;
      this.promoText = promoText;
      this.promoIcon = promoIcon;
    }
  }

  /** The quantity stepper (layout bound by ItemLayoutBinding.bind). */
  public static final class QuantityStepper {
    public final LinearLayout stepperLayout;
    public final RelativeLayout decreaseButton;
    public final ImageView decreaseIcon;
    public final TextView quantityText;
    public final ImageView increaseIcon;
    public final RelativeLayout increaseButton;

    /**
     * Each cast fixes one numbered view of ItemLayoutBinding to a role: firstView is the stepper,
     * secondView the decrease button and thirdView its icon, fourthView the quantity. The increase
     * side is reversed: fifthView is the icon and sixthView the button. A view of another type
     * throws ClassCastException while the card binding is being built.
     */
    QuantityStepper(ItemLayoutBinding binding) {
      this.stepperLayout = (LinearLayout) binding.firstView;
      this.decreaseButton = (RelativeLayout) binding.secondView;
      this.decreaseIcon = (ImageView) binding.thirdView;
      this.quantityText = (TextView) binding.fourthView;
      this.increaseIcon = (ImageView) binding.fifthView;
      this.increaseButton = (RelativeLayout) binding.sixthView;
    }
  }
}
