/*
 * Carries Gson-mapped display strings, links and a colour for a slot-available section, using the
 * same seven JSON keys as SlotFullObject.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every parameter defaults to null, so keys missing from the JSON leave their fields null.
 */
data class SlotAvailableObject(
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
    var showView : String?= null
) {
}
