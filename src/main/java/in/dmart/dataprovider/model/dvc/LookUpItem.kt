/*
 * Gson-mapped lookup entry whose lookUpType string sits beside optional BandData and BannerData
 * payloads.
 */
package `in`.dmart.dataprovider.model.dvc

import com.google.gson.annotations.SerializedName as JsonName

data class LookUpItem (
    @JsonName("lookUpType")
    var lookUpType: String? = null,
    @JsonName("bandData")
    var bandData: BandData? = null,
    @JsonName("bannerData")
    var bannerData: BannerData? = null,
)
