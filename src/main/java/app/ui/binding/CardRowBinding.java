/*
 * Holds the views of one of three layouts that share this class. Each constructor sets its own
 * variant (2, 1 or 0) and fills every field, so a caller picks a layout by choosing the
 * constructor whose parameter types match the inflated views. getRoot then reads variant to decide
 * which field is the root. Many fields are typed Object or View because the same slot holds
 * different classes in different variants, so code that reads them has to know the variant before
 * it casts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class CardRowBinding implements ViewBinding {
  // Selects which of the merged layouts this binding was created for.
  public final int variant;
  public final LinearLayout headerRow;
  public final ImageView leftIcon;
  /**
   * Holds a nested LayoutBinding in variant 2, a plain View in variant 1 and a RelativeLayout in
   * variant 0, so any cast must follow variant.
   */
  public final Object tagHolder;
  public final ImageView rightIcon;
  public final ImageView thumbnail;
  public final View actionRow;
  public final LinearLayout bodyRow;
  public final RelativeLayout topPanel;
  public final View leftPanel;
  public final View centerPanel;
  public final View rightPanel;
  /**
   * The five button fields differ most across variants. buttonOne is a HeaderTextBinding in
   * variant 2, a ConstraintLayout in variant 1 and a Button in variant 0. Only variant 0 stores
   * Buttons in all five.
   */
  public final Object buttonOne;
  public final Object buttonTwo;
  public final Object buttonThree;
  public final Object buttonFour;
  public final Object buttonFive;
  public final RelativeLayout bottomPanel;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView captionText;
  public final View footerRow;

  /**
   * Variant 2: several slots take nested bindings rather than views, actionRow takes a
   * ShapeableImageView and footerRow takes a TextView.
   */
  public CardRowBinding(final LinearLayout headerRow, final ImageView leftIcon,
      final LayoutBinding tagHolder, final ImageView rightIcon, final ImageView thumbnail,
      final ShapeableImageView actionRow, final LinearLayout bodyRow, final RelativeLayout topPanel,
      final LinearLayout leftPanel, final LinearLayout centerPanel,
      final LinearLayout rightPanel, final HeaderTextBinding buttonOne,
      final LinearItemBinding buttonTwo, final LinearItemBinding buttonThree,
      final LinearRowBinding buttonFour, final HeaderTextBinding buttonFive,
      final RelativeLayout bottomPanel, final TextView titleText, final TextView subtitleText,
      final TextView captionText, final TextView footerRow) {
    // The variant is fixed here rather than passed in, so getRoot's default branch, which returns
    // headerRow, always applies to this layout.
    this.variant = 2;
    this.headerRow = headerRow;
    this.leftIcon = leftIcon;
    this.tagHolder = tagHolder;
    this.rightIcon = rightIcon;
    this.thumbnail = thumbnail;
    this.actionRow = actionRow;
    this.bodyRow = bodyRow;
    this.topPanel = topPanel;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.buttonFive = buttonFive;
    this.bottomPanel = bottomPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.footerRow = footerRow;
  }

  /**
   * Variant 1: the root is the LinearLayout headerRow, and the button and panel slots take a
   * ConstraintLayout, a RecyclerView and text views.
   */
  public CardRowBinding(final LinearLayout headerRow, final TextView titleText,
      final TextView subtitleText, final TextView captionText, final View tagHolder,
      final RelativeLayout topPanel, final RelativeLayout bottomPanel, final ImageView leftIcon,
      final ImageView rightIcon, final ImageView thumbnail, final ImageView actionRow,
      final LinearLayout bodyRow, final ConstraintLayout buttonOne,
      final RecyclerView buttonTwo, final TextView buttonThree, final TextView buttonFour,
      final TextView buttonFive, final TextView leftPanel, final TextView centerPanel,
      final TextView rightPanel, final TextView footerRow) {
    this.variant = 1;
    this.headerRow = headerRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.tagHolder = tagHolder;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.thumbnail = thumbnail;
    this.actionRow = actionRow;
    this.bodyRow = bodyRow;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.buttonFive = buttonFive;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.footerRow = footerRow;
  }

  /**
   * Variant 0: parameters come in a different order from the field declarations, so arguments must
   * follow these parameter names. The root is the RelativeLayout topPanel.
   */
  public CardRowBinding(final RelativeLayout topPanel, final Button buttonOne,
      final TextView titleText, final Button buttonTwo, final Button ratingBar,
      final TextView subtitleText, final TextView captionText, final Button buttonThree,
      final Button buttonFour, final Button buttonFive, final ImageView leftIcon,
      final ImageView rightIcon, final ImageView thumbnail, final RelativeLayout bottomPanel,
      final RelativeLayout tagHolder, final RelativeLayout actionRow, final LinearLayout headerRow,
      final LinearLayout bodyRow, final LinearLayout leftPanel, final LinearLayout centerPanel,
      final LinearLayout rightPanel, final LinearLayout footerRow) {
    this.variant = 0;
    this.topPanel = topPanel;
    this.buttonOne = buttonOne;
    this.titleText = titleText;
    this.buttonTwo = buttonTwo;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.buttonFive = buttonFive;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.thumbnail = thumbnail;
    this.bottomPanel = bottomPanel;
    this.tagHolder = tagHolder;
    this.actionRow = actionRow;
    this.headerRow = headerRow;
    this.bodyRow = bodyRow;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.footerRow = footerRow;
  }

  @Override
  public View getRoot() {
    // Variant 0 returns topPanel, the RelativeLayout its constructor takes first. Every other
    // value, including 1 and 2, returns headerRow.
    switch (this.variant) {
      case 0:
        return this.topPanel;
      case 1:
        return this.headerRow;
      default:
        return this.headerRow;
    }
  }
}
