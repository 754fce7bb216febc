package `in`.dmart.dataprovider.model.bottomsheet

import com.google.gson.annotations.SerializedName as b_2

data class CustomBottomSheetResponse(

	@field:b_2("classificationBottomSheetData")
	var sheetData: ClassificationBottomSheetData? = null

) {
	/**
	 * Every field is nullable and defaults to null, so a key that is absent leaves its field null.
	 * Check before use.
	 */
	data class ClassificationBottomSheetData(

		@field:b_2("body")
		var body: String? = null,

		@field:b_2("bodyColor")
		var bodyColor: String? = null,

		@field:b_2("headerColor")
		var headerColor: String? = null,

		@field:b_2("imagePath")
		var imagePath: String? = null,

		@field:b_2("lineColor")
		var lineColor: String? = null,

		@field:b_2("title1")
		var title1: String? = null,

		@field:b_2("title2")
		var title2: String? = null
	)
}
