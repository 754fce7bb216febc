/*
 * Gson reads the orderIdInvalidAlert JSON key into one nullable String, left null if absent.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class TrackOrder(

    @SerializedName("orderIdInvalidAlert") var orderIdInvalidAlert: String? = null

)
