/*
 * Maps a widget payload of banners and cards into DataModel lists; property names differ from the
 * keys, so bannerArray reads banners and staticPages reads cards.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonKey
import java.util.ArrayList

data class DataListModel (

        @JsonKey("widgetTheming")
        var widgetTheming: Any? = null,

        @JsonKey("header")
        var header: Any? = null,

        @JsonKey("banners")
        var bannerArray: ArrayList<DataModel>? = null,

        @JsonKey("cards")
        var staticPages: List<DataModel>? = null

)
