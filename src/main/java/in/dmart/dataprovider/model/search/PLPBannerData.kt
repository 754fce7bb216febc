/*
 * Wraps the plpBanners list, where both the list and its entries may be null.
 */
package `in`.dmart.dataprovider.model.search

import com.google.gson.annotations.SerializedName

data class PLPBannerData(

    @SerializedName("plpBanners") var plpBanners: List<BannerList?>? = null

)
