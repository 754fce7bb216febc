/*
 * Carries the selected and unselected border colour strings that Gson reads from JSON for an
 * image-only SKU.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

data class ImgOnlySku(

    @SerializedName("selectedBorderColor") var selectedBorderColor: String? = null,
    @SerializedName("unselectedBorderColor") var unselectedBorderColor: String? = null,

)
