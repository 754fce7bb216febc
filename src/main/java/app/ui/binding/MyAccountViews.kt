package app.ui.binding

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.facebook.shimmer.ShimmerFrameLayout

/*
 * The account page (ShimmerScreenBinding variant 1, layout layout_v2_screen_with_shimmer) under the
 * names the account fragment and its callbacks use.
 */

val ShimmerScreenBinding.coordinatorRoot: CoordinatorLayout get() = rootView

/** The bar at the bottom that holds the app update card while its place in the list is out of sight. */
val ShimmerScreenBinding.accountWidgetBottomLayout: LinearLayout get() = leftColumn
val ShimmerScreenBinding.appUpdateContainer: LinearLayout get() = accountWidgetBottomLayout

/** The widgets, in the scroll view. */
val ShimmerScreenBinding.widgetContainer: LinearLayout get() = rightColumn
val ShimmerScreenBinding.scrollView: NestedScrollView get() = scroller

val ShimmerScreenBinding.backgroundImage: ImageView get() = logoImage
val ShimmerScreenBinding.loadingView: ShimmerFrameLayout get() = shimmerView
