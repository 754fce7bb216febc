/*
 * Gson reads a savings widget into theming, header, a background image string and separate dynamic
 * and static saving info objects.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

/**
 * All five fields are optional, and each defaults to null when its key is absent.
 */
data class SavingsWidgetData(
    @SerializedName("widgetTheming")
    val widgetTheming: WidgetTheming? = null,
    @SerializedName("header")
    val header: Header? = null,
    @SerializedName("bgImage")
    val bgImage: String? = null,
    @SerializedName("savingDynamicInfo")
    val savingDynamicInfo: SavingDynamicInfo? = null,
    @SerializedName("savingStaticInfo")
    val savingStaticInfo: SavingStaticInfo? = null
)
