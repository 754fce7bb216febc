/*
 * Holds colours, header text and divider settings for brand filter chips, parsed by Gson from JSON
 * keys identical to the property names.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * All values, including dividerHeight, are nullable strings that default to null, so callers must
 * parse them and supply fallbacks when a key is absent.
 */
data class BrandsChipStyle(
    @SerializedName(value="selectedChipsStrokeColor")
    var selectedChipsStrokeColor:String? = null,
    @SerializedName(value="selectedChipsBgColor")
    var selectedChipsBgColor:String? = null,
    @SerializedName(value="selectedChipsTextColor")
    var selectedChipsTextColor:String? = null,
    @SerializedName(value="headerText")
    var headerText:String? = null,
    @SerializedName(value="bgColor")
    var bgColor:String? = null,
    @SerializedName(value="dividerHeight")
    var dividerHeight:String? = null,
    @SerializedName(value="dividerColor")
    var dividerColor:String? = null,
    @SerializedName(value="chipsStrokeColor")
    var chipsStrokeColor:String? = null,
    @SerializedName(value="chipsBgColor")
    var chipsBgColor:String? = null,
    @SerializedName(value="chipsTextColor")
    var chipsTextColor:String? = null

       )
