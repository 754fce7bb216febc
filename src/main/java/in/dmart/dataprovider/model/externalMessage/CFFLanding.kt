package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonField

/**
 * All fields default to null; weightQuote stays null unless the JSON carries a weightQuote object.
 */
data class CFFLanding(
    //siteURL with HTTPS connection
    @JsonField("secureUrl")
    var secureUrl: String? = null,
    //siteURL with HTTP connection
    @JsonField("nonSecureUrl")
    var nonSecureUrl: String? = null,
    @JsonField("loginMessage")
    var loginMessage: String? = null,
    //message shown after submission
    @JsonField("submittedMessage")
    var submittedMessage: String? = null,
    @JsonField("weightQuote")
    var weightQuote:WeightQuoteModel? = null
)
