/*
 * Handles taps in the sort-and-filter dialog, and the action code given at construction picks the
 * behaviour. Codes 0 and 1 close the dialog, and 0 also logs a close event. Code 2 marks the model
 * as a clear request and returns it. Any other code logs the checked filter and sort option names
 * and returns the model with the clear flag off. Every branch hides the soft keyboard before
 * finish, and a result is set only when sortFilterModel is non-null.
 */
package app.sortfilter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.plp.sortfilterBottomSheet.SortFilterDialogActivity

class SortFilterClickListener2(
    val activity: SortFilterDialogActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {

                val dataPlp = Bundle()
                dataPlp.putString("searchTerm", activity.selectedText)
                dataPlp.putString("pageTitle", "SortNFilter")
                // Every logging branch passes the activity, two nulls, the event name, a bundle
                // and the code 102. Only the name and the bundle contents differ between branches.
                SharedHelpers.logEventWithMask(
                    activity,
                    null,
                    null,
                    "Sort_Filter_Close",
                    dataPlp,
                    102
                )
                // With no focused view there is no window token to hide the keyboard from, so
                // nothing is done. The safe cast yields null if the service is not an
                // InputMethodManager.
                try {
                    val v = activity.currentFocus
                    if (v != null) {
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                } catch (e: Exception) {

                }
                activity.finish()
            }

            // Code 1 closes without logging or setting a result. The caller therefore sees
            // whatever result was set earlier, which is RESULT_CANCELED by default.
            1 -> {
                try {
                    val v = activity.currentFocus
                    if (v != null) {
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                } catch (e: Exception) {

                }
                activity.finish()
            }

            2 -> {

                val dataPlp = Bundle()
                dataPlp.putString("searchTerm", activity.selectedText)
                dataPlp.putString("pageTitle", "SortNFilter")
                SharedHelpers.logEventWithMask(
                    activity,
                    null,
                    null,
                    "Clear_Filter",
                    dataPlp,
                    102
                )
                // The flag is set before the model goes into the intent, so the returned model
                // carries isClearFilter = true.
                activity.sortFilterModel?.isClearFilter = true
                try {
                    val v = activity.currentFocus
                    if (v != null) {
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                } catch (e: Exception) {

                }
                val returnIntent = Intent()
                // With a null model no result is set, and finish returns the activity's default
                // result.
                activity.sortFilterModel?.let {
                    returnIntent.putExtra("getSortFilterData", it)
                    activity.setResult(Activity.RESULT_OK, returnIntent)
                }
                activity.finish()
            }

            else -> {
                // Names are collected as all checked filter options first, then checked sort
                // options. For example, filters "Brand A" and "Under 100" plus sort "Price Low"
                // give "Brand A,Under 100,Price Low". A checked option with a null name adds an
                // empty entry, as in "Brand A,,Price Low".
                val uniqueIdentifierList = ArrayList<String?>()
                activity.sortFilterModel?.let { model ->
                    model.listOfFilterData?.forEach { filterOption ->
                        filterOption.filterOptions?.forEach { sfValue ->
                            if (sfValue.isChecked == true) {
                                uniqueIdentifierList.add(sfValue.name ?: "")
                            }
                        }
                    }
                }
                activity.sortFilterModel?.let { model ->
                    model.sortData?.sortOptionsList?.forEach { sfValue ->
                        if (sfValue.isChecked == true) {
                            uniqueIdentifierList.add(sfValue.name ?: "")
                        }
                    }
                }
                val uniqueId = uniqueIdentifierList.joinToString(",")
                val dataPlp = Bundle()
                dataPlp.putString("searchTerm", activity.selectedText)
                dataPlp.putString("uniqueId", uniqueId)
                dataPlp.putString("pageTitle", "SortNFilter")
                SharedHelpers.logEventWithMask(
                    activity,
                    null,
                    null,
                    "Apply_Filter",
                    dataPlp,
                    102
                )
                // Setting false overwrites any true left on the same model by an earlier clear, so
                // the returned model always reads as an apply request.
                activity.sortFilterModel?.isClearFilter = false
                try {
                    val v = activity.currentFocus
                    if (v != null) {
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                } catch (e: Exception) {

                }
                val returnIntent = Intent()
                activity.sortFilterModel?.let {
                    returnIntent.putExtra("getSortFilterData", it)
                    activity.setResult(Activity.RESULT_OK, returnIntent)
                }
                activity.finish()
           }
        }
    }
}
