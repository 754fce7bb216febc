/*
 * Gson maps the JSON keys "context", "data" and "tabsData" onto these three optional parts, and
 * each stays null unless the JSON supplies it.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName

data class HomePageObject (

    @SerializedName("context") var context: WidgetContext? = null,
    @SerializedName("data") var data: WidgetsData? = null,
    @SerializedName("tabsData") var tabsData: TabsData? = null

    )
