/*
 * Holds three optional JSON strings: a last-modified message, a channel type and a master layout
 * id.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

data class DPDPContext (
	@SerializedName("lastModMsg"   )	var lastModMsg   : String?	= null,
	@SerializedName("channelType"  )	var channelType  : String?	= null,
	@SerializedName("masterLayoutId")	var masterLayoutId: String?	= null
)
