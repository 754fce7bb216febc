/*
 * Groups the tab list with both theme blocks. tabThemeV2 starts as an empty TabThemeV2, while
 * tabTheme and tabs start null.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonKey

import java.util.ArrayList

data class TabsData (
    @JsonKey("tabTheme")
    var tabTheme: TabTheme? = null,
    @JsonKey("tabThemeV2")
    var tabThemeV2: TabThemeV2? = TabThemeV2(),
    @JsonKey("tabs")
    var tabs: ArrayList<Tab>? = null,

    )
