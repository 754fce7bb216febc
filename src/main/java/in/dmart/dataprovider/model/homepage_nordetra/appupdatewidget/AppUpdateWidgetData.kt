/*
 * Gson-mapped payload for an app-update widget, grouping theming, header and update content; every
 * property is nullable with a null default, so a missing key leaves that part null.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.appupdatewidget

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

data class AppUpdateWidgetData(
    @field:SerializedName("widgetTheming")
    val widgetTheming: WidgetTheming? = null,

    @field:SerializedName("header")
    val header: Header? = null,

    @field:SerializedName("updateData")
    val updateData: UpdateDataModel? = null
)
