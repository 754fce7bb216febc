/*
 * Holds the colour and background-image strings for one segment state; SegmentStyle nests one for
 * the selected state and one for the unselected state.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.tortalio

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Each property defaults to null, so an absent key leaves it null.
 */
data class SegmentSelection(@field:JsonName(value = "bgColor") var bgColor: String? = null,
                            @field:JsonName(value = "bgImg") var bgImg: String? = null,
                            @field:JsonName(value = "strokeColor") var strokeColor: String? = null,
                            @field:JsonName(value = "textColor") var textColor: String? = null,
                            @field:JsonName(value = "hintColor") var hintColor: String? = null,
                            @field:JsonName(value = "tintColor") var tintColor: String? = null)
