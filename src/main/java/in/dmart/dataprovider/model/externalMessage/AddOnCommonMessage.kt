/*
 * Gson fills this holder from JSON, matching each key to the property named in its @SerializedName
 * annotation; callers then read or overwrite the strings directly.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Each property defaults to null, so any key missing from the JSON leaves that field null and
 * readers must handle it.
 */
data class AddOnCommonMessage(
    @SerializedName("addOnOrderDialogNoButton")
    var addOnOrderDialogNoButton: String? = null,

    @SerializedName("addOnOrderDialogAddMoreButton")
    var addOnOrderDialogAddMoreButton: String? = null,

    @SerializedName("addOnOrderDidYouForgetHeader")
    var addOnOrderDidYouForgetHeader: String? = null,

    @SerializedName("addOnOrderDidYouForgetMessage")
    var addOnOrderDidYouForgetMessage: String? = null,

    @SerializedName("addOnOrderDialogButtonText")
    var addOnOrderDialogButtonText: String? = null,

    @SerializedName("addOnOrderBusinessRuleMessageV2")
    var addOnOrderBusinessRuleMessageV2: String? = null,

    @SerializedName("addOnOrderConfBusinessRuleMessage")
    var addOnOrderConfBusinessRuleMessage: String? = null,

    @SerializedName("addOnOrderDialogOkayButton")
    var addOnOrderDialogOkayButton: String? = null
)
