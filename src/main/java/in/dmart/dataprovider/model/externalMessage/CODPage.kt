/*
 * Holds the cash-on-delivery message text that Gson reads from JSON.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

data class CODPage(

	@JsonKey("cashOnDeliveryMessage")
	var cashOnDeliveryMessage: String? = null
)
