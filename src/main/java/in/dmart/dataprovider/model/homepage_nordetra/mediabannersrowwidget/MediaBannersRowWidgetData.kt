package `in`.dmart.dataprovider.model.homepage_nordetra.mediabannersrowwidget

import com.google.gson.annotations.SerializedName as b_2
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel

/**
 * Banners defaults to null, so callers must handle a missing list as well as an empty one.
 */
data class MediaBannersRowWidgetData(

    @field:b_2("banners")
    var banners: List<DataModel>? = null
)
