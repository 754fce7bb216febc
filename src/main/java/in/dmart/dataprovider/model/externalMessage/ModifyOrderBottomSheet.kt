package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * The list and each of its items may be null, so filter before use.
 */
data class ModifyOrderBottomSheet(
    @field:b_2("types") var types: List<TypesItem?>? = null,
    @field:b_2("title") var title: String? = null

){
    override fun toString(): String {
        return "ModifyOrderBottomSheet(types=$types, title=$title)"
    }
}
