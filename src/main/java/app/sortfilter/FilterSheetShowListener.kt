/*
 * When the filter bottom sheet appears, sizes it to three quarters of the screen height, switches
 * its behaviour to state 3 and logs a Filter_Open event. The event carries the search term and the
 * filter name as pageTitle.
 */
package app.sortfilter

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import app.dispatch.DynamicWidgetHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import `in`.dmart.dataprovider.model.sortfilter.SortFilterOptionsModel
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog

/**
 * Show listener that expands the filter bottom sheet and records a Filter_Open analytics event.
 */
class FilterSheetShowListener(
  @JvmField val binding: DynamicWidgetHolder,
  @JvmField val context: Context,
  @JvmField val searchTerm: String?,
  @JvmField val filterOptions: SortFilterOptionsModel,
) : DialogInterface.OnShowListener {
  override fun onShow(dialog: DialogInterface?) {
    val bottomSheet = dialog as SheetDialog?
    val container =
        bottomSheet?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
    val bottomSheetBehavior = BottomSheetBehavior.from(container)
    // Sizing is best effort. A null binding.primary, or a context that is not an Activity, throws
    // here, and the catch swallows it so the sheet keeps its default height. Expansion and logging
    // still happen afterwards.
    try {
      if (binding.primary == null) {
        throw UninitializedPropertyAccessException("filterCategoryViewBinding")
      }
      val displayMetrics = DisplayMetrics()
      (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
      val height = displayMetrics.heightPixels
      // The sheet takes 75% of the screen height
      val i = (height * 75) / 100
      container.layoutParams.height = i
      bottomSheetBehavior.setPeekHeight(i)
    } catch (_: Exception) {
    }
    bottomSheetBehavior.setState(3)
    val bundle = Bundle()
    bundle.putString("searchTerm", searchTerm)
    bundle.putString(
        "pageTitle",
        filterOptions.filterName
    )
    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Filter_Open", bundle, 102)
  }
}
