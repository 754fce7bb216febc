package `in`.dmart.dataprovider.model.webpayment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every part may be null, so check inputParameters and meta before reading them.
 */
data class Callback(
    @b_2("event")
    var event: String? = null,
    @b_2("inputParameters")
    val inputParameters: InputParameters? = null,
    @b_2("meta")
    val meta: Meta? = null
)
