/*
 * Holds one page of a Gson-decoded pickup point search: paging counts, the store list, untyped
 * suggestions and a message, all nullable, with totalRecords kept as a string.
 */
package `in`.dmart.dataprovider.model.pickupstore

import com.google.gson.annotations.SerializedName

data class PickUpPointsResponse(
    @SerializedName("totalRecords")
    var totalRecords: String ?= null,
    @SerializedName("pageRecords")
    var pageRecords: Int ?= null,
    @SerializedName("totalPages")
    var totalPages: Int ?= null,
    @SerializedName("suggestions")
    var suggestedStoreList: List<Any?> ?= null,
    @SerializedName("storeList")
    var listOfPickUpPoint: ArrayList<PickUpPoint>? = null,
    @SerializedName("message")
    var message: String ?= null
)
