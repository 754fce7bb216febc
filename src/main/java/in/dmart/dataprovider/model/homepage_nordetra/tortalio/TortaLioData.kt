package `in`.dmart.dataprovider.model.homepage_nordetra.tortalio

import com.google.gson.annotations.SerializedName as JsonKey
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

/**
 * Every field defaults to null, so absent keys still parse; tortaLioBanners is read from JSON
 * key "banners".
 */
data class TortaLioData(
    @JsonKey("header")
    var header: Header?=null,
    @JsonKey("widgetTheming")
    var widgetTheming: WidgetTheming?=null,
    @JsonKey("banners")
    var tortaLioBanners: List<TortaLioBannerItem>?=null,
    @JsonKey("segmentStyle")
    var segmentStyle: SegmentStyle?=null,
)
