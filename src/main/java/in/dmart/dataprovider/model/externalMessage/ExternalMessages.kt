package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * The annotated key is plural, "dmMessages", though the property is singular dmMessage.
 */
data class ExternalMessages(

    @field:b_2("dmMessages") var dmMessage: DmMessage? = null
)
