/*
 * Gson-mapped model that says whether add-on ordering is allowed and holds the list of candidate
 * orders.
 */
package `in`.dmart.dataprovider.model.addonorder

import com.google.gson.annotations.SerializedName as JsonName

data class AddOnOrder(
	@field:JsonName("isAddOnEligible")
	var isAddOnEligible: Boolean = false,

	@field:JsonName("orderList")
	var orderList: ArrayList<AddOnOrderOrderList?>? = null
)
