/*
 * Wraps a LinearLayout row that holds a divider, a SmartTabLayout and a NonSwipeableViewPager.
 * bind finds the three children by id under the given root and records variant 0. getRoot returns
 * rootRow whatever variant holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import in.dmart.util.NonSwipeableViewPager;

import androidx.viewbinding.ViewBinding;

public final class SmartTabPagerBinding implements ViewBinding {
  // Selects which of the merged layouts this binding was created for.
  public final int variant;
  public final LinearLayout rootRow;
  public final View divider;
  public final SmartTabLayout tabLayout;
  public final NonSwipeableViewPager viewPager;

  public SmartTabPagerBinding(final LinearLayout rootRow, final View divider,
      final SmartTabLayout tabLayout, final NonSwipeableViewPager viewPager, final int variant) {
    this.variant = variant;
    this.rootRow = rootRow;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /** The curated rail screen (BelmeRoActivity, layout layout_smart_toolbar_viewpager). */
  public static SmartTabPagerBinding bind(View view) {
    // The view passed in must itself be the LinearLayout root, or the cast throws
    // ClassCastException. The divider, tab strip and pager are then looked up beneath it by id.
    return new SmartTabPagerBinding((LinearLayout) view,
        BindingViews.required(view, in.dmart.R.id.divider),
        BindingViews.required(view, in.dmart.R.id.smartTabLayout),
        BindingViews.required(view, in.dmart.R.id.railViewPager), 0);
  }

  @Override
  public View getRoot() {
    switch (this.variant) {
      case 0:
        return this.rootRow;
      default:
        return this.rootRow;
    }
  }
}
