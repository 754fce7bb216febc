package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds one icon and text pair, not a list; either may be null.
 */
data class InfoArray (
    @b_2("icon")
    var icon: String? = null,

    @b_2("text")
    var text: String? = null
)
