package app.dynamicui.holder

import android.view.View
import app.ui.view.KeyDispatchHelper
import app.errors.AppUtils as AppUtils2
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.sortfilter.SortFilterValuesModel
import java.util.WeakHashMap

// One comparator class for several orderings; the mode picks which one is used.
class SortComparator(@JvmField val mode: Int) : Comparator<Any> {

  @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
  override fun compare(c1: Any, c2: Any): Int {
    // Each mode casts both arguments to its own type, so a list with any other element type throws
    // ClassCastException; other modes leave the order as it is.
    return when (mode) {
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
      else -> 0
    }
  }
}
