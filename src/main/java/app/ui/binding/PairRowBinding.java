package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Any int is accepted as variant. getRoot returns rootView for all of them, so the variant matters
 * only to callers that read it.
 */
public final class PairRowBinding implements ViewBinding {
  // which of the layouts this instance was built for
  public final int variant;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstHolder;

  public PairRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstHolder,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.firstHolder = firstHolder;
  }

  /** The media banner row (MediaBannerRowWidget): the widget view. */
  @NonNull
  public LinearLayout getLeftRow() {
    return rootView;
  }

  /** The media banner row: the layout the banners are added to. */
  @NonNull
  public LinearLayout getRightRow() {
    return firstHolder;
  }

  /** The row the product video banners are added to (ProductVideoSuggestionHolder). */
  @NonNull
  public LinearLayout getLayoutStaticPage() {
    return firstHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }
}
