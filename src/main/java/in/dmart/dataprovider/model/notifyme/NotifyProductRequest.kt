/*
 * Request body that Gson serializes, with the article list under the articleList key.
 */
package `in`.dmart.dataprovider.model.notifyme

import com.google.gson.annotations.SerializedName

data class NotifyProductRequest(

	@field:SerializedName("articleList")
	var articleList: List<Article>? = null
)
