package `in`.dmart.dataprovider.model.dppv2.widgetdata

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * this is a sub option of payment options
 */
data class PaymentSubOptionsItem(

    @SerializedName("method")
    var method: String? = null,

    @SerializedName("textOffers")
    var textOffers: ArrayList<TextOffersItem>? = null,

    @SerializedName("mainText")
    var mainText: String? = null,

    @SerializedName("iconPath")
    var iconPath: String? = null,

    @SerializedName("subText")
    var subText: String? = null,

    @SerializedName("banners")
    var banners: ArrayList<BannerOffersItem>? = null,

    @SerializedName("minAndroidVersion")
    var minAndroidVersion: String? = null,

    @SerializedName("uniqueId")
    var uniqueId: String? = null,

    @SerializedName("confirmPaymentBtnText")
    var confirmPaymentBtnText : String? = null,

    var isSelected:Boolean = false


)

/** isSelected under the name the payment list's select callback uses. */
var PaymentSubOptionsItem.selected: Boolean
    get() = isSelected
    set(value) { isSelected = value }
