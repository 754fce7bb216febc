/*
 * Gson model for a widget's colour strings and its list of WelvaRenItem entries; skuUniqueID has
 * no JsonName annotation, so Gson matches it by its field name.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName as JsonName

data class WelvaRenWidgetData (

        @field:JsonName("selectionColor")
        var selectionColor: String? = null,
        @field:JsonName("welvaRen")
        var welvaRen : List<WelvaRenItem>? = null,
        @field:JsonName("textColor")
        var textColor: String? = null,
        var skuUniqueID :String?=null

        )
