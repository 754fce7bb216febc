/*
 * Gson maps each JSON key onto the same-named property. Every field is a nullable String except
 * qrCode, which holds a nested QrCodeModel object. Any key missing from the payload leaves its
 * property null.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

data class ForwardOrderPage(
    @JsonKey("forwardOrderEnableAndroid")
    var forwardOrderEnableAndroid: String?=null,
    @JsonKey("forwardOrderToolbarTxt")
    var forwardOrderToolbarTxt: String?=null,
    @JsonKey("forwardOrderBrandingTitle")
    var forwardOrderBrandingTitle: String?=null,
    @JsonKey("androidForwardOrderShareApps")
    var androidForwardOrderShareApps: String?=null,
    @JsonKey("extensionImgForwardAnd")
    var extensionImgForwardAnd: String?=null,
    @JsonKey("qrCode")
    var qrCode: QrCodeModel?=null,
    @JsonKey("cancelQuantityMsg")
    var cancelQuantityMsg: String?=null,
    @JsonKey("rejectQuantityMsg")
    var rejectQuantityMsg: String?=null,
    @JsonKey("removedQuantityMsg")
    var removedQuantityMsg: String?=null,
    @JsonKey("undeliveredMsg")
    var undeliveredMsg: String?=null
)
