package `in`.dmart.dataprovider.model.externalMessage

import I3.b_2

/**
 * The annotated key is plural, "dmMessages", though the property is singular dmMessage.
 */
data class ExternalMessages(

    @field:b_2("dmMessages") var dmMessage: DmMessage? = null
)
