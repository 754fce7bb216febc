package `in`.dmart.dataprovider.model.notifyme

import com.google.gson.annotations.SerializedName as b_2

/**
 * articleList stays null unless set; no empty list is created by default.
 */
data class NotifyProductRequest(

	@field:b_2("articleList")
	var articleList: List<Article>? = null
)
