/*
 * Binds one JSON lookup entry to four nullable String fields, each left null when its key is
 * absent.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

 data class TimeCodeLookupItem(
     @SerializedName("code") var code: String? = null,
     @SerializedName("text") var text: String? = null,
     @SerializedName("textColor") var textColor: String? = null,
     @SerializedName("iconPath") var iconPath: String? = null
 )
