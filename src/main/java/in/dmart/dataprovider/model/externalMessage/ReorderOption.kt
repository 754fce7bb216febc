package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, including isEnabled, which is a String rather than a Boolean.
 */
data class ReorderOption(
    @b_2("btnText")
    var btnText : String? = null,
    @b_2("headerText")
    var headerText : String? = null ,
    @b_2("bgColor")
    var bgColor : String? = null ,
    @b_2("isEnabled")
    var isEnabled : String? = null,
    @b_2("subText")
    var subText : String? = null
)
