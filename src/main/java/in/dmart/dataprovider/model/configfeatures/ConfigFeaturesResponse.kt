package `in`.dmart.dataprovider.model.configfeatures

import com.google.gson.annotations.SerializedName as b_2

/**
 * The user's settings and feature flags as the server keeps them: store, area, pincode and
 * location, name, last order, flags (held as strings, "true" meaning on) and the pincode popup to
 * show, if any.
 */
data class ConfigFeaturesResponse(
	@b_2("preferredStore")
	var preferredStore: String? = null,
	@b_2("preferredArea")
	var preferredArea: String? = null,
	@b_2("preferredPIN")
	var preferredPIN: String? = null,
	@b_2("derivedPIN")
	var derivedPIN: String? = null,
	@b_2("areaLocationId")
	var areaLocationId: String? = null,
	@b_2("lat")
	var lat: String? = null,
	@b_2("long")
	var long: String? = null,
	@b_2("formattedAddress")
	var formattedAddress: String? = null,
	@b_2("firstName")
	var firstName: String? = null,
	@b_2("lastName")
	var lastName: String? = null,
	@b_2("userId")
	var userId: String? = null,
	@b_2("userType")
	var userType: String? = null,
	@b_2("lastOrderShipMode")
	var lastOrderShipMode: String? = null,
	@b_2("lastOrderPUPIdentifer")
	var lastOrderPUPIdentifer: String? = null,
	@b_2("cartTotalItems")
	var cartTotalItems: String? = null,
	@b_2("cartMaxLineItems")
	var cartMaxLineItems: String? = null,
	@b_2("isDVCEnabled")
	var isDVCEnabled: String? = null,
	@b_2("isCFFEnabled")
	var isCFFEnabled: String? = null,
	@b_2("isShareProductEnable")
	var isShareProductEnable: String? = null,
	@b_2("isBrameTixEnable")
	var isBrameTixEnable: String? = null,
	@b_2("isPREnabled")
	var isPREnabled: String? = null,
	@b_2("showPincodePopUp")
	var showPincodePopUp: String? = null,
	@b_2("pincodePopUpTemplate")
	var pincodePopUpTemplate: PincodePopUpTemplate? = null
) {
	/**
	 * The two pincode popups: confirming the pincode the server derived, or setting one.
	 */
	data class PincodePopUpTemplate(
		@b_2("confirmPin")
		var confirmPin: ConfirmPin? = null,
		@b_2("setPinV3")
		var setPinV3: SetPinV3? = null
	) {
		data class ConfirmPin(
			@b_2("titleText")
			var titleText: String? = null,
			@b_2("subText")
			var subText: String? = null,
			@b_2("btn1Text")
			var btn1Text: String? = null,
			@b_2("btn2Text")
			var btn2Text: String? = null
		)

		/**
		 * Stored when present; its presence opens the pincode screen from the menu, which reads its
		 * search settings from it.
		 */
		data class SetPinV3(
			@b_2("savedAddressTitle")
			var savedAddressTitle: String? = null,
			@b_2("minPinCodeCharacter")
			var minPinCodeCharacter: String? = null,
			@b_2("addDelayForSearchSuggestions")
			var addDelayForSearchSuggestions: String? = null,
			@b_2("delayInMsForSearchSuggestionAndroid")
			var delayInMsForSearchSuggestionAndroid: String? = null
		)
	}
}
