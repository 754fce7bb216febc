package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Only the constructor creates this binding, so variant is whatever the caller passes. getRoot() returns
 * rootLayout regardless.
 */
public final class IconLabelBinding implements ViewBinding {
  // Records which caller created this binding; every variant has the same root.
  public final int variant;

  public final LinearLayout rootLayout;

  public final ImageView iconImage;

  public final TextView labelText;

  public IconLabelBinding(LinearLayout rootLayout, ImageView iconImage,
      TextView labelText, int variant) {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootLayout;
      default:
        return rootLayout;
    }
  }
}
