/*
 * Groups tooltip settings by screen, with Gson reading each named JSON key into its own
 * TooltipPageConfig.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves that screen's config null.
 */
data class TooltipModel(

    @SerializedName("homePageSearch") var homePageSearch: TooltipPageConfig? = null,
    @SerializedName("searchPageWidget") var searchPageWidget: TooltipPageConfig? = null,
    @SerializedName("multiStoreFront") var multiStoreFront: TooltipPageConfig? = null,

    @SerializedName("sflToolTip") var sflToolTip: TooltipPageConfig? = null

)
