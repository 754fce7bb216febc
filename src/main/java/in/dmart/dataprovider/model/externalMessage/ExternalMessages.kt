/*
 * Wraps the JSON "dmMessages" object; note that the property is named dmMessage.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class ExternalMessages(

    @field:SerializedName("dmMessages") var dmMessage: DmMessage? = null
)
