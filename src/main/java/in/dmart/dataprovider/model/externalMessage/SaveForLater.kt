/*
 * Gson fills this mutable holder from a JSON object, binding each field through the SerializedName
 * annotation imported as JsonKey. Each JSON key matches its property name exactly. Every property
 * is nullable and defaults to null, so a missing key leaves null rather than failing. Flags such
 * as isSFLEnable and showDeleteIcon are Strings, not Booleans, so callers must compare their text.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor
 * on the JVM. The generated equals, hashCode and copy use all the properties, including the three
 * nested alert objects.
 */
data class SaveForLater(

	@field:JsonKey("isSaveForLaterEnabledForBulkAnd")
	var isSaveForLaterEnabledForBulkAnd: String? = null,

	@field:JsonKey("saveForLaterYesBtnText")
	var saveForLaterYesBtnText: String? = null,

	@field:JsonKey("saveForLaterAlertMessage")
	var saveForLaterAlertMessage: String? = null,

	@field:JsonKey("removeNoBtnText")
	var removeNoBtnText: String? = null,

	@field:JsonKey("moveToCartBtnText")
	var moveToCartBtnText: String? = null,

	@field:JsonKey("removeAlertMessage")
	var removeAlertMessage: String? = null,

	@field:JsonKey("removeYesBtnText")
	var removeYesBtnText: String? = null,

	@field:JsonKey("saveForLaterNoBtnText")
	var saveForLaterNoBtnText: String? = null,

	@field:JsonKey("slotPopupMessageForBulk")
	var slotPopupMessageForBulk: String? = null,

	@field:JsonKey("addedBtnText")
	var addedBtnText: String? = null,

	@field:JsonKey("isSaveForLaterEnabledForCartAnd")
	var isSaveForLaterEnabledForCartAnd: String? = null,

	@field:JsonKey("showDeleteIcon")
	var showDeleteIcon: String? = null,

	@field:JsonKey("itemMovedToSaveForLaterMsg")
	var itemMovedToSaveForLaterMsg: String? = null,

	@field:JsonKey("itemMovedToCartMsg")
	var itemMovedToCartMsg: String? = null,

	@field:JsonKey("oosItemSaveForLaterAlert")
	var oosItemSaveForLaterAlert: OOSItemSaveForLaterAlert? = null,

	@field:JsonKey("cartItemDeleteAlert")
	var cartItemDeleteAlert: CartItemDeleteAlert? = null,

	@field:JsonKey("oosSaveForLaterText")
	var oosSaveForLaterText: String? = null,

	@field:JsonKey("oosSaveForLaterImgPath")
	var oosSaveForLaterImgPath: String? = null,

	@field:JsonKey("moveToCartAlert")
	var moveToCartAlert: MoveToCartAlert? = null,

	@field:JsonKey("isSFLEnable")
	var isSFLEnable: String? = null,

	@field:JsonKey("addToastMessage")
	var addToastMessage: String? = null,

	@field:JsonKey("removeToastMessage")
	var removeToastMessage: String? = null
)
