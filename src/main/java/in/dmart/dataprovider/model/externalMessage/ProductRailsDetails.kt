/*
 * Holds colour and text settings for product rails, read by Gson from JSON keys of the same names;
 * any key missing from the payload leaves its field null.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonName

data class ProductRailsDetails(
    @JsonName("enableProductRailsDetails")
    var enableProductRailsDetails: String? = null,
    @JsonName("unselectedBgColor")
    var unselectedBgColor: String? = null,
    @JsonName("unselectedStrokeColor")
    var unselectedStrokeColor: String? = null,
    @JsonName("variantTxtColor")
    var variantTxtColor: String? = null,
    @JsonName("variantNameTxtColor")
    var variantNameTxtColor: String? = null,
    @JsonName("variantTxt")
    var variantTxt: String? = null,
    @JsonName("productNameTxtColor")
    var productNameTxtColor: String? = null,
    @JsonName("selectedBgColor")
    var selectedBgColor: String? = null,
    @JsonName("selectedStrokeColor")
    var selectedStrokeColor: String? = null

)
