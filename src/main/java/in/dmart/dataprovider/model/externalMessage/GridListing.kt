/*
 * Gson-mapped grid/list toggle settings: an enable flag as text, two icons and two button colours,
 * all nullable strings.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

data class GridListing(
    @JsonKey("enable")
    var enable: String?=null,
    @JsonKey("gridIcon")
    var gridIcon: String?=null,
    @JsonKey("listIcon")
    var listIcon: String?=null,
    @JsonKey("btnStrokeColor")
    var btnStrokeColor: String?=null,
    @JsonKey("btnBGColor")
    var btnBGColor: String?=null,
)
