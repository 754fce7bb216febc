/*
 * Gson model for a bottom sheet payload: the "classificationBottomSheetData" key maps to
 * sheetData, whose nested fields carry text, colour strings and an image path, each left null when
 * absent from the JSON.
 */
package `in`.dmart.dataprovider.model.bottomsheet

import com.google.gson.annotations.SerializedName

data class CustomBottomSheetResponse(

	@field:SerializedName("classificationBottomSheetData")
	var sheetData: ClassificationBottomSheetData? = null

) {
	data class ClassificationBottomSheetData(

		@field:SerializedName("body")
		var body: String? = null,

		@field:SerializedName("bodyColor")
		var bodyColor: String? = null,

		@field:SerializedName("headerColor")
		var headerColor: String? = null,

		@field:SerializedName("imagePath")
		var imagePath: String? = null,

		@field:SerializedName("lineColor")
		var lineColor: String? = null,

		@field:SerializedName("title1")
		var title1: String? = null,

		@field:SerializedName("title2")
		var title2: String? = null
	)
}
