/*
 * Holds the texts, colors and icon URLs for a payment-failed display, which Gson reads from JSON.
 * Each @SerializedName key is the same as its property name, so renaming a property does not
 * change the JSON key it reads. The model carries values only and has no logic.
 */
package `in`.dmart.dataprovider.model.activeorderdata

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String that defaults to null, so any key missing from the JSON
 * leaves that property null and readers must handle it. The bs-prefixed fields are a second set of
 * icon, title, description and color values, separate from the first set.
 */
data class PaymentFailedModel (

    @SerializedName("bgColor"                  ) val bgColor                  : String? = null,
    @SerializedName("strokeColor"              ) val strokeColor              : String? = null,
    @SerializedName("iconUrl"                  ) val iconUrl                  : String? = null,
    @SerializedName("titleTxt"                 ) val titleTxt                 : String? = null,
    @SerializedName("titleTxtColor"            ) val titleTxtColor            : String? = null,
    @SerializedName("descriptionTxt"           ) val descriptionTxt           : String? = null,
    @SerializedName("descriptionTxtColor"      ) val descriptionTxtColor      : String? = null,
    @SerializedName("bsIconUrl"                ) val bsIconUrl                : String? = null,
    @SerializedName("bsTitle"                  ) val bsTitle                  : String? = null,
    @SerializedName("bsDescriptionTxt"         ) val bsDescriptionTxt         : String? = null,
    @SerializedName("bsTitleColor"             ) val bsTitleColor             : String? = null,
    @SerializedName("bsDescriptionTxtColor"    ) val bsDescriptionTxtColor    : String? = null,
    @SerializedName("btnText"                  ) val btnText                  : String? = null,
    @SerializedName("arrowIconUrl"             ) val arrowIconUrl             : String? = null

)
