package `in`.dmart.dataprovider.model.homepage_nordetra

import json.JsonKey

/**
 * Both fields default to null, so callers must handle absent values.
 */
data class BigBannerSliderWidgetData(
     @JsonKey("slotUrl")
     var slotUrl: String?=null,

    @JsonKey("noSlotMsg")
     var noSlotMsg: String?=null

)
