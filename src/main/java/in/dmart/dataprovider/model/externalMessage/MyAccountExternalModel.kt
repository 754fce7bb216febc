/*
 * Gson-mapped account-page settings in which enableMyAccountV2 is kept as a string rather than a
 * boolean, so callers must interpret its text, and pageHeader may be null.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class MyAccountExternalModel(

    @field:SerializedName("enableMyAccountV2")
    var enableMyAccountV2: String? = null,

    @field:SerializedName("pageHeader")
    var pageHeader: String? = null

) {
    override fun toString(): String {
        return "MyAccountExternalModel(enableMyAccountV2=$enableMyAccountV2, pageHeader=$pageHeader)"
    }
}
