/*
 * Holds the views of an image row with three icons and a caption: the caller resolves each view
 * and passes it with a variant number, and getRoot() returns the root LinearLayout for any
 * variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageRowBinding implements ViewBinding {
  // Tells which layout this binding was created for.
  public final int variant;

  public final LinearLayout rootLayout;

  public final ImageView leadingIcon;

  public final ImageView trailingIcon;

  public final ImageView badgeIcon;

  public final LinearLayout detailLayout;

  public final TextView captionText;

  /**
   * Nothing is looked up or checked here; the fields keep the arguments as given, and captionText
   * and detailLayout are the views behind getChipText() and getChipLayout().
   */
  public ImageRowBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView leadingIcon,
      @NonNull ImageView trailingIcon, @NonNull ImageView badgeIcon,
      @NonNull LinearLayout detailLayout, @NonNull TextView captionText, int variant) {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.badgeIcon = badgeIcon;
    this.detailLayout = detailLayout;
    this.captionText = captionText;
  }

  // The suggestion chip (SuggestionChipAdapter) reads its label and its tap area under these names.
  public TextView getChipText() {
    return captionText;
  }

  public LinearLayout getChipLayout() {
    return detailLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Both cases and the default return rootLayout.
    switch (variant) {
      case 0:
      default:
      return rootLayout;
    
      case 1:
      return rootLayout;
    
    }
  }
}
