/*
 * Holds the root and two child views of several layouts under one class. The two children are
 * stored untyped in tabsView and pagerView, and variant records which layout they came from. Each
 * constructor decides what goes into those two slots, and the accessors give the slots
 * layout-specific names. getRoot casts rootGroup to the class its variant implies. bind builds
 * variant 1 after checking that both a TabLayout and a ViewPager2 are found under the root.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import in.dmart.ui.ProportionalImageView;

import app.errors.AppUtils;

public final class TabLayoutBinding implements ViewBinding {
  // Selects which of the merged layouts this binding was created for.
  public final int variant;
  public final ViewGroup rootGroup;
  public final Object tabsView;
  public final Object pagerView;

  public TabLayoutBinding(final ViewGroup rootGroup, final Object tabsView,
      final Object pagerView, final int variant) {
    this.variant = variant;
    this.rootGroup = rootGroup;
    this.tabsView = tabsView;
    this.pagerView = pagerView;
  }

  /** The home infinite banner page (layout tab_layout): root, placeholder image and banner image. */
  public TabLayoutBinding(final ViewGroup rootGroup, final Object tabsView, final Object pagerView,
      final View root) {
    this(rootGroup, tabsView, pagerView, 0);
  }

  /** The banner page's placeholder image (tabsView of layout tab_layout). */
  public Object getImgPageritemPlaceholder() {
    return tabsView;
  }

  /** The banner page's banner image (pagerView of layout tab_layout). */
  public Object getImgPageritemTopbanner() {
    return pagerView;
  }

  public static TabLayoutBinding bind(final View view) {
    // nPos tracks the id currently being looked up, so a failed lookup reports the right one: the
    // TabLayout's id if tabs is null, and the ViewPager2's id if pager is null.
    int nPos = 2131364532;
    final TabLayout tabs = (TabLayout) AppUtils.findChildViewById(view, 2131364532);
    if (tabs != null) {
      nPos = 2131365549;
      final ViewPager2 pager = (ViewPager2) AppUtils.findChildViewById(view, 2131365549);
      if (pager != null) {
        // The root is cast to LinearLayoutCompat, which is the class getRoot's case 1 expects.
        return new TabLayoutBinding((LinearLayoutCompat) view, tabs, pager, 1);
      }
    }
    // Reached only when one of the two lookups returned null. getResourceName turns the numeric id
    // into a readable resource name for the exception message.
    final String resourceName = view.getResources().getResourceName(nPos);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Variant 9: the RecyclerView goes into tabsView and the TextView into pagerView, so readers of
   * this variant must cast in that order.
   */
  public TabLayoutBinding(final ConstraintLayout rootGroup,
      final TextView compatTextView, final RecyclerView tabLayout) {
    this.variant = 9;
    this.rootGroup = rootGroup;
    this.pagerView = compatTextView;
    this.tabsView = tabLayout;
  }

  /**
   * Variant 11: tabsView takes the ImageView and pagerView takes the ProportionalImageView. The
   * root is a LinearLayout.
   */
  public TabLayoutBinding(final LinearLayout rootGroup, final ImageView tabsView,
      final ProportionalImageView pagerView, final LinearLayout footerLayout) {
    this.variant = 11;
    this.rootGroup = rootGroup;
    this.tabsView = tabsView;
    this.pagerView = pagerView;
  }

  /**
   * Variant 8: tabsView holds the WebView and pagerView holds captionView.
   */
  public TabLayoutBinding(final LinearLayout rootGroup, final TextView titleView,
      final WebView tabsView, final View captionView) {
    this.variant = 8;
    this.rootGroup = rootGroup;
    this.tabsView = tabsView;
    this.pagerView = captionView;
  }

  public TabLayoutBinding(final RelativeLayout rootGroup, final ImageView tabsView,
      final RelativeLayout detailLayout, final LinearLayout pagerView, final TextView captionView) {
    this.variant = 7;
    this.rootGroup = rootGroup;
    this.tabsView = tabsView;
    this.pagerView = pagerView;
  }

  /**
   * Variant 4: tabsView takes pagerContainer, a ProportionalImageView, and pagerView takes
   * iconView. The root is a ConstraintLayout.
   */
  public TabLayoutBinding(final ConstraintLayout rootGroup, final Button pointsMoreButton,
      final LinearLayout transactionContainer, final RelativeLayout monImage,
      final ProportionalImageView pagerContainer, final ImageView iconView,
      final ImageView primaryIconView, final TextView logButton, final TextView imagePager,
      final TextView monPrice, final TextView imageContainer) {
    this.variant = 4;
    this.rootGroup = rootGroup;
    this.tabsView = pagerContainer;
    this.pagerView = iconView;
  }

  /** Variant 7 (the size chart sheet): the close button. */
  public Object getActionView() {
    // Returns tabsView whatever the variant. The close-button meaning holds only for variant 7,
    // where tabsView is the ImageView its constructor received.
    return tabsView;
  }

  /** Variant 7 (the size chart sheet): the column the chart's widgets go in. */
  public Object getContainer() {
    return pagerView;
  }

  @Override
  public View getRoot() {
    // Each case casts to the root class its variant's constructor takes. For example, variant 9
    // takes a ConstraintLayout and case 9 casts to ConstraintLayout. Any value above 11 falls to
    // the LinearLayout default.
    switch (this.variant) {
      case 0:
        return (RelativeLayout) this.rootGroup;
      case 1:
        return (LinearLayoutCompat) this.rootGroup;
      case 2:
        return (FrameLayout) this.rootGroup;
      case 3:
        return (RelativeLayout) this.rootGroup;
      case 4:
        return (ConstraintLayout) this.rootGroup;
      case 5:
        return (FrameLayout) this.rootGroup;
      case 6:
        return (LinearLayout) this.rootGroup;
      case 7:
        return (RelativeLayout) this.rootGroup;
      case 8:
        return (LinearLayout) this.rootGroup;
      case 9:
        return (ConstraintLayout) this.rootGroup;
      case 10:
        return (ConstraintLayout) this.rootGroup;
      case 11:
        return (LinearLayout) this.rootGroup;
      default:
        return (LinearLayout) this.rootGroup;
    }
  }
}
