package `in`.dmart.dataprovider.model.mivoFenData

import com.google.gson.annotations.SerializedName as b_2

/**
 * videoData defaults to null, so readers must handle an instance without it.
 */
data class MivoFenDataModel(

    @field:b_2("videoData")
    val videoData: VideoData? = null
)
