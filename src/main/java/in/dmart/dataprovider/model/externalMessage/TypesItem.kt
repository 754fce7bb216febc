/*
 * Gson fills this entry's button text, type, title and message from JSON; any missing key leaves
 * that property null.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class TypesItem(

    @field:SerializedName("btnText")
    var btnText: String? = null,

    @field:SerializedName("type")
    var type: String? = null,

    @field:SerializedName("title")
    var title: String? = null,

    @field:SerializedName("message")
    var message: String? = null
)
