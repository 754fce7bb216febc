/*
 * Holds the settings for an earliest-slot home page widget, read from JSON through Gson's
 * SerializedName annotation, which is imported here under the alias JsonKey. Each annotation ties
 * a JSON key to a mutable, nullable property. Every property defaults to null, so a key missing
 * from the payload leaves its property null. Flags such as showPageIndicator or hideShipMode are
 * typed as String rather than Boolean, and colours are also plain strings, so any code reading
 * them must interpret the text itself.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonKey
import java.util.ArrayList

/**
 * The JSON key, not the Kotlin name, decides the mapping. For example, showUnavailable is filled
 * from the key "showUnavail", and changing an annotation string breaks parsing of that field.
 * Because every constructor parameter has a default, the class can be built with no arguments, so
 * callers must handle any property being null.
 */
data class EarliestSlotWidgetData(
    @JsonKey("slotUrl")
    var slotUrl: String? = null,
    @JsonKey("noSlotMsg")
    var noSlotMsg: String? = null,
    @JsonKey("availablePUPOptionsTxt")
    var availablePUPOptionsTxt: String? = null,
    @JsonKey("shipModePUP")
    var shipModePUP: String? = null,
    @JsonKey("shipModeHD")
    var shipModeHD: String? = null,
    @JsonKey("showPUPSlotTxt")
    var showPUPSlotTxt: String? = null,
    @JsonKey("showHDSlotTxt")
    var showHDSlotTxt: String? = null,
    @JsonKey("noSlotTxt")
    var noSlotTxt: String? = null,
    @JsonKey("showEarliestTimeSlotView")
    var showEarliestTimeSlotView: String? = null,
    @JsonKey("showAvailablePUPOptionsView")
    var showAvailablePUPOptionsView: String? = null,
    @JsonKey("shouldPickUserPrefs")
    var shouldPickUserPrefs: String? = null,
    @JsonKey("showUnavail")
    var showUnavailable: String? = null,
    @JsonKey("hideShipMode")
    var hideShipMode: String? = null,
    @JsonKey("preferredShipMode")
    var preferredShipMode: String? = null,
    @JsonKey("timeSlotLayoutBgColor")
    var timeSlotLayoutBgColor: String? = null,
    @JsonKey("earliestTimeSlotLayoutBgColor")
    var earliestTimeSlotLayoutBgColor: String? = null,
    @JsonKey("noSlotLayoutBgColor")
    var noSlotLayoutBgColor: String? = null,
    @JsonKey("pincodeLayoutBgColor")
    var pincodeLayoutBgColor: String? = null,
    @JsonKey("earliestPincodeLayoutBgColor")
    var earliestPincodeLayoutBgColor: String? = null,
    @JsonKey("pincodeTxtAndIconColor")
    var pincodeTxtAndIconColor: String? = null,
    @JsonKey("pincodeAreaTxtColor")
    var pincodeAreaTxtColor: String? = null,
    @JsonKey("timeSlotValueTxtColor")
    var timeSlotValueTxtColor: String? = null,
    @JsonKey("earliestTimeSlotValueTxtColor")
    var earliestTimeSlotValueTxtColor: String? = null,
    @JsonKey("timeSlotShipModeTxtColor")
    var timeSlotShipModeTxtColor: String? = null,
    @JsonKey("timerClockIconColor")
    var timerClockIconColor: String? = null,
    @JsonKey("selectedIndicatorBg")
    var selectedIndicatorBg: String? = null,
    @JsonKey("unselectedIndicatorBg")
    var unselectedIndicatorBg: String? = null,
    @JsonKey("showPageIndicator")
    var showPageIndicator: String? = null,
    @JsonKey("activeOrderStatusEnableV2")
    var activeOrderStatusEnableV2: String? = null,
    @JsonKey("defaultView")
    var defaultView: DefaultViewData? = null,
    @JsonKey("activeOrderStatusLookup")
    var activeOrderStatusLookup: ArrayList<ActiveOrderStatusLookup>? = null
)
