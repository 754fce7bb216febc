package `in`.dmart.dataprovider.model.search

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both the list and each entry in it may be null, so readers must check both levels.
 */
data class PLPBannerData(

    @b_2("plpBanners") var plpBanners: List<BannerList?>? = null

)
