/*
 * Gson maps a JSON savings block into this class: title, colours, heading, and image, Lottie, API
 * and action URLs, all kept as unchecked strings.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName

/**
 * Each property defaults to null, so any key missing from the JSON leaves that property null.
 */
data class SavingsData(
    @SerializedName("savingTitle")
    val savingTitle: String? = null,
    @SerializedName("savingTitleColor")
    val savingTitleColor: String? = null,
    @SerializedName("savingsColor")
    val savingsColor: String? = null,

    @SerializedName("apiUrl")
    val apiUrl: String? = null,
    @SerializedName("imagePath")
    val imagePath: String? = null,
    @SerializedName("lottieJsonUrl")
    val lottieJsonUrl: String? = null,
    @SerializedName("savingsCircularImgUrl")
    val savingsCircularImgUrl: String? = null,
    @SerializedName("savingsCircularLottieUrl")
    val savingsCircularLottieUrl: String? = null,
    @SerializedName("headingText")
    val headingText: String? = null,
    @SerializedName("actionURL")
    val actionURL: String? = null,
)
