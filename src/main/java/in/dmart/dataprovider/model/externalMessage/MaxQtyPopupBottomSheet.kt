/*
 * Holds the texts, image path, limits and condition list for a maximum-quantity popup, which Gson
 * fills from JSON keys named in the SerializedName annotations. Every property is nullable and
 * defaults to null, so a missing key leaves its property null. The threshold and limit arrive as
 * strings, so code comparing quantities must parse them and handle null or non-numeric text.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class MaxQtyPopupBottomSheet(
    @field:SerializedName("updateBtnText") var updateBtnText: String? = null,
    @field:SerializedName("errorText") var errorText: String? = null,
    @field:SerializedName("imagePath") var imagePath: String? = null,
    @field:SerializedName("enterQtyText") var enterQtyText: String? = null,
    @field:SerializedName("maxQtyAllowedText") var maxQtyAllowedText: String? = null,
    @field:SerializedName("maxQtyPopupThreshold") var maxQtyPopupThreshold: String? = null,
    @field:SerializedName("maxQtyPopupLimit") var maxQtyPopupLimit: String? = null,
    @field:SerializedName("conditions") var conditions: List<ConditionsItem?>? = null,
    @field:SerializedName("title") var title: String? = null,
    @field:SerializedName("conditionTitleText") var conditionTitleText: String? = null

){
    /**
     * Prints all ten properties in declaration order, showing each conditions element through its
     * own toString.
     */
    override fun toString(): String {
        return "MaxQtyPopupBottomSheet(updateBtnText=$updateBtnText, errorText=$errorText, imagePath=$imagePath, " +
                "enterQtyText=$enterQtyText, maxQtyAllowedText=$maxQtyAllowedText, maxQtyPopupThreshold=$maxQtyPopupThreshold," +
                " maxQtyPopupLimit=$maxQtyPopupLimit, conditions=$conditions, title=$title, conditionTitleText=$conditionTitleText)"
    }
}
