/*
 * Gson maps a JSON tag object onto this class through the @SerializedName keys.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable Strings, isVisible included, and each stays null when its key is
 * missing.
 */
data class Tags(
    @SerializedName("imgUrl") var imgUrl: String? = null,
    @SerializedName("tagTextColor") var tagTextColor: String? = null,
    @SerializedName("tagTitleText") var tagTitleText: String? = null,
    @SerializedName("tagDetailsText") var tagDetailsText: String? = null,
    @SerializedName("isVisible") var isVisible: String? = null,
    @SerializedName("tagType") var tagType: String? = null
)
