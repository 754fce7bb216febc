/*
 * Holds the text, flags and message lists for a slot selection page, read from JSON by Gson
 * through its SerializedName annotation, imported under the alias JsonName. The single data class
 * has only nullable properties that default to null, so any key missing from the payload stays
 * null and every reader must handle that case.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * that Gson can call before it fills fields by reflection. Each JSON key comes from the
 * annotation, not the property name: shipmentHasNoSlotPopUp reads the key
 * "shipmentHasNotSlotPopUp". Renaming a property does not change which key is read, but editing an
 * annotation does. Flag-like values such as enableConfirmTimeSlotBtn and nearestPupEnable are kept
 * as strings, and callers decide what they mean. shipmentModeInfoMessage and shipmentsInfoMessage
 * share one element type but read different keys.
 */
data class SlotSelectionPage(@JsonName("shipmentMessage")
                             var shipmentMessage: List<ShipmentMessage>? = null,
                             @JsonName("shipmentTags")
                             var shipmentTags: List<ShipmentTags>? = null,
                             @JsonName("shipmentModeInfoMessage")
                             var shipmentModeInfoMessage: List<ShipmentModeInfoMessage>? = null,
                             @JsonName("shipmentsInfoMessage")
                             var shipmentsInfoMessage: List<ShipmentModeInfoMessage>? = null,
                             @JsonName("slotInfoMessage")
                             var slotInfoMessage: List<SlotInfoMessage>? = null,
                             @JsonName("showShipmentHasNoSlotPopUp")
                             var showShipmentHasNoSlotPopUp: String? = null,
                             @JsonName("shipmentHasNotSlotPopUp")
                             var shipmentHasNoSlotPopUp: ShipmentHasNotSlotPopUp? = null,
                             @JsonName("knowMoreShipmentTxtVisibility")
                             var knowMoreShipmentTxtVisibility: String? = null,
                             @JsonName("addOnAlternateShipmentBlockMsg")
                             var addOnAlternateShipmentBlockMsg: String? = null,
                             @JsonName("proceedToPayBtnTxt")
                             var proceedToPayBtnTxt: String? = null,
                             @JsonName("noSlotsCTABtnText")
                             var noSlotsCTABtnText: String? = null,
                             @JsonName("deliveryDialogBackBtnTxt")
                             var deliveryDialogBackBtnTxt: String? = null,
                             @JsonName("enableConfirmTimeSlotBtn")
                             var enableConfirmTimeSlotBtn: String? = null,
                             @JsonName("disableReasonLookUp")
                             var disableReasonLookUp: List<DisableReason>? = null,
                             @JsonName("nearestPupEnable")
                             var nearestPupEnable: String? = null,
                             @JsonName("nearestPupTitleText")
                             var nearestPupTitleText: String? = null,
                             @JsonName("nearestPupViewBtnText")
                             var nearestPupViewBtnText: String? = null,
                             @JsonName("disableShowAlternate")
                             var disableShowAlternate: String? = null,
                             @JsonName("noSlotsMessage")
                             var noSlotsMessage: String? = null)
