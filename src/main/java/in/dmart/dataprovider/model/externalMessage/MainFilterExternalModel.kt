package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * All four colors are nullable text defaulting to null, so any may be absent.
 */
data class MainFilterExternalModel(
    @b_2("selectionTxtColor")
    var selectionTxtColor: String? = null,
    @b_2("unSelectionTxtColor")
    var unSelectionTxtColor: String? = null,
    @b_2("selectionBgColor")
    var selectionBgColor: String? = null,
    @b_2("unSelectionBgColor")
    var unSelectionBgColor: String? = null
)
