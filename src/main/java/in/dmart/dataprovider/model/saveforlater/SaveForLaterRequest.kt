/*
 * Gson model wrapping SaveForLaterListItems entries under the JSON key listItems.
 */
package `in`.dmart.dataprovider.model.saveforlater

import com.google.gson.annotations.SerializedName

/**
 * Both the list and its entries may be null.
 */
data class SaveForLaterRequest(

	@field:SerializedName("listItems")
	var listItems: MutableList<SaveForLaterListItems?>? = null
)
