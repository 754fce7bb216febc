/*
 * Gson-mapped widget entry: page, position, template, message, a start/end window and store and
 * pin-code filters.
 */
package `in`.dmart.dataprovider.model.dynamicwidget

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Dates, store IDs and pin codes stay plain strings here; no parsing or splitting happens in this
 * class.
 */
data class Widget(
    @JsonField("page") var page: String? = null,
    @JsonField("position") var position: String? = null,
    @JsonField("template") var template: String? = null,
    @JsonField("message") var message: String? = null,
    @JsonField("startDateTime") var startDateTime: String? = null,
    @JsonField("endDateTime") var endDateTime: String? = null,
    @JsonField("storeIds") var storeIds: String? = null,
    @JsonField("pinCodes") var pinCodes: String? = null
)
