/*
 * Models the user greeting widget as read from JSON. Each Gson key matches its property name, and
 * the savings data and action button section are nested as their own types.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.usergreetingwidget

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every property defaults to null, so absent keys stay null, and only the first five are var. The
 * flags showInitials and showEdit are strings, not booleans.
 */
data class UserData(

    @JsonKey("profile")
    var profile:String?=null,
    @JsonKey("profileType")
    var profileType:String?=null,
    @JsonKey("userType")
    var userType:String?=null,
    @JsonKey("channelType")
    var channelType:String?=null,
    @JsonKey("androidVersion")
    var androidVersion:String?=null,
    @JsonKey("mainContainerBgColor")
    val mainContainerBgColor:String?=null,
    @JsonKey("iconUrl")
    val iconUrl:String?=null,
    @JsonKey("showInitials")
    val showInitials:String?=null,
    @JsonKey("title")
    val title:String?=null,
    @JsonKey("subtitle")
    val subtitle:String?=null,
    @JsonKey("titleTextColor")
    val titleTextColor:String?=null,
    @JsonKey("subtitleTextColor")
    val subtitleTextColor:String?=null,
    @JsonKey("showEdit")
    val showEdit:String?=null,
    @JsonKey("editIconUrl")
    val editIconUrl:String?=null,
    @JsonKey("savingsData")
    val savingsData: UserGreetingSavingData?=null,
    @JsonKey("actionBtnSection")
    val actionBtnSection: UserGreetingActionBtnSectionData?=null,
)
