/*
 * Outer Gson wrapper mapping the JSON key "PUPData" to pupPageData, which stays null when absent.
 */
package `in`.dmart.dataprovider.model.pickupstore

import com.google.gson.annotations.SerializedName

data class PUPInfoPageResponse(
    @SerializedName("PUPData") var pupPageData: PUPPageData? = null
)
