/*
 * Holds a band's titles, background color, side image paths, eligibility flag and optional pop-up,
 * each read by Gson from the JSON key named in its annotation.
 */
package `in`.dmart.dataprovider.model.dvc

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every property defaults to null, so a key missing from the JSON leaves it null; isEligible stays
 * a raw string rather than a boolean.
 */
data class BandData(
    @JsonField("popUp")
    var popUp: PopUp? = null,
    @JsonField("subTitle")
    var subTitle: String? = null,
    @JsonField("subTitleV2")
    var subTitleV2: String? = null,
    @JsonField("bgColor")
    var bgColor: String? = null,
    @JsonField("isEligible")
    var isEligible: String? = null,
    @JsonField("leftImgPath")
    var leftImgPath:String?=null,
    @JsonField("title")
    var title: String? = null,
    @JsonField("rightImgPath")
    var rightImgPath:String?=null
)
