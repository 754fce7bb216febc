/*
 * Root model: "hamburgerMenu" leads to HamburgerObject, then HamburgerData, then widgets.
 */
package `in`.dmart.dataprovider.model.hamburger

import com.google.gson.annotations.SerializedName

data class HamburgerResponse(
		@SerializedName("hamburgerMenu")
		val hamburgerObject: HamburgerObject? = null
)
