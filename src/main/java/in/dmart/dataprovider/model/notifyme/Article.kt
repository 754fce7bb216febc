/*
 * Holds one article entry for Gson, which maps each annotated JSON key onto a nullable field that
 * defaults to null.
 */
package `in`.dmart.dataprovider.model.notifyme

import com.google.gson.annotations.SerializedName

data class Article(

    @field:SerializedName("articleId") var articleId: String? = null,

    @field:SerializedName("articleName") var articleName: String? = null,

    @field:SerializedName("notifyStatus") var notifyStatus: String? = null,

    @field:SerializedName("uniqueId") var uniqueId: String? = null
)
