/*
 * Holds a big banner slider's slotUrl and noSlotMsg from JSON, each null when absent.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonKey

data class BigBannerSliderWidgetData(
     @JsonKey("slotUrl")
     var slotUrl: String?=null,

    @JsonKey("noSlotMsg")
     var noSlotMsg: String?=null

)
