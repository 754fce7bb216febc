/*
 * Holds the views of several single-label row layouts: bind() and bindWithTitle() take an already
 * inflated row, resolve its children by ID and build the binding with a fixed variant, while the
 * second constructor serves rows that also carry three icons and fixes the variant at 4. In every
 * variant the root LinearLayout is the root, and the label is reached as labelText, getLabel() or
 * getOfferText().
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.errors.AppUtils;

public final class LinearRowBinding implements ViewBinding {
  // Tells which layout this binding was created for.
  public final int variant;

  public final LinearLayout rootLayout;

  public final LinearLayout secondaryLayout;

  public final TextView labelText;

  public LinearRowBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout secondaryLayout,
      @NonNull TextView labelText, int variant) {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.secondaryLayout = secondaryLayout;
    this.labelText = labelText;
  }

  public LinearRowBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView arrowIcon,
      @NonNull ImageView badgeIcon, @NonNull ImageView iconView,
      @NonNull LinearLayout secondaryLayout, @NonNull TextView labelText) {
    this.variant = 4;
    this.rootLayout = rootLayout;
    this.secondaryLayout = secondaryLayout;
    this.labelText = labelText;
  }

  /** The label, under the name the chip group binder reads it by. */
  public TextView getLabel() {
    return labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Cases 0 to 7 and the default all return rootLayout, so the variant never changes the result.
    switch (variant) {
      case 0:
      default:
      return rootLayout;
    
      case 1:
      return rootLayout;
    
      case 2:
      return rootLayout;
    
      case 3:
      return rootLayout;
    
      case 4:
      return rootLayout;
    
      case 5:
      return rootLayout;
    
      case 6:
      return rootLayout;
    
      case 7:
      return rootLayout;
    
    }
  }

  @NonNull
  public static LinearRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast throws ClassCastException unless the root is a LinearLayout; that one object
      // fills both rootLayout and secondaryLayout, and id names the label if its lookup fails.
      LinearLayout rootGroup = (LinearLayout) rootView;
      id = 2131365460;
      TextView labelText = (TextView) AppUtils.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      return new LinearRowBinding(rootGroup, rootGroup, labelText, 2);
        }
      
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LinearRowBinding bindWithTitle(@NonNull View rootView) {
    int id;
    missingId: {
      // All three children must be found, in this order, or the throw names the first missing ID;
      // priceText becomes the label, the root again fills both layout fields, and the variant is
      // 5.
      LinearLayout rootGroup = (LinearLayout) rootView;
      id = 2131363334;
      LinearLayout guidelineEnd = (LinearLayout) AppUtils.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }
      id = 2131364625;
      TextView priceText = (TextView) AppUtils.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = 2131365440;
      TextView ratingText = (TextView) AppUtils.findChildViewById(rootView, id);
      if (ratingText == null) {break missingId;
      }
      return new LinearRowBinding(rootGroup, rootGroup, priceText, 5);
        }
      
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The offer row of the sponsored card and its text. */
  public LinearLayout getOfferLayout() {
    // Returns the row root, which both bind methods also store as secondaryLayout.
    return rootLayout;
  }

  public TextView getOfferText() {
    return labelText;
  }
}
