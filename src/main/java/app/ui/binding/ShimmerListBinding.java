/*
 * Groups a ConstraintLayout root with a nested header binding, a shimmer container and a
 * RecyclerView. The constructor assigns each of the three children to two final fields, so the
 * alias names contentBinding, listView and shimmerView always read the same instances as header,
 * recyclerView and shimmerLayout. getRoot returns rootLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;
  public final ListHeaderBinding header;
  public final ShimmerFrameLayout shimmerLayout;
  public final RecyclerView recyclerView;
  /** The names the notification panel tabs read these views by. */
  public final ListHeaderBinding contentBinding;
  public final RecyclerView listView;
  public final ShimmerFrameLayout shimmerView;

  public ShimmerListBinding(final ConstraintLayout rootLayout, final ListHeaderBinding header,
      final ShimmerFrameLayout shimmerLayout, final RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.header = header;
    this.shimmerLayout = shimmerLayout;
    this.recyclerView = recyclerView;
    this.contentBinding = header;
    this.listView = recyclerView;
    this.shimmerView = shimmerLayout;
  }

  @Override
  public View getRoot() {
    return this.rootLayout;
  }
}
