/*
 * Wraps the image cache settings read from the imageCacheData JSON key.
 */
package `in`.dmart.dataprovider.model.splash

import com.google.gson.annotations.SerializedName

data class ImageCacheConfig(
    @SerializedName("imageCacheData") var imageCacheData: ImageCacheData? = null,
)
