/*
 * Gson-mapped data for an offer band: title and subtitle text, image paths, colour strings, a
 * delivery-availed count with its own colours, and a nested popup. Every property defaults to
 * null, so a missing JSON key stays null.
 */
package `in`.dmart.dataprovider.model.offerBandWidget

import com.google.gson.annotations.SerializedName

/**
 * Colours and the count stay raw strings, unparsed and unchecked.
 */
data class BandData(
    @SerializedName("titleText")
    var titleText: String? = null,
    @SerializedName("subTitle")
    var subTitle: String? = null,
    @SerializedName("leftImgPath")
    var leftImgPath: String? = null,
    @SerializedName("imgNextToTxt")
    var imgNextToTxt: String? = null,
    @SerializedName("offerTitleTxtColor")
    var offerTitleTxtColor: String? = null,
    @SerializedName("offerSubTitleTxtColor")
    var offerSubTitleTxtColor: String? = null,
    @SerializedName("bgColor")
    var bgColor: String? = null,
    @SerializedName("deliveryAvailedCount")
    var deliveryAvailedCount: String? = null,
    @SerializedName("deliveryAvailedCountBgColor")
    var deliveryAvailedCountBgColor: String?= null,
    @SerializedName("deliveryAvailedCountTxtColor")
    var deliveryAvailedCountTxtColor: String?= null,

    @SerializedName("popUp")
    var popUp: OfferPopUpData? = null




)
