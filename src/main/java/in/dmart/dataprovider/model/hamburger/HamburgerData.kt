/*
 * Wraps the JSON "widgets" array as a nullable HamburgerWidgets list.
 */
package `in`.dmart.dataprovider.model.hamburger

import com.google.gson.annotations.SerializedName

data class HamburgerData(
    @SerializedName("widgets")
    val hamburgerWidgets: List<HamburgerWidgets>? = null
)
