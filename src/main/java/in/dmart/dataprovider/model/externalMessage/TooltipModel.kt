package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each screen has its own optional config, and any entry may be null.
 */
data class TooltipModel(

    @b_2("homePageSearch") var homePageSearch: TooltipPageConfig? = null,
    @b_2("searchPageWidget") var searchPageWidget: TooltipPageConfig? = null,
    @b_2("multiStoreFront") var multiStoreFront: TooltipPageConfig? = null,

    @b_2("sflToolTip") var sflToolTip: TooltipPageConfig? = null

)
