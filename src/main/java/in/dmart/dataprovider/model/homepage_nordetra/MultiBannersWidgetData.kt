/*
 * Carries a multi-banner widget's settings read by Gson, including its banner item list.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonName

/**
 * widgetTheming and header are typed Any?, so Gson fills them with generic maps, lists or
 * primitives.
 */
data class MultiBannersWidgetData(

    @field:JsonName("widgetTheming")
    var widgetTheming: Any? = null,

    @field:JsonName("header")
    var header: Any? = null,

    @field:JsonName("isDynamic")
    var isDynamic: Boolean? = null,

    @field:JsonName("banners")
    var banners: List<MultiBannersItem>? = null,

    @field:JsonName("url")
    var url: String? = null
)
