/*
 * Pairs a background color with two SelectionModel values, one for the selected state and one for
 * the unselected state, which Gson reads from JSON; missing objects stay null.
 */
package `in`.dmart.dataprovider.model.activeorderdata

import com.google.gson.annotations.SerializedName

data class ShipmentsUIModel (

    @SerializedName("bgColor"    ) val bgColor    : String?         = null,
    @SerializedName("selected"   ) val selected   : SelectionModel? = null,
    @SerializedName("unSelected" ) val unSelected : SelectionModel? = null

)
