package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Even isVisible is a nullable String, so callers must parse it and handle null.
 */
data class Tags(
    @b_2("imgUrl") var imgUrl: String? = null,
    @b_2("tagTextColor") var tagTextColor: String? = null,
    @b_2("tagTitleText") var tagTitleText: String? = null,
    @b_2("tagDetailsText") var tagDetailsText: String? = null,
    @b_2("isVisible") var isVisible: String? = null,
    @b_2("tagType") var tagType: String? = null
)
