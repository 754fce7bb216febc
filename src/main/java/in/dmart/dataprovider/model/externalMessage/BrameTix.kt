/*
 * Describes one JSON object of display texts, share and version settings, plus two nested message
 * groups, mapped by Gson: each property is bound through @field:SerializedName to the JSON key
 * written in its annotation, so a property can be renamed in Kotlin without changing the wire
 * format, but the annotation string must stay exactly as sent. Flags, versions and day counts
 * arrive as strings, so any caller must parse them itself.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter defaults to null, so Kotlin also generates a no-argument
 * constructor; Gson can then build the object and leave any key missing from the JSON as null.
 * Because all properties are var and sit in the primary constructor, equals, hashCode and copy
 * cover every field, including the nested objects.
 */
data class BrameTix(

	@field:SerializedName("addAllToCartSameJitDialog")
	var addAllToCartSameJitDialog: String? = null,

	@field:SerializedName("isItemShareable")
	var isItemShareable: String? = null,

	@field:SerializedName("deeplinkTitle")
	var deeplinkTitle: String? = null,

	@field:SerializedName("addAllToCarDiffJitDialog")
	var addAllToCarDiffJitDialog: String? = null,

	@field:SerializedName("deeplinkMessage")
	var deeplinkMessage: String? = null,

	@field:SerializedName("deeplinkNoteMessage")
	var deeplinkNoteMessage: String? = null,

	@field:SerializedName("addSelItemToCartSameJitDialog")
	var addSelItemToCartSameJitDialog: String? = null,

	@field:SerializedName("titleText")
	var titleText: String? = null,

	@field:SerializedName("addSelItemToCartDiffJitDialog")
	var addSelItemToCartDiffJitDialog: String? = null,

	@field:SerializedName("isCartShareable")
	var isCartShareable: String? = null,

	@field:SerializedName("minimumVersionForShareItem")
	var minimumVersionForShareItem: String? = null,

	@field:SerializedName("androidShareApps")
	var androidShareApps: String? = null,

	@field:SerializedName("brameTixHeader")
	var brameTixHeader: String? = null,

	@field:SerializedName("brameTixTabTitle")
	var brameTixTabTitle: String? = null,

	@field:SerializedName("brameTixDeleteCartDialogMessage")
	var brameTixDeleteCartDialogMessage: String? = null,

	@field:SerializedName("brameTixMinVersion")
	var brameTixMinVersion: String? = null,

	@field:SerializedName("brameTixLinkExpiredTxt")
	var brameTixLinkExpiredTxt: String? = null,

	@field:SerializedName("brameTixBtnTxt")
	var brameTixBtnTxt: String? = null,

	@field:SerializedName("brameTixItemsNotSelectedTxt")
	var brameTixItemsNotSelectedTxt: String? = null,

	@field:SerializedName("brameTixExpiresOnTxt")
	var brameTixExpiresOnTxt: String? = null,

	@field:SerializedName("brameTixSelectAllTxt")
	var brameTixSelectAllTxt: String? = null,

	@field:SerializedName("brameTixDeleteCartTxt")
	var brameTixDeleteCartTxt: String? = null,

	@field:SerializedName("brameTixTTLDays")
	var brameTixTTLDays: String? = null,

	@field:SerializedName("brameTixItemExceedTxt")
	var brameTixItemExceedTxt: String? = null,

	@field:SerializedName("brameTixItemSelectTxt")
	var brameTixItemSelectTxt: String? = null,

	@field:SerializedName("brameTixItemSelectedTxt")
	var brameTixItemSelectedTxt: String? = null,

	@field:SerializedName("viewCartPopupMessages")
	var viewCartPopupMessages: ViewCartPopupMessages? = null,

	@field:SerializedName("errorMsgHandling")
	var errorMsgHandling: ErrorMsgHandling? = null
)
