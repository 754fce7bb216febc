/*
 * Holds the views of a two-text row with two icons: inflate() builds the row from its layout and
 * hands it to bind(), which looks the five children up by ID and builds the binding with variant
 * 0, and getRoot() returns the root LinearLayout for any variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import in.dmart.R;

public final class TwoTextRowBinding implements ViewBinding {
  // Tells which layout this binding was created for.
  public final int variant;

  public final LinearLayout rootLayout;

  public final ImageView leadingIcon;

  public final ImageView trailingIcon;

  public final LinearLayout contentLayout;

  public final TextView primaryText;

  public final TextView secondaryText;

  public TwoTextRowBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView leadingIcon,
      @NonNull ImageView trailingIcon, @NonNull LinearLayout contentLayout,
      @NonNull TextView primaryText, @NonNull TextView secondaryText, int variant) {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.contentLayout = contentLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (variant) {
      case 0:
      default:
      return rootLayout;
    
      case 1:
      return rootLayout;
    
    }
  }

  /** The chip row of the home chips widget (ChipAdapter), layout item_two_text_row. */
  @NonNull
  public static TwoTextRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when attachToParent is true, so that case needs a
    // non-null parent or addView throws NullPointerException.
    View view = inflater.inflate(R.layout.item_two_text_row, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static TwoTextRowBinding bind(@NonNull View view) {
    // findViewById returns null for an ID it cannot find and nothing here checks, so a missing
    // child leaves a null field instead of throwing; the root must be a LinearLayout or the cast
    // fails.
    return new TwoTextRowBinding((LinearLayout) view, view.findViewById(R.id.two_text_row_leading_icon),
        view.findViewById(R.id.two_text_row_trailing_icon), view.findViewById(R.id.two_text_row_content),
        view.findViewById(R.id.two_text_row_primary_text), view.findViewById(R.id.two_text_row_secondary_text), 0);
  }
}
