/*
 * Binds an image-and-title row. inflate requires the photo and title ids and passes the root
 * LinearLayout as both rootLayout and contentRow, so after inflate getContainer() and getRoot()
 * return the same view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImageBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final ShapeableImageView photo;

  /**
   * The root itself when built by inflate; a direct constructor call may pass a separate row.
   */
  public final LinearLayout contentRow;

  public final TextView titleText;

  public ShapeImageBinding(LinearLayout rootLayout, ShapeableImageView photo,
      LinearLayout contentRow, TextView titleText) {
    this.rootLayout = rootLayout;
    this.photo = photo;
    this.contentRow = contentRow;
    this.titleText = titleText;
  }

  /** The row that holds the image and the title, under the name the category rows read it by. */
  public LinearLayout getContainer() {
    return contentRow;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ShapeImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // attachToRoot false returns the layout root rather than parent, which the LinearLayout casts
    // below need. The caller adds the row.
    View root = inflater.inflate(2131558526, parent, false);
    int id;
    missingId: {
      id = 2131362922;
      ShapeableImageView photo = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (photo == null) {
        break missingId;
      }

      id = 2131365103;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // root is passed twice, as rootLayout and as contentRow. A non-LinearLayout root throws a
      // ClassCastException here.
      return new ShapeImageBinding((LinearLayout) root, photo, (LinearLayout) root, titleText);
    }
    String resName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }
}
