/*
 * Carries the display settings for a notify-me button as read by Gson from JSON, with each key
 * mapped onto the same-named field. The fields come in two parallel sets: the "notifyMe" set and
 * the "notified" set, each with its texts, icon URL, colours and click message.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every property is nullable and defaults to null, so any key missing from the JSON stays null.
 * Callers must check each value before use. enableNotifyMe is text, not a Boolean.
 */
data class NotifyMeButton(
  @field:JsonKey("enableNotifyMe")
  var enableNotifyMe: String? = null,
  @field:JsonKey("notifyMePlpSlpTxt")
  var notifyMePlpSlpTxt: String? = null,
  @field:JsonKey("notifyMePdpTxt")
  var notifyMePdpTxt: String? = null,
  @field:JsonKey("notifyMeDorroMexTxt")
  var notifyMeDorroMexTxt: String? = null,
  @field:JsonKey("notifyMeWidgetsTxt")
  var notifyMeWidgetsTxt: String? = null,
  @field:JsonKey("notifiedPlpSlpTxt")
  var notifiedPlpSlpTxt: String? = null,
  @field:JsonKey("notifiedPdpTxt")
  var notifiedPdpTxt: String? = null,
  @field:JsonKey("notifiedDorroMexTxt")
  var notifiedDorroMexTxt: String? = null,
  @field:JsonKey("notifiedWidgetsTxt")
  var notifiedWidgetsTxt: String? = null,
  @field:JsonKey("notifyMeIconUrl")
  var notifyMeIconUrl: String? = null,
  @field:JsonKey("notifyMeTxtColor")
  var notifyMeTxtColor: String? = null,
  @field:JsonKey("notifyMeBgColor")
  var notifyMeBgColor: String? = null,
  @field:JsonKey("notifyMeBgStrokeColor")
  var notifyMeBgStrokeColor: String? = null,
  @field:JsonKey("notifiedTxtColor")
  var notifiedTxtColor: String? = null,
  @field:JsonKey("notifiedBgColor")
  var notifiedBgColor: String? = null,
  @field:JsonKey("notifiedBgStrokeColor")
  var notifiedBgStrokeColor: String? = null,
  @field:JsonKey("notifyMeClickMsgTxt")
  var notifyMeClickMsgTxt: String? = null,
  @field:JsonKey("notifiedIconUrl")
  var notifiedIconUrl: String? = null,
  @field:JsonKey("notifiedClickMsgTxt")
  var notifiedClickMsgTxt: String? = null,
)
