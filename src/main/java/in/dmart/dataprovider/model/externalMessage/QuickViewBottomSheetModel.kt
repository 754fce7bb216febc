/*
 * Holds settings for a quick-view bottom sheet, read from JSON with Gson: feature switches, a list
 * of grocery types to skip, label texts, colors and icon URLs. Each property is bound to the JSON
 * key of the same name through @SerializedName. Every parameter has a null default, so a key
 * missing from the payload leaves its property null.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * The two enable switches are Strings, not Booleans, so the JSON text is kept as is and the
 * reading code decides what it means.
 */
data class QuickViewBottomSheetModel (

    @SerializedName("enableQuickViewV2")
    var enableQuickViewV2: String? = null,
    @SerializedName("enableQuickViewInOtherPlacesV2")
    var enableQuickViewInOtherPlacesV2: String? = null,
    @SerializedName("skipGroceryTypes")
    var skipGroceryTypes: List<String>? = null,
    @SerializedName("variantTxt")
    var variantTxt: String? = null,
    @SerializedName("variantTxtColor")
    var variantTxtColor: String? = null,
    @SerializedName("variantNameTxtColor")
    var variantNameTxtColor: String? = null,
    @SerializedName("descriptionTxt")
    var descriptionTxt: String? = null,
    @SerializedName("descriptionTxtColor")
    var descriptionTxtColor: String? = null,
    @SerializedName("productNameTxtColor")
    var productNameTxtColor: String? = null,
    @SerializedName("quickViewActionBtnTxt")
    var quickViewActionBtnTxt: String? = null,
    @SerializedName("quickViewActionBtnTxtColor")
    var quickViewActionBtnTxtColor: String? = null,
    @SerializedName("quickViewActionBtnIconUrl")
    var quickViewActionBtnIconUrl: String? = null,
    @SerializedName("quickViewIconUrl")
    var quickViewIconUrl: String? = null,
    @SerializedName("quickViewActionBtnIconUrlV2")
    var quickViewActionBtnIconUrlV2: String? = null,
    @SerializedName("btnBgColor")
    var btnBgColor: String? = null,
    @SerializedName("btnStrokeColor")
    var btnStrokeColor: String? = null

)
