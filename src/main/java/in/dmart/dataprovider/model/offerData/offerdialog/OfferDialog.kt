/*
 * Holds an icon path, display texts and colour strings for an offer dialog, which Gson fills from
 * JSON keys named exactly as the fields.
 */
package `in`.dmart.dataprovider.model.offerData.offerdialog

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves its field null, and callers
 * must check for that before use.
 */
data class OfferDialog
    (
    @SerializedName("iconPath")
    var iconPath: String?=null,
    @SerializedName("offerAppliedText")
    var offerAppliedText: String?=null,
    @SerializedName("offerNotAppliedText")
    var offerNotAppliedText: String?=null,
    @SerializedName("offerAppliedTextColor")
    var offerAppliedTextColor: String?=null,
    @SerializedName("promoOffText")
    var promoOffText: String?=null,
    @SerializedName("savingTextColor")
    var savingTextColor: String?=null,
    @SerializedName("sloganText")
    var sloganText: String?=null,
    @SerializedName("sloganTextColor")
    var sloganTextColor: String?=null
)
