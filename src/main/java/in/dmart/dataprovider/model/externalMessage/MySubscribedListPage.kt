/*
 * Holds the text, colours, image paths and numeric settings for a page listing subscribed items,
 * read from JSON by Gson. The values cover a bottom info banner, an empty state with two images
 * and two titles, a search bar with its empty-result messages, a page size, search length limits
 * and delay, and a menu entry leading to the page. The class has no behaviour of its own, and
 * callers read each property directly.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class MySubscribedListPage(
    @SerializedName("bottomInfoBgColor")
    var bottomInfoBgColor: String?=null,

    @SerializedName("bottomInfoIconPath")
    var bottomInfoIconPath: String?=null,

    @SerializedName("bottomInfoText")
    var bottomInfoText: String?=null,

    @SerializedName("bottomInfoTextColor")
    var bottomInfoTextColor: String?=null,

    @SerializedName("noItemButtonText")
    var noItemButtonText: String?=null,

    @SerializedName("noItemImageOnePath")
    var noItemImageOnePath: String?=null,

    @SerializedName("noItemImageTwoPath")
    var noItemImageTwoPath: String?=null,

    @SerializedName("noItemTitleOne")
    var noItemTitleOne: String?=null,

    @SerializedName("noItemTitleOneTextColor")
    var noItemTitleOneTextColor: String?=null,

    @SerializedName("noItemTitleTwo")
    var noItemTitleTwo: String?=null,

    @SerializedName("noItemTitleTwoTextColor")
    var noItemTitleTwoTextColor: String?=null,

    @SerializedName("pageTitle")
    var pageTitle: String?=null,

    @SerializedName("searchBarBgColor")
    var searchBarBgColor: String?=null,

    @SerializedName("searchHint")
    var searchHint: String?=null,

    @SerializedName("pageSize")
    var pageSize: String?=null,

    @SerializedName("searchResultEmptyTitle")
    var searchResultEmptyTitle: String?=null,

    @SerializedName("searchResultEmptySubTitle")
    var searchResultEmptySubTitle: String?=null,

    @SerializedName("searchResultEmptyBtnText")
    var searchResultEmptyBtnText: String?=null,

    @SerializedName("minSearchSubscribeCharacter")
    var minSearchSubscribeCharacter: String?=null,

    @SerializedName("maxSearchSubscribeCharacter")
    var maxSearchSubscribeCharacter: String?=null,

    @SerializedName("addDelayForSearchSubscribe")
    var addDelayForSearchSubscribe: String?=null,

    @SerializedName("delayInMsForSearchSubscribeAndroid")
    var delayInMsForSearchSubscribeAndroid: String?=null,

    @SerializedName("menuName")
    var menuName: String?=null,

    @SerializedName("menuIcon")
    var menuIcon: String?=null,

    @SerializedName("menuActionUrl")
    var menuActionUrl: String?=null,

    @SerializedName("menuLandingTitle")
    var menuLandingTitle: String?=null
)
