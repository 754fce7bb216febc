/*
 * Gson maps the JSON keys "context" and "data" onto these two mutable fields, and each field stays
 * null when its key is absent.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetsData

data class SizeChartPage(
	@SerializedName("context")
	var context: WidgetContext? = null,
	@SerializedName("data")
	var data: WidgetsData? = null
)
