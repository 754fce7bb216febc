/*
 * Holds the background, stroke and text color strings for one selection state, read from JSON by
 * Gson; missing keys stay null.
 */
package `in`.dmart.dataprovider.model.activeorderdata

import com.google.gson.annotations.SerializedName

data class SelectionModel (

    @SerializedName("bgColor"     ) val bgColor     : String? = null,
    @SerializedName("strokeColor" ) val strokeColor : String? = null,
    @SerializedName("textColor"   ) val textColor   : String? = null

)
