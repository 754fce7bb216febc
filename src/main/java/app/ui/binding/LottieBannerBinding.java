/*
 * Binds a banner made of a Lottie animation, an icon, a proportional image and a content row.
 * inflate always inflates with no parent and checks five ids in order, keeping four. It builds the
 * binding through the first constructor, so the variant is 0. The second constructor takes the
 * same views in another argument order and sets variant 1. getRoot() returns the RelativeLayout
 * root for either variant and is typed RelativeLayout, so callers need no cast.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

import in.dmart.ui.ProportionalImageView;

/**
 * Both constructors set the same fields in a different argument order. Variant is 0 for the first
 * and 1 for the second, and getRoot() ignores it.
 */
public final class LottieBannerBinding implements ViewBinding {
  // Records which constructor created this binding; every variant has the same root.
  public final int variant;

  public final RelativeLayout rootLayout;

  public final LottieAnimationView animation;

  public final ImageView iconImage;

  public final ProportionalImageView bannerImage;

  public final LinearLayout contentLayout;

  /**
   * Arguments run root, animation, icon, banner image, content. The other constructor takes
   * content first, so positional callers must match the one they call.
   */
  public LottieBannerBinding(RelativeLayout rootLayout,
      LottieAnimationView animation, ImageView iconImage,
      ProportionalImageView bannerImage, LinearLayout contentLayout) {
    this.variant = 0;
    this.rootLayout = rootLayout;
    this.animation = animation;
    this.iconImage = iconImage;
    this.bannerImage = bannerImage;
    this.contentLayout = contentLayout;
  }

  @Override
  public final RelativeLayout getRoot() {
    switch (variant) {
      case 0:
        return rootLayout;
      default:
        return rootLayout;
    }
  }

  public static LottieBannerBinding inflate(LayoutInflater inflater) {
    // With a null parent nothing is attached and the root gets no LayoutParams; the caller adds
    // the banner and sets its size.
    View root = inflater.inflate(2131558521, null, false);
    int id;
    // id is updated before each lookup, so after a break it holds the id that was not found; the
    // exception below reports it by resource name.
    missingId: {
      id = 2131361949;
      LottieAnimationView animation = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (animation == null) {
        break missingId;
      }

      id = 2131362743;
      ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362745;
      ProportionalImageView bannerImage = (ProportionalImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (bannerImage == null) {
        break missingId;
      }

      // Required by the layout but not kept in the binding.
      id = 2131362628;
      if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131363674;
      LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException rather than
      // the missing-view message.
      return new LottieBannerBinding((RelativeLayout) root, animation, iconImage, bannerImage, contentLayout);
    }
    String resName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }

  /**
   * Assigns the same five fields as the first constructor, only in a different argument order.
   */
  public LottieBannerBinding(RelativeLayout rootLayout,
      LinearLayout contentLayout, ProportionalImageView bannerImage,
      LottieAnimationView animation, ImageView iconImage) {
    this.variant = 1;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.bannerImage = bannerImage;
    this.animation = animation;
    this.iconImage = iconImage;
  }
}
