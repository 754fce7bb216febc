/*
 * Holds the views of a divider row. inflate loads the layout without attaching it, looks up five
 * required children by id in a fixed order, and wraps them with the root in a binding whose
 * variant is 1. The first child that is not found stops the lookups and raises a
 * NullPointerException naming that resource. getRoot() returns the same LinearLayout for any
 * variant.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * getRoot() returns rootLayout for every variant. inflate always creates variant 1, while direct
 * constructor calls may pass any value.
 */
public final class DividerItemBinding implements ViewBinding {
  // Records which factory created this binding; every variant has the same root.
  public final int variant;

  public final LinearLayout rootLayout;

  public final View dividerView;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final RelativeLayout container;

  public final TextView labelText;

  /**
   * Stores each argument as given, without checks; variant only labels the origin and accepts any
   * int.
   */
  public DividerItemBinding(LinearLayout rootLayout, View dividerView,
      ImageView firstIcon, ImageView secondIcon,
      RelativeLayout container, TextView labelText, int variant) {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.container = container;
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

  public static DividerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Passing false returns the layout's own root rather than parent, and the LinearLayout cast
    // below depends on that. parent, when not null, only supplies layout params, so the caller
    // must add the row itself.
    View root = inflater.inflate(2131558863, parent, false);
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. The
    // message below turns that id into a resource name.
    missingId: {
      id = 2131362310;
      View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131362768;
      ImageView firstIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131362769;
      ImageView secondIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131364060;
      RelativeLayout container = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }

      id = 2131365493;
      TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (labelText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException instead of the
      // missing-view message.
      return new DividerItemBinding((LinearLayout) root, dividerView, firstIcon, secondIcon,
          container, labelText, 1);
    }
    String resName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }
}
