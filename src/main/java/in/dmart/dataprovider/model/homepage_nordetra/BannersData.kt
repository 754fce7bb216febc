/*
 * Holds one homepage banner as Gson maps it from JSON; absent keys stay null, and height arrives
 * as a string, not a number.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonKey

data class BannersData(
       @JsonKey("height")
       val height: String?=null,
       @JsonKey("title")
       val title: String?=null,
       @JsonKey("lottieJsonUrl")
       val lottieJsonUrl: String?=null,
       @JsonKey("imagePath")
       val imagePath: String?=null,
       @JsonKey("actionUrlArray")
       val actionUrlArray: List<BannerActionUrlArrayItem>?=null,
)
