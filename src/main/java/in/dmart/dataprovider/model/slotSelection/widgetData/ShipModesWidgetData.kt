/*
 * Holds the data one shipping-mode widget needs, as Gson parses it from JSON: the order and parent
 * order ids, the selected ship mode and the list to choose from, display entries, and many
 * nullable strings for button labels, tooltip texts, icon URLs and colors. Every property is a
 * mutable var, so code holding an instance can change it after parsing, and the data class gives
 * value equality and copy over all fields.
 */
package `in`.dmart.dataprovider.model.slotSelection.widgetData

import com.google.gson.annotations.SerializedName as JsonKey
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.slotSelection.ShipModeData
import `in`.dmart.dataprovider.model.slotSelection.SlotSelectionApiResponse

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use.
 * A field then keeps its default when its key is missing, while an explicit JSON null still
 * overwrites it. So the four widget lists read as empty and isAddOnEligible as false when absent,
 * yet each can still be null. The last six properties carry no JsonKey annotation, so their JSON
 * names follow Gson's field naming. apiResponse nests a whole SlotSelectionApiResponse inside this
 * object.
 */
data class ShipModesWidgetData(
    @JsonKey("orderId")
    var orderId: String? = null,
    @JsonKey("selectedShipMode")
    var selectedShipMode: String? = null,
    @JsonKey("shipModes")
    var shipModes: List<ShipModeData>? = null,
    @JsonKey("deliveryModeTitleText")
    var deliveryModeTitleText: String? = null,
    @JsonKey("deliveryModeSwitchTxt")
    var deliveryModeSwitchTxt: String? = null,
    @JsonKey("deliveryModeSwitchColor")
    var deliveryModeSwitchColor: String? = null,
    @JsonKey("timeSlotNotSelectedBgColor")
    var timeSlotNotSelectedBgColor: String? = null,
    @JsonKey("timeSlotSelectedBgColor")
    var timeSlotSelectedBgColor: String? = null,
    @JsonKey("changeAddressBtnTxt")
    var changeAddressBtnTxt: String? = null,
    @JsonKey("confirmAddressBtnTxt")
    var confirmAddressBtnTxt : String? = null,
    @JsonKey("editAddressBtnTxt")
    var editAddressBtnTxt : String? = null,
    @JsonKey("editTimeSlotBtnTxt")
    var editTimeSlotBtnTxt : String? = null,
    @JsonKey("multipleShipmentTitleTxt")
    var multipleShipmentTitleTxt : String? = null,
    @JsonKey("multipleShipmentKnowMoreTxt")
    var multipleShipmentKnowMoreTxt : String? = null,
    @JsonKey("knowMoreToolTipTitle")
    var knowMoreToolTipTitle: String? = null,
    @JsonKey("knowMoreToolTipTxt")
    var knowMoreToolTipTxt: String? = null,
    @JsonKey("confirmTimeSlotBtnTxt")
    var confirmTimeSlotBtnTxt: String? = null,
    @JsonKey("popUpSelectDeliveryModeTxt")
    var popUpSelectDeliveryModeTxt: String? = null,
    @JsonKey("popUpDeliveryModeTitleTxt")
    var popUpDeliveryModeTitleTxt: String? = null,
    @JsonKey("noSlotsBgColor")
    var noSlotsBgColor : String? = null,
    @JsonKey("noSlotsIcon")
    var noSlotsIcon : String? = null,
    @JsonKey("noSlotsTxt")
    var noSlotsTxt : String? = null,
    @JsonKey("noSlotsTxtColor")
    var noSlotsTxtColor : String? = null,
    @JsonKey("noSlotsContinueBtnTxt")
    var noSlotsContinueBtnTxt : String? = null,
    @JsonKey("browsingPincodeIconUrl")
    var browsingPincodeIconUrl : String? = null,
    @JsonKey("browsingPincodeBgColor")
    var browsingPincodeBgColor : String? = null,
    @JsonKey("browsingPincodeTitleTxt")
    var browsingPincodeTitleTxt : String? = null,
    @JsonKey("browsingPincodeTitleTxtColor")
    var browsingPincodeTitleTxtColor : String? = null,
    @JsonKey("browsingPincodeValueTxtColor")
    var browsingPincodeValueTxtColor : String? = null,
    @JsonKey("browsingPincodeV2TitleTxtColor")
    var browsingPincodeV2TitleTxtColor : String? = null,
    @JsonKey("browsingPincodeV2TitleTxt")
    var browsingPincodeV2TitleTxt: String? = null,
    @JsonKey("browsingPincodeV2ValueTxtColor")
    var browsingPincodeV2ValueTxtColor : String? = null,
    @JsonKey("shipModeDisplayData")
    var shipModeDisplayData : List<ShipModeDisplayData>? = null,
    @JsonKey("parentOrderId")
    var parentOrderId: String? = null,
    @JsonKey("isAddOnEligible")
    var isAddOnEligible : Boolean? = false,
    var isHidden: String? = null,
    var showAlternate: String? = null,
    var addressHdWidgets: List<HomePageDataWidgets>? = emptyList(),
    var addressPupWidgets: List<HomePageDataWidgets>? = emptyList(),
    var slotHdWidgets: List<HomePageDataWidgets>? = emptyList(),
    var slotPupWidgets: List<HomePageDataWidgets>? = emptyList(),
    var apiResponse: SlotSelectionApiResponse? = null,
)
