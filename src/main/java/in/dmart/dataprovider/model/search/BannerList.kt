/*
 * Describes one banner parsed by Gson under the annotated keys, where a missing key leaves its
 * field null; isAddedToMainList is a mutable flag that starts as false.
 */
package `in`.dmart.dataprovider.model.search

import com.google.gson.annotations.SerializedName

data class BannerList(

    @SerializedName("actionUrl")
    val actionUrl: String? = null,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("bannerPosition")
    val bannerPosition: String? = null,

    @SerializedName("heading")
    val heading: String? = null,

    var isAddedToMainList: Boolean = false

)
