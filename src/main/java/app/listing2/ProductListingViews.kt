/*
 * Maps each listing name to a view field of the shared binding through getter-only extension
 * properties, so nothing is stored and each read fetches the field again. Several names share one
 * view, and a change made through one is seen under the other. Casting getters use the unchecked
 * as, so a binding whose field holds another view type throws ClassCastException on read.
 */
package app.listing2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailScreenBinding
import com.facebook.shimmer.ShimmerFrameLayout

// The product listing page is bound as DetailScreenBinding variant 0; these are its views under
// the names the listing code uses.
val DetailScreenBinding.btnRecommend get() = titleLabel
val DetailScreenBinding.btnViewCategory get() = subtitleLabel
val DetailScreenBinding.categoryChipsLayout: LinearLayout get() = rowG
/**
 * NestedScrollView is assumed here; any other scroll view type in that field makes this getter
 * throw.
 */
val DetailScreenBinding.widgetScrollView get() = scrollView as NestedScrollView
val DetailScreenBinding.ivGridToggle: ImageView get() = logo
val DetailScreenBinding.chipsLayout: LinearLayout get() = rowF
val DetailScreenBinding.emptyView: LinearLayout get() = root
val DetailScreenBinding.filterButton: ViewGroup get() = badgeBox
val DetailScreenBinding.gridToggle: LinearLayout get() = rowL
val DetailScreenBinding.headerLayout: LinearLayout get() = rowQ
/**
 * Same view as headerLayout.
 */
val DetailScreenBinding.sectionLayout: LinearLayout get() = rowQ
val DetailScreenBinding.quaretiaContainer: LinearLayout get() = rowH
/**
 * Same view as quaretiaContainer, so widgets added under either name end up in one layout.
 */
val DetailScreenBinding.widgetContainer: LinearLayout get() = rowH
val DetailScreenBinding.sortFilterBar get() = constraintRoot as View
val DetailScreenBinding.sortButton get() = rowY as LinearLayout
val DetailScreenBinding.sortFilterLayout get() = rowZ as LinearLayout
/**
 * Same view as sortFilterLayout.
 */
val DetailScreenBinding.rowLayout get() = rowZ as LinearLayout
val DetailScreenBinding.topSection get() = sectionA as LinearLayout
val DetailScreenBinding.tvClearAll: TextView get() = priceLabel
val DetailScreenBinding.rvCategoryChips get() = listView as RecyclerView
val DetailScreenBinding.rvFilterChips get() = recyclerTop as RecyclerView
val DetailScreenBinding.rvProducts get() = recyclerC as RecyclerView
/**
 * Both aliases go through rvProducts, so remapping it moves all three names.
 */
val DetailScreenBinding.productsRecycler get() = rvProducts
val DetailScreenBinding.productRecyclerView get() = rvProducts
val DetailScreenBinding.sortDivider get() = viewD as View
val DetailScreenBinding.shimmerLayout get() = shimmerG as ShimmerFrameLayout
val DetailScreenBinding.tvEmptySubtitle: TextView get() = oldPriceLabel
val DetailScreenBinding.tvEmptyTitle: TextView get() = discountLabel
val DetailScreenBinding.tvFilter: TextView get() = detailLabel
val DetailScreenBinding.tvFilterCount: TextView get() = labelU
val DetailScreenBinding.tvRecommendInfo: TextView get() = labelV
val DetailScreenBinding.tvResultCount: TextView get() = labelW
val DetailScreenBinding.tvSort: TextView get() = labelX

// The name the listing's pause step calls the slider's video pause by.
fun app.pdp.ImageVideoSliderWidget.pausePlayers() = pauseVideo()
