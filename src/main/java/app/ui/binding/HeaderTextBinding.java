package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for a LinearLayout with one label. getRoot() returns rootLayout for every variant, so variant
 * only records the origin. It is 0 from bindHeader and 1 from bindCaption; other values come from
 * direct constructor calls.
 */
public final class HeaderTextBinding implements ViewBinding {
  // Records which factory created this binding; every variant has the same root.
  public final int variant;

  public final LinearLayout rootLayout;

  public final TextView labelText;

  // The load-more row reads its label as titleText.
  public final TextView titleText;

  public HeaderTextBinding(LinearLayout rootLayout, TextView labelText, int variant) {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.labelText = labelText;
    this.titleText = labelText;
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootLayout;
      case 1:
        return rootLayout;
      case 2:
        return rootLayout;
      case 3:
        return rootLayout;
      case 4:
        return rootLayout;
      default:
        return rootLayout;
    }
  }

  /**
   * Throws NullPointerException naming the missing label resource. rootView must be a LinearLayout
   * or the cast throws ClassCastException.
   */
  public static HeaderTextBinding bindHeader(View rootView) {
    int id;
    missingId: {
      id = 2131365441;
      TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new HeaderTextBinding((LinearLayout) rootView, labelText, 0);
    }
    String resName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }

  /** The "view more" footer of a product-rail list (layout item_home_tab_footer, HomeTabsAdapter). */
  public static HeaderTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(in.dmart.R.layout.item_home_tab_footer, parent, attachToParent);
    return new HeaderTextBinding((LinearLayout) rootView, (TextView) rootView.findViewById(in.dmart.R.id.home_tab_footer_text), 5);
  }

  /** The inventory label of the quick view sheet's header (bindHeader), as its binding task reads it. */
  public TextView getTvIndicator() {
    return labelText;
  }

  /** The header built by bindHeader holds no icon, so the inventory badge gets none. */
  public ImageView getIvIndicator() {
    return null;
  }

  /** The footer's label, as HomeTabsAdapter reads it. */
  public TextView getTvFooter() {
    return labelText;
  }

  public static HeaderTextBinding bindCaption(View rootView) {
    int id;
    missingId: {
      id = 2131365465;
      TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new HeaderTextBinding((LinearLayout) rootView, labelText, 1);
    }
    String resName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }
}
