package `in`.dmart.dataprovider.model.configfeatures

import com.google.gson.annotations.SerializedName

/**
 * The user's settings and feature flags as the server keeps them: store, area, pincode and
 * location, name, last order, flags (held as strings, "true" meaning on) and the pincode popup to
 * show, if any.
 */
data class ConfigFeaturesResponse(
	@SerializedName("preferredStore")
	var preferredStore: String? = null,
	@SerializedName("preferredArea")
	var preferredArea: String? = null,
	@SerializedName("preferredPIN")
	var preferredPIN: String? = null,
	@SerializedName("derivedPIN")
	var derivedPIN: String? = null,
	@SerializedName("areaLocationId")
	var areaLocationId: String? = null,
	@SerializedName("lat")
	var lat: String? = null,
	@SerializedName("long")
	var long: String? = null,
	@SerializedName("formattedAddress")
	var formattedAddress: String? = null,
	@SerializedName("firstName")
	var firstName: String? = null,
	@SerializedName("lastName")
	var lastName: String? = null,
	@SerializedName("userId")
	var userId: String? = null,
	@SerializedName("userType")
	var userType: String? = null,
	@SerializedName("lastOrderShipMode")
	var lastOrderShipMode: String? = null,
	@SerializedName("lastOrderPUPIdentifer")
	var lastOrderPUPIdentifer: String? = null,
	@SerializedName("cartTotalItems")
	var cartTotalItems: String? = null,
	@SerializedName("cartMaxLineItems")
	var cartMaxLineItems: String? = null,
	@SerializedName("isDVCEnabled")
	var isDVCEnabled: String? = null,
	@SerializedName("isCFFEnabled")
	var isCFFEnabled: String? = null,
	@SerializedName("isShareProductEnable")
	var isShareProductEnable: String? = null,
	@SerializedName("isBrameTixEnable")
	var isBrameTixEnable: String? = null,
	@SerializedName("isPREnabled")
	var isPREnabled: String? = null,
	@SerializedName("showPincodePopUp")
	var showPincodePopUp: String? = null,
	@SerializedName("pincodePopUpTemplate")
	var pincodePopUpTemplate: PincodePopUpTemplate? = null
) {
	/**
	 * The two pincode popups: confirming the pincode the server derived, or setting one.
	 */
	data class PincodePopUpTemplate(
		@SerializedName("confirmPin")
		var confirmPin: ConfirmPin? = null,
		@SerializedName("setPinV3")
		var setPinV3: SetPinV3? = null
	) {
		data class ConfirmPin(
			@SerializedName("titleText")
			var titleText: String? = null,
			@SerializedName("subText")
			var subText: String? = null,
			@SerializedName("btn1Text")
			var btn1Text: String? = null,
			@SerializedName("btn2Text")
			var btn2Text: String? = null
		)

		/**
		 * Stored when present; its presence opens the pincode screen from the menu, which reads its
		 * search settings from it.
		 */
		data class SetPinV3(
			@SerializedName("savedAddressTitle")
			var savedAddressTitle: String? = null,
			@SerializedName("minPinCodeCharacter")
			var minPinCodeCharacter: String? = null,
			@SerializedName("addDelayForSearchSuggestions")
			var addDelayForSearchSuggestions: String? = null,
			@SerializedName("delayInMsForSearchSuggestionAndroid")
			var delayInMsForSearchSuggestionAndroid: String? = null
		)
	}
}
