/*
 * Models one node of a category tree parsed by Gson, where child nodes nest under the JSON key
 * categories, and adds client-side flags for selection and display that JSON does not fill.
 */
package `in`.dmart.dataprovider.model.topcat

import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

data class CatArray(
    @JsonKey("name")
    var name: String? = null,
    @JsonKey("seoToken")
    var seoToken: String? = null,
    @JsonKey("uniqueId")
    var uniqueId: String? = null,
    @JsonKey("parentCatalogGroupID")
    var parentCatalogGroupID: Any? = null,
    @JsonKey("isleafnode")
    var isleafnode: String? = null,
    @JsonKey("fullImage")
    var fullImage: String? = null,
    @JsonKey("thumbnail")
    var thumbnail: String? = null,
    @JsonKey("parentUniqueId")
    var parentUniqueId: String? = null,
    @JsonKey("categories")
    var subCatArray: ArrayList<CatArray>? = null,
    var isCategoryEmpty: Boolean = false,
    var isSelected: Boolean = false,
    var isFirstItem: Boolean = false,
    var parentL1Name: String = ""
) : Serializable {
    /**
     * Compares categoryName against each item's uniqueId, not its name, and returns the first
     * match; a null list or no match gives null.
     */
    fun getL3Categories(catArray: List<CatArray>?, categoryName: String?): CatArray? {
        return catArray?.firstOrNull { catItem -> catItem.uniqueId == categoryName }
    }
}
