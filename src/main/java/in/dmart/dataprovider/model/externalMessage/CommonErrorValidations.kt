/*
 * Holds a set of user-facing error and alert texts, plus two stream settings, read from JSON by
 * Gson. Each property maps to the JSON key of the same name through its SerializedName annotation,
 * and every value is an optional String.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, so any key missing from the JSON stays null. The stream flag and scheduler delay
 * are also held as text, so any conversion to a boolean or a number must happen in the calling
 * code.
 */
data class CommonErrorValidations(
    @SerializedName("expiredPassword")
    var expiredPassword: String? = null,
    @SerializedName("invalidMobileNumber")
    var invalidMobileNumber: String? = null,
    @SerializedName("pleaseRetryError")
    var pleaseRetryError: String? = null,
    @SerializedName("somethingWentWrong")
    var somethingWentWrong: String? = null,
    @SerializedName("internetErrorAlert")
    var internetErrorAlert: String? = null,
    @SerializedName("maxOrderQuantityReachedError")
    var maxOrderQuantityReachedError: String? = null,
    @SerializedName("productDetailErrorMessage")
    var productDetailErrorMessage: String? = null,
    @SerializedName("slotReservationExpireMessage")
    var slotReservationExpireMessage: String? = null,
    @SerializedName("fillValidDetails")
    var fillValidDetails: String? = null,
    @SerializedName("requestTimedOutError")
    var requestTimedOutError: String? = null,
    @SerializedName("accountLocked")
    var accountLocked: String? = null,
    @SerializedName("invalidOTP")
    var invalidOTP: String? = null,
    @SerializedName("expiredOTP")
    var expiredOTP: String? = null,
    @SerializedName("invalidPassword")
    var invalidPassword: String? = null,
    @SerializedName("invalidAuthenticationErrorMessage")
    var invalidAuthenticationErrorMessage: String? = null,
    @SerializedName("isStreamEnable")
    var isStreamEnable: String? = null,
    @SerializedName("streamSchedulerDelayAndroid")
    var streamSchedulerDelayAndroid: String? = null
)
