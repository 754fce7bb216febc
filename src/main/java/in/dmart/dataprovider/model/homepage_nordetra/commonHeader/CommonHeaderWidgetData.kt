/*
 * Gson maps a widget header's JSON keys onto these same-named fields; every field is optional and
 * defaults to null.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.commonHeader

import com.google.gson.annotations.SerializedName as JsonName

data class CommonHeaderWidgetData(
  @field:JsonName("header")
  var header: Any? = null,

  @field:JsonName("title")
  var title: String? = null,

  @field:JsonName("iconURL")
  val iconURL: String? = null,

  @field:JsonName("mainText")
  val mainText: String? = null
)
