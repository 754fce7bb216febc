package `in`.dmart.dataprovider.model.notifyme

import com.google.gson.annotations.SerializedName as b_2

/**
 * All four fields are nullable with null defaults, so a no-argument instance can be built.
 */
data class Article(

    @field:b_2("articleId") var articleId: String? = null,

    @field:b_2("articleName") var articleName: String? = null,

    @field:b_2("notifyStatus") var notifyStatus: String? = null,

    @field:b_2("uniqueId") var uniqueId: String? = null
)
