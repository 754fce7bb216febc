/*
 * Gson-mapped display content for a payment status: a title, a second subtitle, a path and an
 * image type, each a mutable nullable string.
 */
package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName

data class PaymentStatus(

    @field:SerializedName("subTitleText2")
    var subTitleText2: String? = null,

    @field:SerializedName("path")
    var path: String? = null,

    @field:SerializedName("titleText")
    var titleText: String? = null,

    @field:SerializedName("imageType")
    var imageType: String? = null
)
