/*
 * Holds one product tag entry that Gson reads from JSON, binding each property to the same-named
 * key through SerializedName.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves its field
 * null.
 */
data class ProductTagsArrayV2Item(
        @SerializedName("imgUrl")

        var imgUrl: String? = null,
        @SerializedName("startBgColor")

        var startBgColor: String? = null,
        @SerializedName("endBgColor")

        var endBgColor: String? = null,
        @SerializedName("tagTitleText")

        var tagTitleText: String? = null,
        @SerializedName("tagType")

        var tagType: String? = null,
        @SerializedName("tagTextColor")

        var tagTextColor: String? = null
)
