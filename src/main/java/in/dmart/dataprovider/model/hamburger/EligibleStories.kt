package `in`.dmart.dataprovider.model.hamburger

import com.google.gson.annotations.SerializedName

/**
 * One story card of the personalised hamburger widget; any field may be null.
 */
data class EligibleStories(
    @SerializedName("titleText") var titleText: String? = null,
    @SerializedName("titleFontColor") var titleFontColor: String? = null,
    @SerializedName("subText") var subText: String? = null,
    @SerializedName("subTextFontColor") var subTextFontColor: String? = null,
    @SerializedName("bottomText") var bottomText: String? = null,
    @SerializedName("headerText") var headerText: String? = null,
    @SerializedName("actionUrl") var actionUrl: String? = null
)
