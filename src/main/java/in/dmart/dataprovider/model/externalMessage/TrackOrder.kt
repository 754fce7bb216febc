package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * The single optional field defaults to null, so construction needs no arguments.
 */
data class TrackOrder(

    @b_2("orderIdInvalidAlert") var orderIdInvalidAlert: String? = null

)
