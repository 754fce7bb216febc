package `in`.dmart.dataprovider.model.applinks

import com.google.gson.annotations.SerializedName

/**
 * The social preview of an app link: image, description and title, in constructor order.
 */
data class AppLinksMetadata(
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("title")
    var title: String? = null
)
