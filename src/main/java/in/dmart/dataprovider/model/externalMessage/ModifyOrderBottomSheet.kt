/*
 * Gson-mapped model that pairs a title with a list of type entries; the list and each of its
 * elements may be null.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class ModifyOrderBottomSheet(
    @field:SerializedName("types") var types: List<TypesItem?>? = null,
    @field:SerializedName("title") var title: String? = null

){
    override fun toString(): String {
        return "ModifyOrderBottomSheet(types=$types, title=$title)"
    }
}
