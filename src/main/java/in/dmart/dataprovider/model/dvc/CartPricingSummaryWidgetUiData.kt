/*
 * Gson-mapped display texts and text colors for a cart pricing summary; any key missing from the
 * JSON leaves its field null.
 */
package `in`.dmart.dataprovider.model.dvc

import com.google.gson.annotations.SerializedName as JsonName

data class CartPricingSummaryWidgetUiData(
    @JsonName("cartValueText") var cartValueText: String? = null,
    @JsonName("yourCartValueTextColor") var yourCartValueTextColor: String? = null,
    @JsonName("yourSavingsText") var yourSavingsText: String? = null,
    @JsonName("yourSavingsTextColor") var yourSavingsTextColor: String? = null
)
