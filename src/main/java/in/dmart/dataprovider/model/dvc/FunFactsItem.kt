/*
 * Gson-mapped fun-fact entry with an image path, a label and a text, all optional.
 */
package `in`.dmart.dataprovider.model.dvc

import com.google.gson.annotations.SerializedName as JsonName

data class FunFactsItem(
    @JsonName("imgPath")
    var imgPath: String? = null,
    @JsonName("label")
    var label: String? = null,
    @JsonName("text")
    var text: String? = null
)
