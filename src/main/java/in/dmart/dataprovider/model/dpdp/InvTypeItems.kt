/*
 * Holds one labelled item's text, type, text colour and background colour, filled by Gson from the
 * matching JSON keys.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName as JsonKey

data class InvTypeItems(@JsonKey("textColor")
                        var textColor: String? = null,
                        @JsonKey("bgColor")
                        var bgColor: String? = null, @JsonKey("text")
                        var text: String? = null,
                        @JsonKey("type")
                        var type: String? = null)
