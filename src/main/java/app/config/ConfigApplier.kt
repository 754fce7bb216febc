/*
 * Copies a ConfigFeaturesResponse into app-wide state: location and store id into SharedAppState,
 * profile, flags and pincode data into SharedPrefs, and the user id and properties into Firebase
 * Analytics and Crashlytics. It then logs a store and pincode summary event and decides what the
 * listener, cast to HomePageFragment, does next. The options are showing the confirm-pin dialog,
 * opening pincode selection, or calling onConfigApplied with whether the store changed. With a
 * null context or config nothing is stored and only onConfigApplied(false) is called.
 */
package app.config

import android.content.Context
import android.os.Bundle

import app.home.HomePageFragment
import app.pincode.PincodeConfirmDialog
import app.callback.CartHelper
import address.session.DmUiHelper as UiConfigHelper

import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.pref.SharedPrefs
import app.text.StringUtils

import `in`.dmart.DmartApplication
import `in`.dmart.R
import `in`.dmart.dataprovider.model.configfeatures.ConfigFeaturesResponse
import `in`.dmart.dataprovider.model.externalMessage.CommonMsg
import `in`.dmart.dataprovider.model.login.receive.LoginData

abstract class ConfigApplier {

  companion object {

    /**
     * Applies config
     *
     * @param context
     * @param config
     * @param listener - told whether the preferred store has changed, or asked to show a pincode popup
     */
    @JvmStatic
    fun applyConfig(context: Context?, config: ConfigFeaturesResponse?, listener: ConfigFeaturesListener?) {
      // Filled only by the logged-in or logged-out branch below, then reused for the
      // selectedPincode and selectedStoreId analytics properties.
      var valueOld: String? = null
      var preferredStore: String? = null
      if (context != null && config != null) {
        val token = SharedAppState.getDmToken()
        // Location fields are copied only when SharedAppState.getDmToken() returns a non-blank value.
        if (token != null && !token.isBlank()) {
          SharedAppState.setAreaLocationId(config.areaLocationId)
          SharedAppState.setPinCodeLatLng(config.lat, config.long)
          SharedAppState.setFormattedAddress(config.formattedAddress)
        }
        val newStoreId = config.preferredStore
        // True only when a non-blank preferredStore differs from the stored store id, e.g. stored
        // "S1" and config "S2"; a blank or null preferredStore leaves the flag false and the
        // stored id untouched. It reaches the listener only when no pincode popup is chosen.
        var hasPerformanceChanged = false
        if (newStoreId != null && !newStoreId.isBlank()) {
          //Check store has changed or not
          if (SharedAppState.getStoreId() != newStoreId) {
            hasPerformanceChanged = true
          }
          SharedAppState.setStoreId(newStoreId)
        }
        val preferredArea = config.preferredArea
        if (preferredArea != null && !preferredArea.isBlank()) {
          SharedPrefs.putString("pincodearea", preferredArea)
          FirebaseAnalytics.getInstance(context).setUserProperty("selectedArea", preferredArea)
        }
        val sharedPreferences = SharedPrefs.prefs
        SharedPrefs.putString("firstname", config.firstName)
        SharedPrefs.putString("lastname", config.lastName)
        val userId = config.userId
        // The same user id is written under both "userId" and "user_id".
        SharedPrefs.putString("userId", userId)
        SharedPrefs.putString("user_id", userId)
        // Any exception from Analytics is swallowed so the remaining settings are still applied.
        try {
          FirebaseAnalytics.getInstance(context).setUserId(userId)
          FirebaseAnalytics.getInstance(context)
            .setUserProperty("userId", userId)
        } catch (e: Exception) {
        }
        val lastOrderShipMode = config.lastOrderShipMode
        if (lastOrderShipMode != null && !lastOrderShipMode.isBlank()) {
          FirebaseAnalytics.getInstance(context).setUserProperty("order", "1")
        } else {
          FirebaseAnalytics.getInstance(context).setUserProperty("order", "0")
        }
        // The Crashlytics user id is cleared whenever SharedAppState.isLoggedOut() is true.
        if (!SharedAppState.isLoggedOut()) {
          FirebaseCrashlytics.getInstance().setUserId(userId ?: "")
        } else {
          FirebaseCrashlytics.getInstance().setUserId("")
        }
        SharedPrefs.putString("lastOrderPUPIdentifier", config.lastOrderPUPIdentifer)
        SharedPrefs.putString("lastOrderShipmode", lastOrderShipMode)
        // Flags count as true only for the exact string "true"; "TRUE", "1" or null all store
        // false.
        SharedPrefs.putBoolean("isDvcEnabled", config.isDVCEnabled == "true")
        val isCFFEnabled = config.isCFFEnabled == "true"
        SharedPrefs.putBoolean("is_cff_enabled", isCFFEnabled)
        // Turning the feature off also writes null under CFF_META_DATA.
        if (!isCFFEnabled) {
          SharedPrefs.putObject(null, "CFF_META_DATA")
        }
        // Read before setPincode below, so oldPincode holds the previous PIN, which is passed to
        // the confirm dialog and to pincode selection. With none stored it falls back to the
        // common message's defaultPincode, then the default_pin_code resource, then "" when
        // SharedAppState.application is null.
        var oldPincode = SharedPrefs.getString("pincode", "pincode", null)
        if (oldPincode == null) {
          //Assign default pincode
          val commonMsg: CommonMsg? = UiConfigHelper.getCommonMsg()
          var defaultPincode: String? = null
          if (commonMsg != null) {
            defaultPincode = commonMsg.defaultPincode
          }
          if (defaultPincode == null || StringUtils.length(defaultPincode) == 0) {
            val appContext = SharedAppState.application
            defaultPincode =
              if (appContext == null) "" else appContext.getString(R.string.default_pin_code)
          }
          oldPincode = defaultPincode
        }
        val showPincodePopUp = config.showPincodePopUp
        val preferredPIN = config.preferredPIN
        if (preferredPIN != null && !preferredPIN.isBlank()) {
          // A new PIN that differs from the stored one calls SharedAppState.setPinCodeLatLng with nulls, the same call that
          // stored config.lat and long above.
          if (preferredPIN != SharedPrefs.getString("pincode", "pincode", null)) {
            SharedAppState.setPinCodeLatLng(null, null)
          }
          // Stored whenever non-blank, even when equal to the previous PIN.
          SharedAppState.setPincode(preferredPIN)
        }
        // Reads back the flag written a few lines above.
        val isDvcEnabled = SharedPrefs.getBoolean("isDvcEnabled", "isDvcEnabled")
        // The user counts as logged out when no LoginData object is stored under "logindata",
        // independent of the token check above.
        val isNotLoggedIn =
          (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) as LoginData?) == null
        val bundle = Bundle()
        val newValue: String
        // When logged out, store and PIN come from SharedPrefs; when logged in, they come from the
        // config. For example store "S1", PIN "P1" and DVC on give "S1_P1_true_LoggedIn", and a
        // null part is concatenated as the text "null".
        if (isNotLoggedIn) {
          valueOld = SharedPrefs.getString("pincode", "pincode", null)
          preferredStore =
            if (DmartApplication.instance == null) null else SharedPrefs.getString(
              "pincodewebservice",
              "pincodewebservice",
              null
            )
          newValue = preferredStore + "_" + valueOld + "_" + isDvcEnabled + "_NonLoggedIn"
        } else {
          valueOld = config.preferredPIN
          preferredStore = config.preferredStore
          newValue = preferredStore + "_" + valueOld + "_" + isDvcEnabled + "_LoggedIn"
        }
        // The selectedPincode property prefers the stored area location id and falls back to
        // valueOld; if both are blank it is not set.
        val areaLocationId =
          SharedPrefs.getString("DMART_PREF", "areaLocationIdKey", "")
        if (areaLocationId != null && !areaLocationId.isBlank()) {
          FirebaseAnalytics.getInstance(context)
            .setUserProperty("selectedPincode", areaLocationId)
        } else if (valueOld != null && !valueOld.isBlank()) {
          FirebaseAnalytics.getInstance(context).setUserProperty("selectedPincode", valueOld)
        }
        if (preferredStore != null && !preferredStore.isBlank()) {
          FirebaseAnalytics.getInstance(context)
            .setUserProperty("selectedStoreId", preferredStore)
        }
        bundle.putString("content", newValue)
        SharedHelpers.logEventWithMask(context, null, null, "userFeatured_flags_store", bundle, 102)
        val pincodePopUpTemplateObj = config.pincodePopUpTemplate
        var setPinV3: ConfigFeaturesResponse.PincodePopUpTemplate.SetPinV3? = null
        var confirmPin: ConfigFeaturesResponse.PincodePopUpTemplate.ConfirmPin? = null
        if (pincodePopUpTemplateObj != null) {
          setPinV3 = pincodePopUpTemplateObj.setPinV3
        }
        if (pincodePopUpTemplateObj != null) {
          confirmPin = pincodePopUpTemplateObj.confirmPin
        }
        // Written even when setPinV3 is null.
        SharedPrefs.putObject(setPinV3, "SetPinData")
        SharedPrefs.putString("isShareProductEnable", config.isShareProductEnable)
        SharedPrefs.putString("sharecartenable", config.isBrameTixEnable)
        // A null cartMaxLineItems keeps the current limit.
        CartHelper.maxCartItems = config.cartMaxLineItems ?: CartHelper.maxCartItems
        // A popup needs a non-blank showPincodePopUp and a template. "confirmPin" also needs a
        // confirmPin template and a listener, "setPin" needs a listener, and any other value does
        // nothing. onConfigApplied is called only on the final else path, so choosing a popup
        // means it is not called.
        if (showPincodePopUp != null && !showPincodePopUp.isBlank() && pincodePopUpTemplateObj != null) {
          if (showPincodePopUp.equals("confirmPin") && confirmPin != null) {
            if (listener != null) {
              val derivedPincode = config.derivedPIN
              // The listener must be a HomePageFragment or this cast throws; the same holds for
              // the other casts of listener below.
              val homeP = listener as HomePageFragment
              homeP.prepareConfirmPin()
              SharedHelpers.logEventWithMask(homeP.context, "", derivedPincode, "showConfirmPinFromContext", null, 112)
              val detailBinding = homeP.detailBinding
              // The dialog is built only when the binding, its header row and that row's context
              // are all present; otherwise only prepareConfirmPin and the log event have run.
              if (detailBinding != null) {
                val headerRow = detailBinding.headerRow
                if (headerRow != null) {
                  val temp = headerRow.context
                  if (temp != null) {
                    homeP.fetchHeaderDetails()
                    val dialog = homeP.dialogHelper
                    // A dialog still showing is dismissed before homeP.dialogHelper is pointed at
                    // the new one, so the old one is not left open behind it.
                    if (dialog != null && dialog.isShowing) {
                      homeP.dialogHelper?.dismiss()
                    }
                    val confirmPincodeDialog = PincodeConfirmDialog(
                      temp,
                      confirmPin,
                      derivedPincode,
                      oldPincode,
                      preferredArea
                    )
                    homeP.dialogHelper = confirmPincodeDialog
                    confirmPincodeDialog.show()
                    // pinController is attached after show() through the stored reference.
                    val shownDialog = homeP.dialogHelper
                    if (shownDialog != null) {
                      shownDialog.pinController = homeP
                    }
                  }
                }
              }
            }
          } else if (showPincodePopUp.equals("setPin") && listener != null) {
            (listener as HomePageFragment).openPincodeSelection(oldPincode)
          }
        } else if (listener != null) {
          (listener as HomePageFragment).onConfigApplied(hasPerformanceChanged)
        }
        val userType = config.userType
        // A null user type is stored as the empty string.
        SharedPrefs.putString("user_type", if (userType == null) "" else userType)
        SharedPrefs.putString("isPREnabled_Config", config.isPREnabled)
        return
      }
      // Reached only when context or config is null, since the branch above returns.
      if (listener != null) {
        (listener as HomePageFragment).onConfigApplied(false)
      }
    }

  }



}
