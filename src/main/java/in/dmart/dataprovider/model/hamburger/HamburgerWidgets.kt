/*
 * One widget: a typed WidgetContext plus a data payload typed Any, so Gson yields generic maps or
 * primitives.
 */
package `in`.dmart.dataprovider.model.hamburger

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext

data class HamburgerWidgets(
		@SerializedName("context")
		var hamburgerContext: WidgetContext? = null,

		@SerializedName("data")
		var hamburgerData: Any? = null
)
