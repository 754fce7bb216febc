package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable with a default, so absent keys stay null. Threshold and limit are
 * strings, so callers must parse them and handle null or non-numeric text.
 */
data class MaxQtyPopupBottomSheet(
    @field:b_2("updateBtnText") var updateBtnText: String? = null,
    @field:b_2("errorText") var errorText: String? = null,
    @field:b_2("imagePath") var imagePath: String? = null,
    @field:b_2("enterQtyText") var enterQtyText: String? = null,
    @field:b_2("maxQtyAllowedText") var maxQtyAllowedText: String? = null,
    @field:b_2("maxQtyPopupThreshold") var maxQtyPopupThreshold: String? = null,
    @field:b_2("maxQtyPopupLimit") var maxQtyPopupLimit: String? = null,
    @field:b_2("conditions") var conditions: List<ConditionsItem?>? = null,
    @field:b_2("title") var title: String? = null,
    @field:b_2("conditionTitleText") var conditionTitleText: String? = null

){
    /**
     * This replaces the generated toString, so new properties must be added here by hand.
     */
    override fun toString(): String {
        return "MaxQtyPopupBottomSheet(updateBtnText=$updateBtnText, errorText=$errorText, imagePath=$imagePath, " +
                "enterQtyText=$enterQtyText, maxQtyAllowedText=$maxQtyAllowedText, maxQtyPopupThreshold=$maxQtyPopupThreshold," +
                " maxQtyPopupLimit=$maxQtyPopupLimit, conditions=$conditions, title=$title, conditionTitleText=$conditionTitleText)"
    }
}
