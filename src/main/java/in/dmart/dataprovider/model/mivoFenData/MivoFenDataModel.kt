package `in`.dmart.dataprovider.model.mivoFenData

import I3.b_2

/**
 * videoData defaults to null, so readers must handle an instance without it.
 */
data class MivoFenDataModel(

    @field:b_2("videoData")
    val videoData: VideoData? = null
)
