package `in`.dmart.dataprovider.model.suggestions

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as b_2

/**
 * Nothing ties totalRecords to the size of suggestionView, and either one may be null.
 */
data class Suggestions(

	@field:b_2("totalRecords")
	var totalRecords: Int? = null,

	@field:b_2("suggestionView")
	var suggestionView: ArrayList<SuggestionView>? = null
)
