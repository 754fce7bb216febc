/*
 * Describes how a segment is styled, read from JSON by Gson; it nests two SegmentSelection objects
 * so the selected and unselected looks can differ.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.tortalio

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Flags such as isShadow, showAnimation and showImage are kept as strings, not booleans, so Gson
 * copies whatever JSON text arrives and callers must interpret it.
 */
data class SegmentStyle(@field:JsonName(value = "bgImageColor") var bgImageColor: String? = null,
                        @field:JsonName(value = "dividerColor") var dividerColor: String? = null,
                        @field:JsonName(value = "isShadow") var isShadow: String? = null,
                        @field:JsonName(value = "selected") var selected: SegmentSelection? = null,
                        @field:JsonName(value = "showAnimation") var showAnimation: String? = null,
                        @field:JsonName(value = "showImage") var showImage: String? = null,
                        @field:JsonName(value = "styleType") var styleType: String? = null,
                        @field:JsonName(value = "unSelected") var unSelected: SegmentSelection? = null,
                        @field:JsonName(value = "defaultImagePath") var defaultImagePath: String? = null)
