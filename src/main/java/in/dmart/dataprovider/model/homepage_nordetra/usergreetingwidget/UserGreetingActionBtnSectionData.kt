/*
 * Models the greeting widget's action button section as read from JSON, with one Gson key per
 * property and matching names.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.usergreetingwidget

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All fields are nullable vals that default to null. The enable flag is a string, and the colors
 * and actionURL arrive as raw strings.
 */
data class UserGreetingActionBtnSectionData(
    @JsonKey("enable")
    val enable:String?=null,
    @JsonKey("bgColor")
    val bgColor: String?=null,
    @JsonKey("actionURL")
    val actionURL:String?=null,
    @JsonKey("headerText")
    val headerText:String?=null,
    @JsonKey("headerTextColor")
    val headerTextColor:String?=null,
    @JsonKey("title")
    val title:String?=null,
    @JsonKey("displayTextColor")
    val displayTextColor:String?=null,
    @JsonKey("btnText")
    val btnText:String?=null,
    @JsonKey("btnBgColor")
    val btnBgColor:String?=null,
    @JsonKey("btnTextColor")
    val btnTextColor:String?=null
)
