/*
 * Handles a tap on a scope suggestion, treating source as the tapped model and target as the full
 * suggestion list; kind 0 scopes by category and any other kind by brand. Each tap logs a
 * Scope_Search_Click event with the option type, the tapped name and the current search term. It
 * then rewrites the isSelected flags so that one matching entry is selected, and hands the list to
 * the activity under a kind-specific key.
 */
package app.list.base

import app.bundle.Bundles
import `in`.dmart.dataprovider.model.suggestions.CategoriesSuggestionsModel
import `in`.dmart.search.SearchActivity

class SearchScopeSelector(
    val activity: SearchActivity,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(source: Any?, target: Any?): Any? {
        when (kind) {
            0 -> {
                val model = source as CategoriesSuggestionsModel?
                val list = target as ArrayList<*>?
                SearchActivity.REQUEST_CODE
                // Work is skipped only when both arguments are null. A null model with a non-null
                // list still clears all flags, then selects the first entry whose categoryId is
                // null, if there is one.
                if (model != null || list != null) {
                    val params = Bundles.of("optionName", "category")
                    params.putString("uniqueId", model?.categoryName)
                    params.putString("searchTerm", activity.searchTerm)
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(activity, null, null, "Scope_Search_Click", params, 102)
                    // Clearing every flag first keeps a previous selection from staying on. For
                    // ids [1, 2] with 1 selected, tapping 2 leaves only 2 selected. find stops at
                    // the first match, so duplicate ids still get a single selection.
                    list?.let { items ->
                        for (item in items) {
                            (item as CategoriesSuggestionsModel).isSelected = false
                        }
                    }
                    // Mark only the tapped category as selected
                    list?.let { items ->
                        val targetModel = items.find { item ->
                            (item as CategoriesSuggestionsModel).categoryId == model?.categoryId
                        }
                        (targetModel as CategoriesSuggestionsModel?)?.isSelected = true
                    }
                    activity.storeScope("scopeSearchCategory", list)
                }
            }
            else -> {
                val model = source as CategoriesSuggestionsModel?
                val list = target as ArrayList<*>?
                SearchActivity.REQUEST_CODE
                if (model != null || list != null) {
                    val params = Bundles.of("optionName", "brand")
                    params.putString("uniqueId", model?.brandName)
                    params.putString("searchTerm", activity.searchTerm)
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(activity, null, null, "Scope_Search_Click", params, 102)
                    list?.let { items ->
                        for (item in items) {
                            (item as CategoriesSuggestionsModel).isSelected = false
                        }
                    }
                    // Mark only the tapped brand as selected
                    list?.let { items ->
                        val targetModel = items.find { item ->
                            (item as CategoriesSuggestionsModel).brandName == model?.brandName
                        }
                        (targetModel as CategoriesSuggestionsModel?)?.isSelected = true
                    }
                    activity.storeScope("scopeSearchBrand", list)
                }
            }
        }
        return Unit
    }
}
