/*
 * Holds the views of one checkable row: inflate() builds the row from its layout, resolves the
 * check box, icon and title by ID and passes them with the root to the constructor, and getRoot()
 * returns the root whatever the variant. A missing child ends inflate() with an exception naming
 * its resource, so a binding that inflate() returns has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.errors.AppUtils;

public final class CheckableRowBinding implements ViewBinding {
  // Tells which layout this binding was created for.
  public final int variant;

  public final RelativeLayout rootLayout;

  public final CheckBox checkBox;

  public final ImageView iconView;

  public final RelativeLayout containerLayout;

  public final TextView titleText;

  public CheckableRowBinding(@NonNull RelativeLayout rootLayout, @NonNull CheckBox checkBox,
      @NonNull ImageView iconView, @NonNull RelativeLayout containerLayout,
      @NonNull TextView titleText, int variant) {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.iconView = iconView;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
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

  @NonNull
  public static CheckableRowBinding inflate(@NonNull LayoutInflater layoutInflater,
      @NonNull ViewGroup parent) {
    // Inflated unattached, so the caller adds the row to parent; parent still supplies the layout
    // params for the root.
    View root = layoutInflater.inflate(2131558631, parent, false);
    int id;
    // Each lookup first stores its ID in id, so a break leaves id on the missing view; if the
    // check box is found but the icon is not, the message names the icon's ID.
    missingId: {
      id = 2131362171;
      CheckBox checkBox = (CheckBox) AppUtils.findChildViewById(root, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362907;
      ImageView iconView = (ImageView) AppUtils.findChildViewById(root, id);
      if (iconView == null) {
        break missingId;
      }

      // The root doubles as containerLayout, so both fields point to one RelativeLayout.
      RelativeLayout containerLayout = (RelativeLayout) root;

      id = 2131365060;
      TextView titleText = (TextView) AppUtils.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      return new CheckableRowBinding((RelativeLayout) root, checkBox, iconView, containerLayout,
          titleText, 1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
