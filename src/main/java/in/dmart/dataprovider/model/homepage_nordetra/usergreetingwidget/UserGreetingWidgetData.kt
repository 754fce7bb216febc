/*
 * Groups a greeting widget's theming, header, user entries and account API response into one
 * Gson-mapped model.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.usergreetingwidget

import com.google.gson.annotations.SerializedName as Json

import `in`.dmart.dataprovider.model.dap.MyAccountWidgetApiResponse
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

/**
 * apiResponse is the only var, so it can be replaced after parsing. The other fields are fixed
 * once built, and userData may be null or empty.
 */
data class UserGreetingWidgetData(
    @field:Json("widgetTheming") val widgetTheming: WidgetTheming? = null,
    @field:Json("header") val header: Header? = null,
    @field:Json("userData") val userData: ArrayList<UserData>? = null,
    @field:Json("apiResponse") var apiResponse: MyAccountWidgetApiResponse? = null
)
