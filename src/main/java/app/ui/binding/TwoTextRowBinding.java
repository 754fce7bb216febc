package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Row binding with two icons and two texts under a content layout. The caller supplies the
 * variant.
 */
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
    // Any variant, with or without a case, returns rootLayout.
    switch (variant) {
      case 0:
      default:
      return rootLayout;
    
      case 1:
      return rootLayout;
    
    }
  }
}
