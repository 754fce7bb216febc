/*
 * Holds four color strings for error and message backgrounds and text, read by Gson; any key
 * absent from the JSON stays null.
 */
package `in`.dmart.dataprovider.model.dppv2.widgetdata

import com.google.gson.annotations.SerializedName

data class MessageTheme (
  @SerializedName("errorBgColor") var errorBgColor : String? = null,
  @SerializedName("errorTextColor") var errorTextColor : String? = null,
  @SerializedName("messageBgColor") var messageBgColor : String? = null,
  @SerializedName("messageTextColor") var messageTextColor : String? = null
)
