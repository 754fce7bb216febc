package `in`.dmart.dataprovider.model.offerData.refund

import serialization.JsonKey

/**
 * Both fields default to null, so the no-argument constructor yields an all-null instance.
 */
data class RrnStatusColorCode(
    @JsonKey("iconPath") var iconPath: String? = null,
    @JsonKey("status") var status: String? = null
)
