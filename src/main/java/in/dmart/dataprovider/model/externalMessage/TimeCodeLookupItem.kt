package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

 /**
  * All four fields default to null, so callers must null-check each.
  */
 data class TimeCodeLookupItem(
     @b_2("code") var code: String? = null,
     @b_2("text") var text: String? = null,
     @b_2("textColor") var textColor: String? = null,
     @b_2("iconPath") var iconPath: String? = null
 )
