/*
 * Holds text, colour, size and flag settings that Gson fills from a JSON object, binding each
 * property to its key through SerializedName, which is imported here under the alias JsonField.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every property is a nullable String defaulting to null, so a missing key stays null; values that
 * look numeric or boolean are still strings, and any conversion happens outside this class. The
 * field: target places each annotation on the backing field, which is where Gson reads it.
 */
data class DHPPage(

    @field:JsonField(value = "searchText")
    var searchText: String? = null,

    @field:JsonField(value = "homepageBottomLineText")
    var homepageBottomLineText: String? = null,

    @field:JsonField(value = "internalPageSize")
    var internalPageSize: String? = null,

    @field:JsonField(value = "apiPageSize")
    var apiPageSize: String? = null,

    @field:JsonField(value = "apiErrorMsg")
    var apiErrorMsg: String? = null,

    @field:JsonField(value = "apiRetryButtonText")
    var apiRetryButtonText: String? = null,

    @field:JsonField(value = "apiErrorImgPath")
    var apiErrorImgPath: String? = null,

    @field:JsonField(value = "topContainerScrollConfig")
    var topContainerScrollConfig: String? = null,

    @field:JsonField(value = "searchBarBgColor")
    var searchBarBgColor: String? = null,

    @field:JsonField(value = "searchBarStrokeColor")
    var searchBarStrokeColor: String? = null,

    @field:JsonField(value = "searchBarDividerColor")
    var searchBarDividerColor: String? = null,

    @field:JsonField(value = "statusBarBgColorChangeEnabled")
    var statusBarBgColorChangeEnabled: String? = null,

    @field:JsonField(value = "statusBarTextColorChangeEnabled")
    var statusBarTextColorChangeEnabled: String? = null,

    @field:JsonField(value = "showDMartLogo")
    var showDMartLogo: String? = null
)
