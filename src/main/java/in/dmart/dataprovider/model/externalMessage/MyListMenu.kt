/*
 * Holds menu text, icon path and link, each filled by Gson from the JSON key named in its
 * annotation.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonField

/**
 * showMyListMenu is typed as String, not Boolean, so callers must read its value as text.
 */
data class MyListMenu(
    @field:JsonField("landingTitle") var landingTitle : String? = null,
    @field:JsonField("menuIconPath") var menuIconPath : String? = null,
    @field:JsonField("menuTitle") var menuTitle : String? = null,
    @field:JsonField("showMyListMenu") var showMyListMenu : String? = null,
    @field:JsonField("url") var url : String? = null
)
