/*
 * Gson model of an eligibility check result.
 */
package `in`.dmart.dataprovider.model.brametix

import com.google.gson.annotations.SerializedName

/**
 * A missing isEligible key leaves false, and remainingDays stays null.
 */
data class BrameTixEligibility(

    @SerializedName("isEligible" )
    var isEligible    : Boolean = false,

    @SerializedName("remainingDays" )
    var remainingDays : Int?     = null

)
