/*
 * Gson-mapped JSON model holding the texts for a sign-out flow: a title and subtitle, choices to
 * log out this device or all devices, a confirmation prompt with positive and negative button
 * labels, and a message for each logout choice.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * The enable flag is kept as a nullable String rather than a Boolean.
 */
data class SignOutModel(
    @SerializedName("enable")
    var enable: String? = null,
    @SerializedName("titleText")
    var titleText: String? = null,
    @SerializedName("subtitleText")
    var subtitleText: String? = null,

    @SerializedName("logoutThisDeviceText")
    var logoutThisDeviceText: String? = null,
    @SerializedName("logoutAllDeviceText")
    var logoutAllDeviceText: String? = null,

    @SerializedName("logoutConfirmationText")
    var logoutConfirmationText: String? = null,
    @SerializedName("logoutConfirmationPositiveBtnText")
    var logoutConfirmationPositiveBtnText: String? = null,
    @SerializedName("logoutConfirmationNegativeBtnText")
    var logoutConfirmationNegativeBtnText: String? = null,

    @SerializedName("logoutThisDeviceMsg")
    var logoutThisDeviceMsg: String? = null,
    @SerializedName("logoutAllDeviceMsg")
    var logoutAllDeviceMsg: String? = null,
)
