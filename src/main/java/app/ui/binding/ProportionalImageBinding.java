/*
 * Binds a banner row made of a proportional image and a placeholder icon. inflate checks the two
 * image ids in order and fails with a NullPointerException naming the first one it cannot find.
 * The root is stored as both rootLayout and container, so after inflate getRoot() and container
 * are the same RelativeLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import in.dmart.ui.ProportionalImageView;

public final class ProportionalImageBinding implements ViewBinding {
  public final RelativeLayout rootLayout;

  public final ProportionalImageView bannerImage;

  public final ImageView iconImage;

  /**
   * Same object as rootLayout when built by inflate; a direct constructor call may pass another
   * layout.
   */
  public final RelativeLayout container;

  public ProportionalImageBinding(RelativeLayout rootLayout,
      ProportionalImageView bannerImage, ImageView iconImage,
      RelativeLayout container) {
    this.rootLayout = rootLayout;
    this.bannerImage = bannerImage;
    this.iconImage = iconImage;
    this.container = container;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /** The banner image of a listing banner row (BannerImageToggle). */
  public final ProportionalImageView getImgListitemPlpBanners() {
    return bannerImage;
  }

  /** The placeholder shown until the banner image loads, or when it fails. */
  public final ImageView getImgListitemPlpBannersPlaceholder() {
    return iconImage;
  }

  /** Without a parent (the PLP v2 list widget adds the row itself). */
  public static ProportionalImageBinding inflate(LayoutInflater inflater) {
    // With a null parent nothing is attached and the root gets no LayoutParams; the caller adds
    // the row and sets its size.
    return inflate(inflater, null);
  }

  public static ProportionalImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(2131558858, parent, false);
    int id;
    // id is set before each lookup, so after a break it holds the failing id, which the message
    // below reports by resource name.
    missingId: {
      id = 2131362758;
      ProportionalImageView bannerImage = (ProportionalImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = 2131362759;
      ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (iconImage == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException rather than
      // the missing-view message.
      return new ProportionalImageBinding((RelativeLayout) root, bannerImage, iconImage,
          (RelativeLayout) root);
    }
    String resName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }
}
