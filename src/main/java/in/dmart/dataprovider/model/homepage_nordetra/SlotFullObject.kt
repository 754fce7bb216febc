/*
 * Carries the Gson-mapped content of a slot-full section; all seven keys, text, URLs and colour
 * alike, are read as nullable strings.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Defaults on every parameter give a no-argument constructor, so absent keys stay null.
 */
data class SlotFullObject(
    @JsonField("titleText")
    var titleText: String? = null,
    @JsonField("subText")
    var subText: String? = null,
    @JsonField("bottomText")
    var bottomText: String? = null,
    @JsonField("actionUrl")
    var actionUrl: String? = null,
    @JsonField("iconUrl")
    var iconUrl: String? = null,
    @JsonField("sectionBgColor")
    var sectionBgColor: String? = null,
    @JsonField("showView")
    var showView : String? = null
)
