/*
 * Holds display strings for the slot-selection screen: text, icon paths and colour values for the
 * normal, earliest-slot, unavailable, offer-applied, error-dialog and tap-to-select states, plus a
 * type and ship-mode code. Gson fills it from JSON through SerializedName, imported here as
 * JsonKey. Every property is a nullable, mutable String that defaults to null, so any key missing
 * from the payload stays null and each reader must handle that.
 */
package `in`.dmart.dataprovider.model.slotSelection.widgetData

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Each JsonKey value equals its property name, so renaming an annotated property keeps its JSON
 * key. shipModeSelectedType has no annotation, so under Gson's default naming its key is its own
 * name, and renaming it changes the JSON. Since every constructor parameter has a default, Kotlin
 * also emits a no-argument constructor on the JVM, so Gson can create the object with its null
 * defaults and then set only the keys present. As a data class, equals, hashCode, toString and
 * copy cover all properties, so two instances are equal only when every string matches.
 */
data class ShipModeDisplayData(

    @JsonKey("type")
    var type: String? = null,

    @JsonKey("disableText")
    var disableText: String? = null,

    @JsonKey("slotIcon")
    var slotIcon: String? = null,

    @JsonKey("editSlotIcon")
    var editSlotIcon: String? = null,

    @JsonKey("editSlotBgColor")
    var editSlotBgColor: String? = null,

    @JsonKey("editSlotTxt")
    var editSlotTxt: String? = null,

    @JsonKey("editSlotTxtColor")
    var editSlotTxtColor: String? = null,

    @JsonKey("shipModeCode")
    var shipModeCode: String? = null,

    @JsonKey("imgPath")
    var imgPath: String? = null,

    @JsonKey("titleText")
    var titleText: String? = null,

    @JsonKey("detailsText")
    var detailsText: String? = null,

    @JsonKey("tag")
    var tag: String? = null,

    @JsonKey("tagBgColor")
    var tagBgColor: String? = null,

    @JsonKey("oldDcTag")
    var oldDcTag: String? = null,

    @JsonKey("newDcTag")
    var newDcTag: String? = null,

    @JsonKey("offerAppliedTagBgColor")
    var offerAppliedTagBgColor: String? = null,

    @JsonKey("offerAppliedOldDeliveryChargeTxtColor")
    var offerAppliedOldDeliveryChargeTxtColor: String? = null,

    @JsonKey("offerAppliedNewDeliveryChargeTxtColor")
    var offerAppliedNewDeliveryChargeTxtColor: String? = null,

    @JsonKey("unavailableTagBgColor")
    var unavailableTagBgColor: String? = null,

    @JsonKey("unavailableTagTxtColor")
    var unavailableTagTxtColor: String? = null,

    @JsonKey("popUpUnavailableTagBgColor")
    var popUpUnavailableTagBgColor: String? = null,

    @JsonKey("popUpUnavailableTagTxtColor")
    var popUpUnavailableTagTxtColor: String? = null,

    @JsonKey("disableTxtColor")
    var disableTxtColor: String? = null,

    @JsonKey("tapToSelect")
    var tapToSelect: String? = null,

    @JsonKey("tapToSelectEmptyAddressView")
    var tapToSelectEmptyAddressView: String? = null,

    @JsonKey("timeSlotUnavailableText")
    var timeSlotUnavailableText: String? = null,

    @JsonKey("addressText")
    var addressText: String? = null,

    @JsonKey("timeSlotText")
    var timeSlotText: String? = null,

    @JsonKey("tagTxtColor")
    var tagTxtColor: String? = null,

    @JsonKey("dialogErrorBgColor")
    var dialogErrorBgColor: String? = null,

    @JsonKey("dialogErrorTxt")
    var dialogErrorTxt: String? = null,

    @JsonKey("dialogErrorTxtColor")
    var dialogErrorTxtColor: String? = null,

    @JsonKey("earliestSlotIcon")
    var earliestSlotIcon: String? = null,

    @JsonKey("earliestSlotFullIcon")
    var earliestSlotFullIcon: String? = null,

    @JsonKey("earliestSlotBgColor")
    var earliestSlotBgColor: String? = null,

    @JsonKey("earliestSlotFullBgColor")
    var earliestSlotFullBgColor: String? = null,

    @JsonKey("earliestSlotTxtColor")
    var earliestSlotTxtColor: String? = null,

    @JsonKey("earliestSlotFullTxtColor")
    var earliestSlotFullTxtColor: String? = null,

    @JsonKey("alternateTitleTxt")
    var alternateTitleTxt: String? = null,

    @JsonKey("alternateSearchTxt")
    var alternateSearchTxt: String? = null,

    @JsonKey("alternateSearchTxtColor")
    var alternateSearchTxtColor: String? = null,

    @JsonKey("alternateSearchIcon")
    var alternateSearchIcon: String? = null,

    @JsonKey("tapToSelectSlotView")
    var tapToSelectSlotView: String? = null,

    @JsonKey("tapToSelectTextColor")
    var tapToSelectTextColor: String? = null,

    @JsonKey("tapToSelectIconPath")
    var tapToSelectIconPath: String? = null,

    @JsonKey("tapToSelectBgColor")
    var tapToSelectBgColor: String? = null,

    @JsonKey("tapToSelectStrokeColor")
    var tapToSelectStrokeColor: String? = null,

    @JsonKey("shipmentTimeSlotSelectedBg")
    var shipmentTimeSlotSelectedBg: String? = null,

    @JsonKey("shipmentTimeSlotNotSelectedBg")
    var shipmentTimeSlotNotSelectedBg: String? = null,

    var shipModeSelectedType: String? = null


)
