/*
 * Receives the value passed back after a sort or filter choice, casts it to SortFilterOptionsModel
 * and hands it with tempList to the fragment's applySortFilterSelection, then logs an analytics
 * event. A resultType of 0 is the apply path and also records the checked option names; any other
 * value is the clear path.
 */
package app.listing2

import android.os.Bundle
import `in`.dmart.dataprovider.model.sortfilter.SortFilterOptionsModel

class FilterChangeListener(
    private val fragment: ProductListingFragment,
    private val tempList: ArrayList<Any?>,
    private val resultType: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any {
        // The cast accepts null, but a non-null value of another type throws ClassCastException
        // before anything is applied.
        val selectedFilter = value as SortFilterOptionsModel?
        when (resultType) {
            0 -> { // Apply Filter
                fragment.applySortFilterSelection(selectedFilter, tempList)

                // Runs after applySortFilterSelection, so it reads sortFilterModel as that call
                // leaves it.
                val selectedNames = ArrayList<String>()
                fragment.sortFilterModel?.listOfFilterData?.forEach { section ->
                    section.filterOptions?.forEach { option ->
                        if (option.isChecked == true) {
                            // A null name still takes a slot as an empty string, so checked
                            // options "Rice" and null join to "Rice,".
                            selectedNames.add(option.name ?: "")
                        }
                    }
                }
                val selectedParams = selectedNames.joinToString(",")

                // With no context, for example after the fragment detaches, the selection is still
                // applied but no event is logged.
                fragment.context?.let { ctx ->
                    val params = Bundle()
                    params.putString("searchTerm", fragment.uniqueId)
                    params.putString("pageTitle", selectedFilter?.filterName)
                    params.putString("uniqueId", selectedParams)
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(ctx, null, null, "Apply_Filter", params, 102)
                }
            }
            else -> { // Clear Filter
                fragment.applySortFilterSelection(selectedFilter, tempList)

                fragment.context?.let { ctx ->
                    val params = Bundle()
                    params.putString("searchTerm", fragment.uniqueId)
                    params.putString("pageTitle", selectedFilter?.filterName)
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(ctx, null, null, "Clear_Filter", params, 102)
                }
            }
        }
        // Returns Unit to satisfy the Function1<Any?, Any?> contract.
        return Unit
    }
}
