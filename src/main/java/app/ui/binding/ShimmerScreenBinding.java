/*
 * Holds direct references to a layout's coordinator root, its scroller, two column layouts, a logo
 * image and a shimmer view. Two constructors fill the same six fields and differ only in parameter
 * order, and that order records variant 0 or 1. getRoot returns rootView either way.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerScreenBinding implements ViewBinding {
  // which of the layouts this instance was built for
  public final int variant;

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final LinearLayout leftColumn;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout rightColumn;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  public ShimmerScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView logoImage, @NonNull LinearLayout leftColumn,
      @NonNull LinearLayout rightColumn, @NonNull NestedScrollView scroller,
      @NonNull ShimmerFrameLayout shimmerView) {
    variant = 0;
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.scroller = scroller;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * Takes the same six types as the variant 0 constructor, but with the ShimmerFrameLayout second
   * and the ImageView last. Java picks this overload when the shimmer view is passed second, so
   * swapping those two arguments selects the other variant.
   */
  public ShimmerScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ShimmerFrameLayout shimmerView, @NonNull LinearLayout leftColumn,
      @NonNull LinearLayout rightColumn, @NonNull NestedScrollView scroller,
      @NonNull ImageView logoImage) {
    variant = 1;
    this.rootView = rootView;
    this.shimmerView = shimmerView;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.scroller = scroller;
    this.logoImage = logoImage;
  }
}
