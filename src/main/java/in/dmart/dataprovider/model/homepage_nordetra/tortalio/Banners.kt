/*
 * Holds one banner entry that Gson fills from JSON; any absent key leaves its string null.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.tortalio

import com.google.gson.annotations.SerializedName as JsonName

/**
 * isFiller carries no annotation, so it stays false unless a key matching its own name sets it.
 */
data class Banners(@field:JsonName(value = "actionURL") var actionURL: String? = null,
                   @field:JsonName(value = "imagePath") var imagePath: String? = null,
                   @field:JsonName(value = "landingURL") var landingURL: String? = null,
                   @field:JsonName(value = "title") var title: String? = null,
                   var isFiller:Boolean=false)
