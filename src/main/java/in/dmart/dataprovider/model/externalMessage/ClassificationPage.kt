/*
 * Holds three character limits that Gson reads from JSON into nullable strings.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * A missing key leaves its limit null rather than zero.
 */
data class ClassificationPage (
    @field:JsonKey("horizontalCharLimit")
    var horizontalCharLimit: String?=null,

    @field:JsonKey("offerCharLimit")
    var offerCharLimit: String?=null,

    @field:JsonKey("verticalCharLimit")
    var verticalCharLimit: String?=null
)
