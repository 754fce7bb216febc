/*
 * Maps the JSON "eligibleStories" array onto stories, null when absent.
 */
package `in`.dmart.dataprovider.model.hamburger

import com.google.gson.annotations.SerializedName

data class PersonalisedWidgetObject(
		@SerializedName("eligibleStories")
		val stories: List<EligibleStories>? = null
)
