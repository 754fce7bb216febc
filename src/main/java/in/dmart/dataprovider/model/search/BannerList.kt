package `in`.dmart.dataprovider.model.search

import com.google.gson.annotations.SerializedName as b_2

/**
 * isAddedToMainList is the only mutable field and has no key annotation; it starts false.
 */
data class BannerList(

    @b_2("actionUrl")
    val actionUrl: String? = null,

    @b_2("image")
    val image: String? = null,

    @b_2("bannerPosition")
    val bannerPosition: String? = null,

    @b_2("heading")
    val heading: String? = null,

    var isAddedToMainList: Boolean = false

)
