/*
 * Holds display settings for a save-for-later section, mapped from JSON through Gson: header,
 * sub-header, item and view-all texts with their colors, a section background, collapse and expand
 * gradients, a title and an action URL.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.saveforlater

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is a mutable nullable String, including isSectionExpanded, so callers have to
 * compare or parse its text rather than test a Boolean, and an absent key leaves null.
 */
data class SaveForLaterUiData(

    @JsonKey("isSectionExpanded")
    var isSectionExpanded: String? = null,

    @JsonKey("headerTextColor")
    var headerTextColor: String? = null,

    @JsonKey("subHeaderText")
    var subHeaderText: String? = null,

    @JsonKey("headerText")
    var headerText: String? = null,

    @JsonKey("itemsText")
    var itemsText: String? = null,

    @JsonKey("subHeaderTextColor")
    var subHeaderTextColor: String? = null,

    @JsonKey("itemsTextColor")
    var itemsTextColor: String? = null,

    @JsonKey("sectionBgColor")
    var sectionBgColor: String? = null,

    @JsonKey("viewAllText")
    var viewAllText: String? = null,

    @JsonKey("viewAllTextColor")
    var viewAllTextColor: String? = null,

    @JsonKey("title")
    var title: String? = null,

    @JsonKey("actionURL")
    var actionURL: String? = null,

    @JsonKey("gradientCollapseBg")
    var gradientCollapseBg: String? = null,

    @JsonKey("gradientExpandBg")
    var gradientExpandBg: String? = null

)
