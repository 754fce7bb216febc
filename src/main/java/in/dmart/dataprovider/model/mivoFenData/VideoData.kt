/*
 * Holds the nullable string settings of a videoData JSON object, each field bound by Gson to the
 * key named in its SerializedName.
 */
package `in`.dmart.dataprovider.model.mivoFenData

import com.google.gson.annotations.SerializedName

/**
 * All properties are mutable and default to null, so a key missing from the JSON stays null;
 * colours, flags and URLs are not parsed or checked here.
 */
data class VideoData(

	@field:SerializedName("type")
	var type: String? = null,

	@field:SerializedName("showCloseBtn")
	var showCloseBtn: String? = null,

	@field:SerializedName("viewAllText")
	var viewAllText: String? = null,

	@field:SerializedName("viewAllTextColor")
	var viewAllTextColor: String? = null,

	@field:SerializedName("overlayBgColor")
	var overlayBgColor: String? = null,

	@field:SerializedName("videoUrl")
	var videoUrl: String? = null,

	@field:SerializedName("iconUrl")
	var iconUrl: String? = null,

	@field:SerializedName("title")
	var title: String? = null,

	@field:SerializedName("actionURL")
	var actionURL: String? = null,

	@field:SerializedName("buttonBgColor")
	var buttonBgColor: String? = null,

	@field:SerializedName("buttonTxt")
	var buttonTxt: String? = null
)
