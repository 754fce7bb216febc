/*
 * Holds every view of a product card in one set of fields, filled by one of two constructors that
 * record themselves as variant 0 or 1; getRoot() returns headerLayout in both. No view is looked
 * up here, so the caller resolves each child and passes it in. The two constructors put different
 * view classes into the fields typed View, so code that reads such a field as a concrete class has
 * to check variant first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import in.dmart.ui.ProportionalImageView;

public final class ProductCardBinding3 implements ViewBinding {
  // Tells which constructor built this binding.
  public final int variant;

  /**
   * The root for both variants, as getRoot() shows.
   */
  public final LinearLayout headerLayout;

  public final RelativeLayout contentLayout;

  public final LinearLayout footerLayout;

  /**
   * A plain View in both constructors, taken from the last argument of the variant 0 constructor.
   */
  public final View dividerView;

  /**
   * A ConstraintLayout from the variant 0 constructor, any View from variant 1.
   */
  public final View actionView;

  public final RelativeLayout toolbar;

  /**
   * A ConstraintLayout under variant 0, the EditText passed as actionText under variant 1.
   */
  public final View searchField;

  /**
   * A ConstraintLayout under variant 0, a ProportionalImageView under variant 1.
   */
  public final View imageOverlay;

  public final ImageView thumbnail;

  public final ImageView badgeIcon;

  public final ImageView arrowIcon;

  public final ImageView closeIcon;

  /**
   * A TextView under variant 0, an ImageView under variant 1.
   */
  public final View separatorView;

  public final LinearLayout listContainer;

  public final LinearLayout buttonRow;

  public final LinearLayout priceRow;

  /**
   * A TextView under variant 0, a LinearProgressIndicator under variant 1.
   */
  public final View progressBar;

  /**
   * A ConstraintLayout in both variants; the variant 0 constructor takes it second, right after
   * headerLayout.
   */
  public final ConstraintLayout cardLayout;

  /**
   * A TextView under variant 0, a LinearLayout under variant 1; guidelineEnd follows the same
   * rule.
   */
  public final View guideline;

  public final View guidelineEnd;

  public final RecyclerView primaryList;

  public final RecyclerView secondaryList;

  /**
   * A TextView under variant 0, a RecyclerView under variant 1.
   */
  public final View emptyStateView;

  /**
   * A TextView under variant 0, a RelativeLayout under variant 1.
   */
  public final View bottomBar;

  /**
   * A TextView under variant 0, a LinearLayout under variant 1.
   */
  public final View sideBar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final TextView originalPriceText;

  public final TextView discountText;

  public final TextView ratingText;

  public final TextView quantityText;

  public final TextView descriptionText;

  public final TextView brandText;

  public final TextView deliveryText;

  public final TextView sellerText;

  /**
   * A TextView under variant 0, any View under variant 1.
   */
  public final View shadowView;

  /**
   * The variant 0 constructor takes its views in a different order from the variant 1 one, with
   * the TextViews for the View-typed fields near the end and dividerView last; it assigns every
   * field from its arguments.
   */
  public ProductCardBinding3(@NonNull LinearLayout headerLayout,
      @NonNull ConstraintLayout cardLayout, @NonNull ConstraintLayout actionView,
      @NonNull ConstraintLayout searchField, @NonNull ConstraintLayout imageOverlay,
      @NonNull ImageView thumbnail, @NonNull ImageView badgeIcon, @NonNull ImageView arrowIcon,
      @NonNull ImageView closeIcon, @NonNull LinearLayout footerLayout,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout listContainer,
      @NonNull LinearLayout buttonRow, @NonNull LinearLayout priceRow,
      @NonNull RelativeLayout toolbar, @NonNull RecyclerView primaryList,
      @NonNull RecyclerView secondaryList, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView priceText,
      @NonNull TextView originalPriceText, @NonNull TextView discountText,
      @NonNull TextView ratingText, @NonNull TextView quantityText,
      @NonNull TextView descriptionText, @NonNull TextView brandText,
      @NonNull TextView deliveryText, @NonNull TextView sellerText,
      @NonNull TextView separatorView, @NonNull TextView progressBar,
      @NonNull TextView guideline, @NonNull TextView guidelineEnd,
      @NonNull TextView emptyStateView, @NonNull TextView bottomBar,
      @NonNull TextView sideBar, @NonNull TextView shadowView, @NonNull View dividerView) {
    this.variant = 0;
    this.headerLayout = headerLayout;
    this.shadowView = shadowView;
    this.dividerView = dividerView;
    this.cardLayout = cardLayout;
    this.actionView = actionView;
    this.searchField = searchField;
    this.imageOverlay = imageOverlay;
    this.thumbnail = thumbnail;
    this.badgeIcon = badgeIcon;
    this.arrowIcon = arrowIcon;
    this.closeIcon = closeIcon;
    this.footerLayout = footerLayout;
    this.separatorView = separatorView;
    this.contentLayout = contentLayout;
    this.listContainer = listContainer;
    this.buttonRow = buttonRow;
    this.priceRow = priceRow;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.ratingText = ratingText;
    this.quantityText = quantityText;
    this.descriptionText = descriptionText;
    this.brandText = brandText;
    this.deliveryText = deliveryText;
    this.sellerText = sellerText;
    this.guideline = guideline;
    this.guidelineEnd = guidelineEnd;
    this.emptyStateView = emptyStateView;
    this.bottomBar = bottomBar;
    this.sideBar = sideBar;
  }

  /**
   * The variant 1 constructor follows field order more closely; its EditText parameter is named
   * actionText and goes into searchField, not actionView.
   */
  public ProductCardBinding3(@NonNull LinearLayout headerLayout,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout footerLayout,
      @NonNull View dividerView, @NonNull View actionView, @NonNull RelativeLayout toolbar,
      @NonNull EditText actionText, @NonNull ProportionalImageView imageOverlay,
      @NonNull ImageView thumbnail, @NonNull ImageView badgeIcon, @NonNull ImageView arrowIcon,
      @NonNull ImageView closeIcon, @NonNull ImageView separatorView,
      @NonNull LinearLayout listContainer, @NonNull LinearLayout buttonRow,
      @NonNull LinearLayout priceRow, @NonNull LinearProgressIndicator progressBar,
      @NonNull ConstraintLayout cardLayout, @NonNull LinearLayout guideline,
      @NonNull LinearLayout guidelineEnd, @NonNull RecyclerView primaryList,
      @NonNull RecyclerView secondaryList, @NonNull RecyclerView emptyStateView,
      @NonNull RelativeLayout bottomBar, @NonNull LinearLayout sideBar,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView priceText, @NonNull TextView originalPriceText,
      @NonNull TextView discountText, @NonNull TextView ratingText,
      @NonNull TextView quantityText, @NonNull TextView descriptionText,
      @NonNull TextView brandText, @NonNull TextView deliveryText,
      @NonNull TextView sellerText, @NonNull View shadowView) {
    this.variant = 1;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.dividerView = dividerView;
    this.actionView = actionView;
    this.toolbar = toolbar;
    this.searchField = actionText;
    this.imageOverlay = imageOverlay;
    this.thumbnail = thumbnail;
    this.badgeIcon = badgeIcon;
    this.arrowIcon = arrowIcon;
    this.closeIcon = closeIcon;
    this.separatorView = separatorView;
    this.listContainer = listContainer;
    this.buttonRow = buttonRow;
    this.priceRow = priceRow;
    this.progressBar = progressBar;
    this.cardLayout = cardLayout;
    this.guideline = guideline;
    this.guidelineEnd = guidelineEnd;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.emptyStateView = emptyStateView;
    this.bottomBar = bottomBar;
    this.sideBar = sideBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.ratingText = ratingText;
    this.quantityText = quantityText;
    this.descriptionText = descriptionText;
    this.brandText = brandText;
    this.deliveryText = deliveryText;
    this.sellerText = sellerText;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Both cases and the default return headerLayout, so the root does not depend on the variant.
    switch (variant) {
      case 0:
      default:
      return headerLayout;
    
      case 1:
      return headerLayout;
    
    }
  }
}
