/*
 * Holds the text, colour and icon strings for a ratings block, which Gson fills from JSON keys
 * named exactly as the @SerializedName values. Every field is a read-only nullable String.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor. That lets Gson
 * build an instance when JSON keys are missing, and those fields then stay null. Colour values are
 * kept as raw strings and are not checked here.
 */
data class RatingsObj (
    @SerializedName("headerTextColor")
    val headerTextColor : String ?= null,
    @SerializedName("headerText")
    val headerText : String ?= null,
    @SerializedName("outOfRatingText")
    val outOfRatingText : String ?= null,
    @SerializedName("outOfRatingTextColor")
    val outOfRatingTextColor : String ?= null,
    @SerializedName("usersSubText")
    val usersSubText : String ?= null,
    @SerializedName("ratingNumberColor")
    val ratingNumberColor : String ?= null,
    @SerializedName("ratingPercentColor")
    val ratingPercentColor : String ?= null,
    @SerializedName("ratingText")
    val ratingText : String ?= null,
    @SerializedName("usersTextColor")
    val usersTextColor : String ?= null,
    @SerializedName("usersSubTextColor")
    val usersSubTextColor : String ?= null,
    @SerializedName("usersText")
    val usersText : String ?= null,
    @SerializedName("writeBtnText")
    val writeBtnText : String ?= null,
    @SerializedName("ratingBgColor")
    val ratingBgColor : String ?= null,
    @SerializedName("ratingIcon")
    val ratingIcon : String ?= null

)
