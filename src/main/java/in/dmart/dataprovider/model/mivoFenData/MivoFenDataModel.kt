/*
 * Wraps an optional videoData object as the root model that Gson maps.
 */
package `in`.dmart.dataprovider.model.mivoFenData

import com.google.gson.annotations.SerializedName

data class MivoFenDataModel(

    @field:SerializedName("videoData")
    val videoData: VideoData? = null
)
