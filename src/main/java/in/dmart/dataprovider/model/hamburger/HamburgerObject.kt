/*
 * Pairs an untyped "context" value with the typed "data" payload holding the widgets.
 */
package `in`.dmart.dataprovider.model.hamburger

import com.google.gson.annotations.SerializedName

data class HamburgerObject(
		@SerializedName("context")
		var hamburgerContext: Any? = null,

		@SerializedName("data")
		var hamburgerData: HamburgerData? = null
)
