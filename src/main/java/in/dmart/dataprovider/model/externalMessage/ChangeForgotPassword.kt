/*
 * Holds password-related texts and limits that Gson fills from JSON keys of the same names.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Absent keys leave fields null, and the length limits arrive as strings, so callers must parse
 * them.
 */
data class ChangeForgotPassword (
    @field:JsonKey("changePasswordAlert")
    var changePasswordAlert: String?=null,

    @field:JsonKey("minimumLengthofPassword")
    var minimumLengthofPassword: String?=null,

    @field:JsonKey("passwordSuccess")
    var passwordSuccess: String?=null,

    @field:JsonKey("forGotpasswordScreenMessage")
    var forGotpasswordScreenMessage: String?=null,

    @field:JsonKey("minimumCharacterCountForPassword")
    var minimumCharacterCountForPassword: String?=null
    )
