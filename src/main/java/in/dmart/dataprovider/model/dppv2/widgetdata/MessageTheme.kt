package `in`.dmart.dataprovider.model.dppv2.widgetdata

import com.google.gson.annotations.SerializedName as b_2

/**
 * All four colours are optional strings and any of them may stay null.
 */
data class MessageTheme (
  @b_2("errorBgColor") var errorBgColor : String? = null,
  @b_2("errorTextColor") var errorTextColor : String? = null,
  @b_2("messageBgColor") var messageBgColor : String? = null,
  @b_2("messageTextColor") var messageTextColor : String? = null
)
