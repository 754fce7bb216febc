package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property is a nullable String defaulting to null, so the enable values and colours stay
 * unparsed text and callers must handle null. Because every parameter has a default, the class
 * also gets a no-argument constructor.
 */
data class ErrorMsgHandling(

    @field:b_2("enableErrorStrip") var enableErrorStrip: String? = null,
    @field:b_2("enableAlertError") var enableAlertError: String? = null,
    @field:b_2("articleCountChangeBgColor") var articleCountChangeBgColor: String? = null,
    @field:b_2("articleCountEmptyBgColor") var articleCountEmptyBgColor: String? = null,
    @field:b_2("articleCountChangeTxtColor") var articleCountChangeTxtColor: String? = null,
    @field:b_2("articleCountEmptyTxtColor") var articleCountEmptyTxtColor: String? = null,
    @field:b_2("storeChangeArticleCountChangeMsg") var storeChangeArticleCountChangeMsg: String? = null,
    @field:b_2("storeChangeArticleCountEmptyMsg") var storeChangeArticleCountEmptyMsg: String? = null,
    @field:b_2("oldVersionStoreChangeArticleCountChangeMsg") var oldVersionStoreChangeArticleCountChangeMsg: String? = null,
    @field:b_2("oldVersionStoreChangeArticleCountEmptyMsg") var oldVersionStoreChangeArticleCountEmptyMsg: String? = null,
    @field:b_2("alertStoreChangeArticleCountChangeMsg") var alertStoreChangeArticleCountChangeMsg: String? = null

)
