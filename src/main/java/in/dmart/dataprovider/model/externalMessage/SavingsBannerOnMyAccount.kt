package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * actionUrlArray nests this same type, so equals and hashCode recurse through every nested banner.
 */
data class SavingsBannerOnMyAccount(
    @b_2("height")
    var height: String? = null,
    @b_2("title")
    var title: String? = null,
    @b_2("imagePath")
    var imagePath: String? = null,
    @b_2("actionURL")
    var actionURL: String? = null,
    @b_2("lottieJsonUrl")
    var lottieJsonUrl: String? = null,
    @b_2("actionUrlArray")
    var actionUrlArray: java.util.ArrayList<SavingsBannerOnMyAccount>? = null
)
