/*
 * Holds Gson-mapped colors, tag text and an enable switch for recently bought items.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * isRBEnabled is a nullable String, so a missing key gives null rather than false.
 */
data class RecentlyBought (
    @SerializedName("rbBgColor")
    var rbBgColor: String? = null,
    @SerializedName("isRBEnabled")
    var isRBEnabled: String? = null,
    @SerializedName("rbTextColor")
    var rbTextColor: String? = null,
    @SerializedName("rbTagText")
    var rbTagText: String? = null
)
