package `in`.dmart.dataprovider.model.saveforlater

import com.google.gson.annotations.SerializedName as b_2

/**
 * The list defaults to null rather than empty, and its entries may be null.
 */
data class SaveForLaterRequest(

	@field:b_2("listItems")
	var listItems: MutableList<SaveForLaterListItems?>? = null
)
