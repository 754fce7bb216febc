package app.dynamicui.holder

import android.view.View
import app.homepage.divider.RankedItem
import app.model.ValueHolder
import app.ui.pager.IndexedItem
import app.ui.pager.OrderedLayoutParams
import app.ui.view.KeyDispatchHelper
import app.ui.view.ViewElevationUtils
import app.errors.AppUtils as AppUtils2
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.sortfilter.SortFilterValuesModel
import java.util.WeakHashMap

// One comparator class for several orderings; the mode picks which one is used.
class SortComparator(@JvmField val mode: Int) : Comparator<Any> {

  @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
  override fun compare(c1: Any, c2: Any): Int {
    // Each mode casts both arguments to its own type, so a list with any other element type throws
    // ClassCastException; modes outside 0 to 10 order by rank.
    return when (mode) {
      0 -> {
        // Views with the higher elevation come first
        val v1 = c1 as View
        val v2 = c2 as View
        val viewTags: WeakHashMap<*, *> = KeyDispatchHelper.viewTags
        val e1 = ViewElevationUtils.getElevation(v1)
        val e2 = ViewElevationUtils.getElevation(v2)
        // Float elevations are compared directly, so equal elevations give 0.
        if (e1 > e2) -1 else if (e1 < e2) 1 else 0
      }
      1 -> (c1 as IndexedItem).index - (c2 as IndexedItem).index
      2 -> {
        // Unpinned views come before pinned ones, then by order
        val cv1 = c1 as View
        val cv2 = c2 as View
        val cmp1 = cv1.getLayoutParams() as OrderedLayoutParams
        val cmp2 = cv2.getLayoutParams() as OrderedLayoutParams
        if (cmp1.pinned != cmp2.pinned) {
          if (cmp1.pinned) 1 else -1
        } else {
          cmp1.order - cmp2.order
        }
      }
      3 -> (c1 as Comparable<Any>).compareTo(c2 as Comparable<Any>)
      4 -> AppUtils2.compareNullable((c1 as PromotionsObj).minThresholdAmount, (c2 as PromotionsObj).minThresholdAmount)
      5 -> AppUtils2.compareNullable((c1 as PromotionsObj).minThresholdAmount, (c2 as PromotionsObj).minThresholdAmount)
      6 -> {
        // Checked values come before unchecked ones
        val checked = (c1 as SortFilterValuesModel).isChecked
        val unchecked = java.lang.Boolean.FALSE
        // The compared keys are true only where isChecked equals FALSE, so a null isChecked groups
        // with the checked values.
        AppUtils2.compareNullable(checked == unchecked, (c2 as SortFilterValuesModel).isChecked == unchecked)
      }
      7 -> {
        val checked = (c1 as SortFilterValuesModel).isChecked
        val unchecked = java.lang.Boolean.FALSE
        AppUtils2.compareNullable(checked == unchecked, (c2 as SortFilterValuesModel).isChecked == unchecked)
      }
      // Only the first element decides, so each array must hold at least one value.
      8 -> (c1 as IntArray)[0] - (c2 as IntArray)[0]
      9 -> {
        val cv1 = c1 as View
        val cv2 = c2 as View
        // Smaller top sorts first, giving top-to-bottom screen order.
        cv1.getTop() - cv2.getTop()
      }
      10 -> AppUtils2.compareNullable((c1 as ValueHolder).value, (c2 as ValueHolder).value)
      else -> (c1 as RankedItem).rank - (c2 as RankedItem).rank
    }
  }
}
