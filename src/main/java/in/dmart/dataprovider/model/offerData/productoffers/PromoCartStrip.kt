/*
 * Holds Gson-mapped styling and text for a cart promo strip; each field is a nullable string,
 * staying null whenever its JSON key is absent.
 */
package `in`.dmart.dataprovider.model.offerData.productoffers

import com.google.gson.annotations.SerializedName

data class PromoCartStrip(
    @SerializedName("isEnabled") var isEnabled: String? = null,
    @SerializedName("gradientBg") var gradientBg: String? = null,
    @SerializedName("leftIconPath") var leftIconPath: String? = null,
    @SerializedName("offersText") var offersText: String? = null,
    @SerializedName("strokeColor") var strokeColor: String? = null,
    @SerializedName("textColor") var textColor: String? = null

)
