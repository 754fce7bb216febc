package `in`.dmart.dataprovider.model.externalMessage

import json.JsonKey

/**
 * A missing "cashOnDeliveryMessage" key leaves the message null, so callers must handle null.
 */
data class CODPage(

	@JsonKey("cashOnDeliveryMessage")
	var cashOnDeliveryMessage: String? = null
)
