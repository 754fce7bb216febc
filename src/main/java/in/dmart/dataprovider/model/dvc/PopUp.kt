/*
 * Gson-mapped popup content with title, subtitles, image path and button text, every field
 * nullable.
 */
package `in`.dmart.dataprovider.model.dvc

import com.google.gson.annotations.SerializedName as JsonName

data class PopUp(
    @JsonName("btnText")
    var btnText: String? = null,
    @JsonName("subTitle")
    var subTitle: String? = null,
    @JsonName("subTitleV2")
    var subTitleV2: String? = null,
    @JsonName("imgPath")
    var imgPath: String? = null,
    @JsonName("title")
    var title: String? = null
)
