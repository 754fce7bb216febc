/*
 * Gson model for a suggestion response: a record count and suggestion entries.
 */
package `in`.dmart.dataprovider.model.suggestions

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * totalRecords is read on its own and is never checked against the list size.
 */
data class Suggestions(

	@field:SerializedName("totalRecords")
	var totalRecords: Int? = null,

	@field:SerializedName("suggestionView")
	var suggestionView: ArrayList<SuggestionView>? = null
)
