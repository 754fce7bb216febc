package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * enable and avgRatingCount are kept as text; nothing here parses them.
 */
data class InAppRatingModel(
    @b_2("enable")
    var enable: String? = null,

    @b_2("avgRatingCount")
    var avgRatingCount: String? = null,

    @b_2("formNameList")
    var formNameList: List<String>? = null
)
