package compat

import android.os.Bundle
import `in`.dmart.dataprovider.model.suggestions.CategoriesSuggestionsModel

/** Reads the scope-search suggestions handed to a listing page with the typed (API 33) getter. */
object SuggestionListReader {
    @JvmStatic
    fun read(bundle: Bundle): ArrayList<CategoriesSuggestionsModel>? =
        bundle.getParcelableArrayList("INTENT_SCOPE_SEARCH_SUGGESTION_LIST", CategoriesSuggestionsModel::class.java)
}
