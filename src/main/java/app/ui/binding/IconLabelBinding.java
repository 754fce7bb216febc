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

  // The root under the name the holders read.
  public final LinearLayout root;

  public IconLabelBinding(LinearLayout rootLayout, ImageView iconImage,
      TextView labelText, int variant) {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.root = rootLayout;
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

  public static IconLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    View view = inflater.inflate(in.dmart.R.layout.item_icon_label, parent, false);
    return new IconLabelBinding((LinearLayout) view, (ImageView) BindingViews.required(view, in.dmart.R.id.icon_image),
        (TextView) BindingViews.required(view, in.dmart.R.id.label_text), 0);
  }
}
