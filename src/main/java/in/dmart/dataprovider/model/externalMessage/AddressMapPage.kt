package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Defines resources configurations for address map
 *
 * @param pageTitle --> Map page title
 * @param bottomSheetTitleText -->  Text shows in bottom sheet
 * @param bottomSheetButtonText --> Text shows on bottom sheet button
 * @param searchHint --> Search hint text
 * @param unserviceableText --> Text that shows for an unserviceable area
 * @param unserviceableBgColor --> Background color for an unserviceable area
 * @param unserviceableIconPath --> Icon path name for an unserviceable area
 * @param unserviceableStrokeColor --> Stroke color for an unserviceable area
 * @param unserviceableTextColor --> Text color for an unserviceable area
 * @param currentLocationText -->  Text shows for current location
 * @param currentLocationIconPath --> Icon path name for current location
 * @param currentLocationBgColor -->  Background color for current location
 * @param pageTitleEdit --> Map page title (edit)
 * @param bottomSheetLocationIconPath --> Icon path name shown in bottom sheet
 * @param markerLayoutBgColor --> Background color of the marker view
 * @param markerLayoutTitleOneText --> Text that shows in marker layout for address title
 * @param gpsDisabledBgColor --> Background color of the layout
 * @param gpsDisabledButtonText --> Text that shows to turn on gps
 * @param gpsDisabledButtonBgColor --> Button background color
 * @param gpsDisabledText --> Text thats asks to turn on gps
 * @param gpsDisabledIconPath --> Icon path name for the gps disabled layout
 * @param defaultLatitude --> Default latitude for the map
 * @param defaultLongitude --> Default longitude for the map
 * @param mapZoom --> Default zoom level for the map
 * @param addressSuggestionIconPath --> Icon path name for address suggestion list
 * @param mapTypeBgColor --> Background color for map type selection
 * @param mapTypeSelectedBgColor --> Background color while map type is selected
 * @param mapTypeUnselectedBgColor --> Background color while map  type is unselected
 * @param isMapTypeEnabled --> Flag for enabling map type picker functionality
 * @param mapTypeLookup --> List of map types
 * @param minCharLimitForAddressSuggestion --> Minimum character length for address suggestion
 * @param maxCharLimitForAddressSuggestion --> Maximum character length for address suggestion
 * @param mapTypeStrokeColor --> Stroke color for the map type picker
 */
data class AddressMapPage(
    @SerializedName("bottomSheetButtonText") var bottomSheetButtonText: String? = null,
    @SerializedName("bottomSheetLocationIconPath") var bottomSheetLocationIconPath: String? = null,
    @SerializedName("bottomSheetTitleText") var bottomSheetTitleText: String? = null,
    @SerializedName("currentLocationBgColor") var currentLocationBgColor: String? = null,
    @SerializedName("currentLocationIconPath") var currentLocationIconPath: String? = null,
    @SerializedName("currentLocationStrokeColor") var currentLocationStrokeColor: String? = null,
    @SerializedName("currentLocationText") var currentLocationText: String? = null,
    @SerializedName("currentLocationTextColor") var currentLocationTextColor: String? = null,
    @SerializedName("gpsDisabledBgColor") var gpsDisabledBgColor: String? = null,
    @SerializedName("gpsDisabledButtonBgColor") var gpsDisabledButtonBgColor: String? = null,
    @SerializedName("gpsDisabledButtonText") var gpsDisabledButtonText: String? = null,
    @SerializedName("gpsDisabledButtonTextColor") var gpsDisabledButtonTextColor: String? = null,
    @SerializedName("gpsDisabledIconPath") var gpsDisabledIconPath: String? = null,
    @SerializedName("gpsDisabledText") var gpsDisabledText: String? = null,
    @SerializedName("gpsDisabledTextColor") var gpsDisabledTextColor: String? = null,
    @SerializedName("markerLayoutBgColor") var markerLayoutBgColor: String? = null,
    @SerializedName("markerLayoutTitleOneText") var markerLayoutTitleOneText: String? = null,
    @SerializedName("markerLayoutTitleOneTextColor") var markerLayoutTitleOneTextColor: String? = null,
    @SerializedName("markerLayoutTitleTwoTextColor") var markerLayoutTitleTwoTextColor: String? = null,
    @SerializedName("markerLayoutTitleTwoText") var markerLayoutTitleTwoText: String? = null,
    @SerializedName("pageTitle") var pageTitle: String? = null,
    @SerializedName("pageTitleEdit") var pageTitleEdit: String? = null,
    @SerializedName("searchHint") var searchHint: String? = null,
    @SerializedName("unserviceableBgColor") var unserviceableBgColor: String? = null,
    @SerializedName("unserviceableIconPath") var unserviceableIconPath: String? = null,
    @SerializedName("unserviceableStrokeColor") var unserviceableStrokeColor: String? = null,
    @SerializedName("unserviceableText") var unserviceableText: String? = null,
    @SerializedName("unserviceableTextColor") var unserviceableTextColor: String? = null,
    @SerializedName("defaultLatitude") var defaultLatitude: String? = null,
    @SerializedName("defaultLongitude") var defaultLongitude: String? = null,
    @SerializedName("mapZoom") var mapZoom: String? = null,
    @SerializedName("addressSuggestionIconPath") var addressSuggestionIconPath: String? = null,
    @SerializedName("isMapTypeEnabled") var isMapTypeEnabled: String? = null,
    @SerializedName("mapTypeLookup") var mapTypeLookup: ArrayList<AddressMapTypeLookup>? = null,
    @SerializedName("mapTypeBgColor") var mapTypeBgColor: String? = null,
    @SerializedName("mapTypeStrokeColor") var mapTypeStrokeColor: String? = null,
    @SerializedName("mapTypeSelectedStrokeColor") var mapTypeSelectedStrokeColor: String? = null,
    @SerializedName("mapTypeUnselectedStrokeColor") var mapTypeUnselectedStrokeColor: String? = null,
    @SerializedName("mapTypeSelectedTextColor") var mapTypeSelectedTextColor: String? = null,
    @SerializedName("mapTypeUnselectedTextColor") var mapTypeUnselectedTextColor: String? = null,
    @SerializedName("mapTypeSelectedBgColor") var mapTypeSelectedBgColor: String? = null,
    @SerializedName("mapTypeUnselectedBgColor") var mapTypeUnselectedBgColor: String? = null,
    @SerializedName("minCharLimitForAddressSuggestion") var minCharLimitForAddressSuggestion: String? = null,
    @SerializedName("maxCharLimitForAddressSuggestion") var maxCharLimitForAddressSuggestion: String? = null,
    @SerializedName("addressDetailsMaxCharLimit") var addressDetailsMaxCharLimit: String? = null,
)
