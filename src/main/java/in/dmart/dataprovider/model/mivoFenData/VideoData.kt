package `in`.dmart.dataprovider.model.mivoFenData

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every value is a nullable string, even showCloseBtn and colours; callers parse them and handle
 * null themselves.
 */
data class VideoData(

	@field:b_2("type")
	var type: String? = null,

	@field:b_2("showCloseBtn")
	var showCloseBtn: String? = null,

	@field:b_2("viewAllText")
	var viewAllText: String? = null,

	@field:b_2("viewAllTextColor")
	var viewAllTextColor: String? = null,

	@field:b_2("overlayBgColor")
	var overlayBgColor: String? = null,

	@field:b_2("videoUrl")
	var videoUrl: String? = null,

	@field:b_2("iconUrl")
	var iconUrl: String? = null,

	@field:b_2("title")
	var title: String? = null,

	@field:b_2("actionURL")
	var actionURL: String? = null,

	@field:b_2("buttonBgColor")
	var buttonBgColor: String? = null,

	@field:b_2("buttonTxt")
	var buttonTxt: String? = null
)
