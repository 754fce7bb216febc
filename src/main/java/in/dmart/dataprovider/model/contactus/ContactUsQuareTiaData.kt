package `in`.dmart.dataprovider.model.contactus

import com.google.gson.annotations.SerializedName

/**
 * The activity reads only quaretiaContent; quaretiaName is carried but not used.
 */
data class ContactUsQuareTiaData(

    @SerializedName("quaretiaName") var quaretiaName: String? = null,
    @SerializedName("quaretiaContent") var quaretiaContent: ContactUsQuareTiaContent? = null

)
