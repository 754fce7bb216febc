package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/*************************************************
This model class is used for storing the received data on loading json file
 *************************************************/
data class QrCodeModel(
    @SerializedName("showQrCode")
    var showQrCode: String? = null,

    @SerializedName("layoutBgColor")
    var layoutBgColor: String?=null,

    @SerializedName("qrTitleMsg")
    var qrTitleMsg: String?=null,

    @SerializedName("qrTitleBgColor")
    var qrTitleBgColor: String?=null,

    @SerializedName("qrCodePupMsg")
    var qrCodePupMsg: String? = null,

    @SerializedName("qrCodeHdMsg")
    var qrCodeHdMsg: String? = null,

    @SerializedName("qrCodeMsgTxtColor")
    var qrCodeMsgTxtColor: String? = null,

    @SerializedName("showPupQrBtnText")
    var showPupQrBtnText: String? = null,

    @SerializedName("showHdQrBtnText")
    var showHdQrBtnText: String? = null,

    @SerializedName("showQrInfoBtn")
    var showQrInfoBtn: String? = null,

    @SerializedName("pageHeader")
    var pageHeader: String? = null,

    @SerializedName("actionURL")
    var actionURL: String? = null,

    @SerializedName("showQRForOrderStatus")
    var showQRForOrderStatus: String? = null

)
