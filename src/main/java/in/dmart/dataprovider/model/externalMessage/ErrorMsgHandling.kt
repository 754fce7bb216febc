/*
 * Gson-mapped holder for error-message display settings: each property takes its value from the
 * JSON key of the same name through @field:SerializedName, and the class itself holds no logic.
 * Besides the two enable flags, it carries the background and text colors for the changed and the
 * empty article-count cases, plus message texts for the store-change, old-version and alert
 * variants.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable String? that defaults to null, so a key missing from the JSON stays
 * null; even the enable flags are plain text rather than Boolean.
 */
data class ErrorMsgHandling(

    @field:SerializedName("enableErrorStrip") var enableErrorStrip: String? = null,
    @field:SerializedName("enableAlertError") var enableAlertError: String? = null,
    @field:SerializedName("articleCountChangeBgColor") var articleCountChangeBgColor: String? = null,
    @field:SerializedName("articleCountEmptyBgColor") var articleCountEmptyBgColor: String? = null,
    @field:SerializedName("articleCountChangeTxtColor") var articleCountChangeTxtColor: String? = null,
    @field:SerializedName("articleCountEmptyTxtColor") var articleCountEmptyTxtColor: String? = null,
    @field:SerializedName("storeChangeArticleCountChangeMsg") var storeChangeArticleCountChangeMsg: String? = null,
    @field:SerializedName("storeChangeArticleCountEmptyMsg") var storeChangeArticleCountEmptyMsg: String? = null,
    @field:SerializedName("oldVersionStoreChangeArticleCountChangeMsg") var oldVersionStoreChangeArticleCountChangeMsg: String? = null,
    @field:SerializedName("oldVersionStoreChangeArticleCountEmptyMsg") var oldVersionStoreChangeArticleCountEmptyMsg: String? = null,
    @field:SerializedName("alertStoreChangeArticleCountChangeMsg") var alertStoreChangeArticleCountChangeMsg: String? = null

)
