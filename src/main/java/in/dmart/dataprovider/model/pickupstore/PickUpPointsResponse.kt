package `in`.dmart.dataprovider.model.pickupstore

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null; totalRecords is a String while the page counts are Int.
 */
data class PickUpPointsResponse(
    @b_2("totalRecords")
    var totalRecords: String ?= null,
    @b_2("pageRecords")
    var pageRecords: Int ?= null,
    @b_2("totalPages")
    var totalPages: Int ?= null,
    @b_2("suggestions")
    var suggestedStoreList: List<Any?> ?= null,
    @b_2("storeList")
    var listOfPickUpPoint: ArrayList<PickUpPoint>? = null,
    @b_2("message")
    var message: String ?= null
)
