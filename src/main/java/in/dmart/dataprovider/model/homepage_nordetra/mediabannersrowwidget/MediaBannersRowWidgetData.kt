/*
 * Holds the list of DataModel entries that Gson fills from the JSON key "banners"; the list stays
 * null when that key is missing.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.mediabannersrowwidget

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel

data class MediaBannersRowWidgetData(

    @field:SerializedName("banners")
    var banners: List<DataModel>? = null
)
