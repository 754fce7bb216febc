/*
 * Holds configuration for a map-based pin code and address page as a Gson-bound model, with almost
 * every setting kept as a nullable String and one nested list of AddressMapTypeLookup entries.
 * Gson fills it by matching each JSON key to the name in its JsonName annotation, which is
 * SerializedName imported under another name. Keys absent from the JSON leave the property at its
 * null default, so every reader has to handle null. Nothing in the class parses, validates or
 * checks values, so callers must interpret them.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Each constructor parameter has a default, so Kotlin emits a no-argument constructor that Gson
 * can use; the defaults are null, not empty strings or zero. Coordinates, zoom, character limits
 * and flags such as isMapTypeEnabled or pinCodeDetailApiSkipFlag are Strings, and Gson's String
 * adapter also accepts JSON numbers and booleans, so a JSON 15 for mapZoom arrives as "15" and
 * true arrives as "true", leaving conversion and bad-input handling to the caller. As a data class
 * it compares, hashes and copies over all fifty properties, and since they are var, any holder can
 * change a shared instance.
 */
data class PinCodeMapPage (
    @JsonName("unserviceableTitle"   ) var unserviceableTitle   : String?                       = null,
    @JsonName("unserviceableText"    ) var unserviceableText    : String?                       = null,
    @JsonName("unserviceableBtnText" ) var unserviceableBtnText : String?                       = null,
    @JsonName("addressSuggestionIconPath" ) var addressSuggestionIconPath : String?             = null,
    @JsonName("isMapTypeEnabled" ) var isMapTypeEnabled : String?                               = null,
    @JsonName("addressDetailsMaxCharLimit" ) var addressDetailsMaxCharLimit : String?           = null,
    @JsonName("gpsDisabledBgColor"   ) var gpsDisabledBgColor   : String?                       = null,
    @JsonName("gpsDisabledTextColor"     ) var gpsDisabledTextColor     : String?               = null,
    @JsonName("gpsDisabledButtonTextColor")var gpsDisabledButtonTextColor: String?              = null,
    @JsonName("gpsDisabledText") var gpsDisabledText: String?                                   = null,
    @JsonName("gpsDisabledButtonText") var gpsDisabledButtonText: String?                       = null,
    @JsonName("gpsDisabledIconPath") var gpsDisabledIconPath: String?                           = null,
    @JsonName("gpsDisabledButtonBgColor" ) var gpsDisabledButtonBgColor : String?                             = null,
    @JsonName("markerLayoutBgColor" ) var markerLayoutBgColor : String?                             = null,
    @JsonName("markerLayoutTitleOneTextColor" ) var markerLayoutTitleOneTextColor : String?                             = null,
    @JsonName("markerLayoutTitleTwoTextColor" ) var markerLayoutTitleTwoTextColor : String?      = null,
    @JsonName("markerLayoutTitleOneText" ) var markerLayoutTitleOneText : String?                = null,
    @JsonName("markerLayoutTitleTwoText" ) var markerLayoutTitleTwoText: String?                 = null,
    @JsonName("markerLayoutTitleOneUnserviceableText" ) var markerLayoutTitleOneUnserviceableText : String?                             = null,
    @JsonName("markerLayoutTitleTwoUnserviceableText" ) var markerLayoutTitleTwoUnserviceableText : String?                             = null,
    @JsonName("currentLocationBgColor" ) var currentLocationBgColor : String?                    = null,
    @JsonName("currentLocationStrokeColor") var currentLocationStrokeColor: String?              = null,
    @JsonName("currentLocationTextColor" ) var currentLocationTextColor : String?                = null,
    @JsonName("currentLocationText"  ) var currentLocationText  : String?                        = null,
    @JsonName("currentLocationIconPath" ) var currentLocationIconPath : String?                  = null,
    @JsonName("bottomSheetTitleText" ) var bottomSheetTitleText : String?                        = null,
    @JsonName("bottomSheetLocationIconPath" ) var bottomSheetLocationIconPath : String?          = null,
    @JsonName("bottomSheetButtonText") var bottomSheetButtonText: String?                        = null,
    @JsonName("mapTypeBgColor") var mapTypeBgColor: String?                                      = null,
    @JsonName("mapTypeStrokeColor") var mapTypeStrokeColor: String?                              = null,
    @JsonName("pageTitle"            ) var pageTitle            : String?                        = null,
    @JsonName("defaultLatitude" ) var defaultLatitude : String?                                            = null,
    @JsonName("defaultLongitude" ) var defaultLongitude : String?                                          = null,
    @JsonName("searchHint"           ) var searchHint           : String?                        = null,
    @JsonName("mapTypeLookup" ) var mapTypeLookup: ArrayList<AddressMapTypeLookup>?              = null,
    @JsonName("mapZoom" ) var mapZoom : String?                                                  = null,
    @JsonName("minCharLimitForAddressSuggestion" ) var minCharLimitForAddressSuggestion : String?         = null,
    @JsonName("maxCharLimitForAddressSuggestion" ) var maxCharLimitForAddressSuggestion : String?         = null,

    @JsonName("mapTypeSelectedBgColor")var mapTypeSelectedBgColor: String?                            = null,
    @JsonName("mapTypeSelectedStrokeColor")var mapTypeSelectedStrokeColor: String?                    = null,
    @JsonName("mapTypeUnselectedBgColor")var mapTypeUnselectedBgColor: String?                        = null,
    @JsonName("mapTypeUnselectedStrokeColor")var mapTypeUnselectedStrokeColor: String?                = null,
    @JsonName("mapTypeSelectedTextColor")var mapTypeSelectedTextColor: String?                        = null,
    @JsonName("mapTypeUnselectedTextColor")var mapTypeUnselectedTextColor: String?                    = null,
    @JsonName("pinCodeDetailApiSkipFlag")var pinCodeDetailApiSkipFlag: String?                        = null,
    @JsonName("unserviceableBgColor")var unserviceableBgColor: String?                                   = null,
    @JsonName("unserviceableStrokeColor")var unserviceableStrokeColor: String?                           = null,
    @JsonName("unserviceableIconPath")var unserviceableIconPath: String?                                 = null,
    @JsonName("unserviceableTextColor")var unserviceableTextColor: String?                           = null,
)
