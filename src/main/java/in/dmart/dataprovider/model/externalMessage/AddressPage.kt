/*
 * Holds address page settings read from JSON by Gson: a favourite-visibility flag, several alert
 * and error texts, a regex string and minimum and maximum character lengths.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON stays null; the
 * regex and both lengths arrive as plain strings, not numbers or compiled patterns.
 */
data class AddressPage(
    @SerializedName("isFavouriteVisible")
    var isFavouriteVisible: Boolean? = null,
    @SerializedName("maxCharLimitError")
    var maxCharLimitError: String? = null,
    @SerializedName("userNameInvalidAlert")
    var userNameInvalidAlert: String? = null,
    @SerializedName("pinCodeInvalidAlert")
    var pinCodeInvalidAlert: String? = null,
    @SerializedName("incorrectPincode")
    var incorrectPincode: String? = null,
    @SerializedName("errorInAddress")
    var errorInAddress: String? = null,
    @SerializedName("deleteAddress")
    var deleteAddress: String? = null,
    @SerializedName("androidRegex")
    var androidRegex: String? = null,
    @SerializedName("minCharacterLength")
    var minCharacterLength: String? = null,
    @SerializedName("lengthValidationErrorTxt")
    var lengthValidationErrorTxt: String? = null,
    @SerializedName("maxCharacterLength")
    var maxCharacterLength: String? = null
)
