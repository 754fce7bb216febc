/*
 * Describes a curated widget from JSON: loosely typed theming and header, plus an ordered list of
 * rails with banner, icon, title and landing link.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.curated

import com.google.gson.annotations.SerializedName as JsonName

data class CuratedVarientWidgetData (
    @field:JsonName("widgetTheming")
    var widgetTheming: Any? = null,

    @field:JsonName("header")
    var header: Any? = null,

    @field:JsonName("rails")
    var rails: List<RailsItem>? = null
) {



    /**
     * actualPosition is the only rail field without a JSON key annotation; it starts at 0 for the
     * app to set.
     */
    data class RailsItem(
      @field:JsonName("isBannerVisible")
      var isBannerVisible: String? = null,

      @field:JsonName("bannerUrl")
      var bannerUrl: String? = null,

      @field:JsonName("iconURL")
      var iconURL: String? = null,

      @field:JsonName("title")
      var title: String? = null,

      @field:JsonName("landingURL")
      var landingURL: String? = null,

      var actualPosition:Int = 0
    )
}
