/*
 * Holds four colour strings for selected and unselected filter text and backgrounds, which Gson
 * fills from same-named JSON keys.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Keys missing from the JSON leave the matching property null.
 */
data class MainFilterExternalModel(
    @SerializedName("selectionTxtColor")
    var selectionTxtColor: String? = null,
    @SerializedName("unSelectionTxtColor")
    var unSelectionTxtColor: String? = null,
    @SerializedName("selectionBgColor")
    var selectionBgColor: String? = null,
    @SerializedName("unSelectionBgColor")
    var unSelectionBgColor: String? = null
)
