/*
 * Gson-mapped content for an empty-cart widget: an icon URL, a main text, a button text and
 * FunFactsItem entries.
 */
package `in`.dmart.dataprovider.model.dvc

import com.google.gson.annotations.SerializedName as JsonName

data class EmptyCartWidgetData(
    @JsonName("iconURL")
    var iconUrl: String? = null,
    @JsonName("mainText")
    var mainText: String? = null,
    @JsonName("btnText")
    var buttonText: String? = null,
    @JsonName("funFacts")
    var funFacts: List<FunFactsItem>? = null
)
