/*
 * Drives a one-time-code verification screen for three flows, chosen by intent extras: sign-up of
 * a new user, login of an existing user, and a profile flow that checks a code and returns
 * RESULT_OK. Every server call goes through ApiManager.enqueueCall with this activity as callback
 * and an integer request code, and onResponse and onError branch on that code, so each number ties
 * a sender to its handler. Login and sign-up verification first wait for the Firebase messaging
 * token, and then onFCMKeyReceived sends the body. A successful login (3) or sign-up check (6)
 * stores the user and token and chains into the features call (4), which sets pincode and store
 * and usually ends in a cart sync. The flags set in onBaseLayoutReady are shared state that the
 * click and response handlers read to pick their branch.
 */
package `in`.dmart.userVerification

import address.ActivityStubInflater
import address.session.DmUiHelper
import api.ApiManager
import app.banner4.PromoNudgeManager
import app.base.BaseActivity
import app.callback.CartHelper
import app.callbacks3.CartSyncManager
import app.callbacks3.PinCodeListener
import app.config.ConfigApplier
import app.dispatch3.ActionDispatcher
import app.errors.AppUtils
import app.quaretia.view.WidgetHelper
import app.events.TaggedCallback
import app.remoteconfig.RemoteConfigAction
import app.home.ResendCountDownTimer
import app.net.ReceiverDispatcher
import network.ApiResponse
import network.ApiCallback
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.remoteconfig.RemoteConfigFetcher
import app.splash.ProviderSupplier
import app.text.StringUtils
import app.errors.AppUtils as ToastUtils
import app.ui.binding.GenericFormBinding as LayoutBinding
import app.widget.actions.DynamicLinkLambda
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.AppBasicInfoRequest
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.changenumber.SentOTP
import `in`.dmart.dataprovider.model.changenumber.SentOtpResponse
import `in`.dmart.dataprovider.model.configfeatures.ConfigFeaturesResponse
import `in`.dmart.dataprovider.model.externalMessage.CommonErrorValidations
import `in`.dmart.dataprovider.model.externalMessage.CommonMsg
import `in`.dmart.dataprovider.model.externalMessage.LoginWithOtpVerifyPage
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.login.sent.LoginBody
import `in`.dmart.dataprovider.model.otp.OtpValidateResponse
import `in`.dmart.dataprovider.model.otp.Otpbody
import `in`.dmart.R
import cart.callback.RetryListener
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.sortfilter.SearchTextWatcher
import com.google.android.gms.auth.api.phone.SmsRetriever
import `in`.dmart.dataprovider.model.userdetail.UserRegisterBody

class UserLoginVerification : BaseActivity(), ApiCallback, View.OnClickListener, RetryListener {
    /**
     * Refreshed after a store change in the features response (code 4); nothing in this class
     * assigns it, so the refresh runs only if another caller has set it.
     */
    var stateUpdater: PinCodeListener? = null
    /**
     * Created in onBaseLayoutReady; syncCartAfterLogin does nothing while this is still null.
     */
    var cartSyncer: CartSyncManager? = null
    lateinit var verificationBinding: LayoutBinding
    /**
     * True when the "comingFromDvc" extra is set; it only changes the "comingFrom" value in the
     * click analytics from "menuClick" to "viewCart".
     */
    var comingFromCart = false
    /**
     * Selects the sign-up path: the registration request on start, Otpbody rather than LoginBody
     * for verification, and the extra "logindata" build in the features response.
     */
    var isNewRegistration = false
    var isResendInProgress = false
    /**
     * Set from the profile-screen extra; it routes verify to code 8 and resend to the
     * change-number request (code 7).
     */
    var useSmsVerification = false
    var screenTitle = ""
    var screenSubtitle = ""
    /**
     * The mobile number from the intent. It is sent as the user id in every request this screen
     * makes and is stored as "USER_ID" after a successful login or sign-up check.
     */
    var userId = ""
    /**
     * The page config's default text, shown whenever neither the intent nor an OTP response
     * supplies its own info message.
     */
    var defaultInfoMessage = ""
    val defaultTimerText = "00:00"
    var infoTitle = ""
    var infoSubtitle = ""
    var infoDetail = ""
    /**
     * Receives the SMS Retriever broadcast. It is registered in onBaseLayoutReady and unregistered
     * in onDestroy, so those two calls must stay paired.
     */
    val timeTickReceiver = ReceiverDispatcher(this, 6)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener(ActivityStubInflater(this, 29))
        setContentView(R.layout.generic_form)
        // Tags this activity for Firebase Analytics screen tracking with a fixed screen name and
        // class label.
        FirebaseAnalytics.getInstance(this)
            .setCurrentScreen(this, "Verify OTP Screen", "VerifyOTPScreenClass")
    }

    /** The number, under the name the SMS receiver reads it. */
    val loginId: String get() = userId

    /**
     * Takes the number and the screen it came from (register, profile, else login), fills the page
     * texts, wires the form, listens for the SMS with the code, and then asks for the OTP of a new
     * registration or starts the resend countdown of the OTP that was already sent.
     */
    override fun onBaseLayoutReady() {
        // orEmpty turns a missing extra into "", so the later string concatenations and request
        // bodies never see null.
        userId = intent.getStringExtra("mobile_number").orEmpty()
        isNewRegistration = intent.getBooleanExtra("has_come_from_register_screen", false)
        useSmsVerification = intent.getBooleanExtra("has_come_from_profile_screen", false)
        comingFromCart = intent.getBooleanExtra("comingFromDvc", false)
        val page = DmUiHelper.getLoginWithOtpVerifyPage()
        // The names do not match the contents: infoTitle gets the message display position,
        // infoSubtitle the background color and infoDetail the text color. showInfoMessage passes
        // all three on together with the message.
        infoTitle = page?.messageDisplayPosition.orEmpty()
        infoSubtitle = page?.messageBgColor.orEmpty()
        infoDetail = page?.messageTextColor.orEmpty()
        defaultInfoMessage = page?.messageText.orEmpty()
        screenTitle = AppUtils.getStringOrDefault(R.string.verify_otp_title, page?.verifyOtpHeaderText)
        // The number is appended after a fixed country prefix, so a page text "Enter OTP sent to"
        // and the number 9000000000 give "Enter OTP sent to +91 9000000000".
        screenSubtitle = AppUtils.getStringOrDefault(R.string.enter_otp, page?.enterOTPText) + " +91 " + userId
        setToolbarTitle(screenTitle)
        findViewById<TextView>(R.id.generic_form_subtitle)?.text = screenSubtitle
        verificationBinding.firstView.setOnClickListener(this)
        verificationBinding.imageView.setOnClickListener(this)
        // The minimum code length comes from the page config and falls back to a string resource
        // through getStringOrDefault.
        verificationBinding.inputView.addTextChangedListener(
            SearchTextWatcher(2, AppUtils.getStringOrDefault(R.string.min_otp_length, page?.otpMinLength), this)
        )
        cartSyncer = CartSyncManager(SharedAppState.getAddToCartPrefs(), SharedPrefs.prefs, this, SharedPrefs.isReady())
        // The receiver accepts only broadcasts from senders that hold
        // SmsRetriever.SEND_PERMISSION. It is exported because the SMS Retriever broadcast is sent
        // by Google Play services, from outside this app.
        ContextCompat.registerReceiver(
            this, timeTickReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED
        )
        // Starts the SMS Retriever listening window. The matching message then arrives through
        // timeTickReceiver registered just above.
        SmsRetriever.getClient(this).startSmsRetriever()
        // New users have no code yet, so one is requested first and the countdown starts when code
        // 5 answers. Other callers arrive after a code was already sent, so the countdown starts
        // at once.
        if (isNewRegistration) {
            requestRegistrationOtp()
        } else {
            startOtpTimer()
            // The caller's "info_message" extra wins over the page default.
            showInfoMessage(intent.getStringExtra("info_message") ?: defaultInfoMessage)
        }
    }

    /** Signs up the new user with the names from the register screen; the answer (code 5) starts the countdown. */
    fun requestRegistrationOtp() {
        val body = UserRegisterBody()
        body.userId = userId
        body.firstName = intent.getStringExtra("register_first_name")
        body.lastName = intent.getStringExtra("register_last_name")
        // When no pincode is stored, the AppUtils default is used. The area can still be null and
        // is sent as it is.
        body.pincode = SharedPrefs.getString("pincode", "pincode", null) ?: AppUtils.defaultPincode
        body.pincodeArea = SharedPrefs.getString("pincodearea", "pincodearea", null)
        body.channelType = "android"
        // An empty formatted address is sent when none is stored.
        body.formattedAddress = SharedPrefs.getString("DMART_PREF", "pinCodeFormattedAddressKey", "")
        showProgressDialog()
        ApiManager.enqueueCall(ApiManager.getApiInstance(true).userRegister(body), this, 5)
    }

    /**
     * The base menu is built first, then the pincode, cart and search items are removed so that
     * only the remaining items show on this screen. Returning true keeps the menu displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menu?.removeItem(R.id.pincode_menu)
        menu?.removeItem(R.id.cart_menu)
        menu?.removeItem(R.id.search_menu)
        return true
    }

    override fun getScreenName(): String = "verifyOtp"

    // Called once the FCM token has been attached to the request.
    fun onFCMKeyReceived(body: AppBasicInfoRequest?) {
        // The body comes back from the token task, so the stored formatted address is attached
        // here, just before sending, rather than when the body is built.
        if (body != null) {
            body.formattedAddress = SharedPrefs.getString(
                "DMART_PREF",
                "pinCodeFormattedAddressKey",
                ""
            )
        }
        // The casts rely on isNewRegistration matching the builder that ran. onClick sends
        // sign-ups through verifyOtpRegistration, which passes an Otpbody, and logins through
        // requestLogin, which passes a LoginBody. Sign-ups go to validateOtp (code 6) and logins
        // to login (code 3).
        if (isNewRegistration) {
            ApiManager.enqueueCall(
                ApiManager.getApiInstance(true)
                    .validateOtp(body as Otpbody), this, 6
            )
        } else {
            ApiManager.enqueueCall(
                ApiManager.getApiInstance(true)
                    .login(body as LoginBody?, "details"), this, 3
            )
        }
    }

    fun requestLogin(userId: String, otpCode: String?) {
        val loginBody = LoginBody()
        loginBody.userid = userId
        loginBody.otp = otpCode
        var pinCode = SharedPrefs.getString("pincode", "pincode", null)
        // The pincode falls back from the stored value to the remote default, then to the bundled
        // resource. If SharedAppState.application is null it ends up as an empty string.
        if (pinCode == null || pinCode.isEmpty()) {
            val commonMessages: CommonMsg? = DmUiHelper.getCommonMsg()
            pinCode = commonMessages?.defaultPincode
            if (pinCode == null || StringUtils.trimmedLength(pinCode) == 0) {
                pinCode = SharedAppState.application?.getString(R.string.default_pin_code).orEmpty()
            }
        }
        loginBody.pincode = pinCode
        loginBody.pincodeArea =
            SharedPrefs.getString("pincodearea", "pincodearea", null)
        val cartHelper = CartHelper.init(
            SharedAppState.getAddToCartPrefs(),
            SharedPrefs.prefs,
            this,
            SharedPrefs.isReady()
        )
        // The guest order id is attached only when a cart loads and a "guest_order_id" is stored;
        // without both, orderId stays unset.
        if (CartHelper.loadCart() != null && SharedPrefs.getString(
                "guest_order_id",
                "guest_order_id",
                null
            ) != null
        ) {
            loginBody.orderId =
                SharedPrefs.getString("guest_order_id", "guest_order_id", null)
        }
        val latLng = SharedAppState.getPinCodeLatLng()
        val latitude = latLng.first!!
        val longitude = latLng.second!!
        // Coordinates are sent only when both are non-zero. (19.07, 72.87) is sent, but (0.0,
        // 72.87) leaves lat and long unset.
        if (latitude != 0.0 && longitude != 0.0) {
            loginBody.lat = latitude.toString()
            loginBody.long = longitude.toString()
        }
        // The login request is not sent from this method. The body and onFCMKeyReceived are handed
        // to the completion listener of the messaging-token task, and the request goes out from
        // there.
        val onComplete = this::onFCMKeyReceived
        var appVersion: String? = null
        try {
            appVersion = "5.5.6"
        } catch (ignored: Exception) {
        }
        loginBody.appVersion = appVersion
        loginBody.deviceType = "Android"
        val tasks = FirebaseMessaging.getInstance().token
        tasks.addOnCompleteListener(
            TaggedCallback(
                loginBody,
                onComplete
            )
        )
    }

    fun verifyOtpRegistration(registrationId: String?, otpCode: String?) {
        val otpBody = Otpbody()
        otpBody.userId = registrationId ?: ""
        otpBody.otpCode = otpCode
        var pinCode = SharedPrefs.getString("pincode", "pincode", null)
        var pinArea = SharedPrefs.getString("pincodearea", "pincodearea", null)
        // An empty or missing pincode replaces both pincode and area with the AppUtils defaults,
        // so a stored area is dropped whenever the stored pincode is blank.
        if (pinCode == null || pinCode.length <= 0) {
            pinCode = AppUtils.defaultPincode
            pinArea = AppUtils.defaultPincodeArea
        }
        otpBody.pincode = pinCode
        otpBody.pincodeArea = pinArea
        // Marks the body as a sign-up check. onFCMKeyReceived later sends it to validateOtp under
        // request code 6.
        otpBody.otpRegistration = "true"
        val latLng = SharedAppState.getPinCodeLatLng()
        val latitude = latLng.first!!
        val longitude = latLng.second!!
        if (latitude != 0.0 && longitude != 0.0) {
            otpBody.lat = latitude.toString()
            otpBody.long = longitude.toString()
        }
        val cartHelper = CartHelper.init(
            SharedAppState.getAddToCartPrefs(),
            SharedPrefs.prefs,
            this,
            SharedPrefs.isReady()
        )
        if (CartHelper.loadCart() != null && SharedPrefs.getString(
                "guest_order_id",
                "guest_order_id",
                null
            ) != null
        ) {
            otpBody.orderId =
                SharedPrefs.getString("guest_order_id", "guest_order_id", null)
        }
        val onComplete = this::onFCMKeyReceived
        var appVersion: String? = null
        try {
            appVersion = "5.5.6"
        } catch (ignored: Exception) {
        }
        otpBody.appVersion = appVersion
        otpBody.deviceType = "Android"
        val tasks = FirebaseMessaging.getInstance().token
        tasks.addOnCompleteListener(
            TaggedCallback(
                otpBody,
                onComplete
            )
        )
    }

    /**
     * A retry re-runs the cart sync, which is the last step after login.
     */
    override fun onRetry() {
        syncCartAfterLogin()
    }

    /**
     * The last step after login or sign-up: closes the loading dialog and pushes the cart through
     * cartSyncer.
     */
    fun syncCartAfterLogin() {
        dismissLoadingDialog()
        if (cartSyncer != null) {
            // If the cart preferences were dropped, they are reopened from the application context
            // as the private "addToCart" file (mode 0) before syncing.
            if (SharedAppState.cartPrefs == null) {
                val context = DmartApplication.appContext
                SharedAppState.cartPrefs = context?.getSharedPreferences("addToCart", 0)
            }
            cartSyncer?.syncCart(
                this,
                ActionDispatcher(this, 0),
                SharedAppState.cartPrefs,
                SharedPrefs.prefs,
                false,
                SharedPrefs.isReady()
            )
        }
    }

    /**
     * Requests a code for the profile flow. Its answer (code 7) only restarts the countdown when
     * the HTTP call succeeded.
     */
    fun sendOtpRequest(userId: String?) {
        dismissLoadingDialog()
        val sentOTP = SentOTP()
        sentOTP.userId = userId
        sentOTP.channelType = "android"
        ApiManager.enqueueCall(
            ApiManager.getApiInstance(true).sendChangeNumberOtp(sentOTP),
            this,
            7
        )
    }

    /**
     * Request codes -3, 1, 3 and 4 show the server's message inline; with a null body they show
     * nothing at all. -2 shows a dismiss snackbar. Every other code, including 5 to 8, gets a
     * generic toast.
     */
    override fun onError(errorBody: ErrorBody?, requestType: Int) {
        hideProgressDialog()
        when (requestType) {
            -3, 1, 3, 4 -> if (errorBody != null) {
                showErrorMessage(errorBody)
            }

            -2 -> showDismissSnackbar()
            else -> {
                // The generic text comes from the remote error config, falls back to the bundled
                // resource, and becomes "" if the application reference is null.
                val common: CommonErrorValidations? = DmUiHelper.getCommonErrorsValidations()
                var somethingWentWrong =
                    if (common != null) common.somethingWentWrong else null
                if (somethingWentWrong == null || StringUtils.trimmedLength(somethingWentWrong) == 0) {
                    somethingWentWrong =
                        SharedAppState.application?.getString(R.string.generic_error_msg)
                            .orEmpty()
                }
                ToastUtils.showToast(somethingWentWrong, Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * Asks for a new code under request code 1. Its answer restarts the countdown and shows the
     * server's info message or the default.
     */
    fun resendOtp(userId: String?, isResend: Boolean) {
        dismissLoadingDialog()
        val otpBody = Otpbody()
        otpBody.userId = userId ?: ""
        otpBody.channelType = "android"
        otpBody.formattedAddress = SharedPrefs.getString(
            "DMART_PREF",
            "pinCodeFormattedAddressKey",
            ""
        )
        // For existing users the body is marked as a login and, when isResend is set, as a resend.
        // Sign-up bodies carry neither flag. Both callers in this class pass true.
        if (isResend && !isNewRegistration) {
            otpBody.resendOtp = isResend.toString()
        }
        if (!isNewRegistration) {
            otpBody.otpLogin = "true"
        }
        ApiManager.enqueueCall(
            ApiManager.getApiInstance(true).requestOtp(otpBody),
            this,
            1
        )
    }

    /**
     * Logs a profile-flow analytics event. Any exception is recorded to Crashlytics and swallowed,
     * so a logging failure never stops the verify or resend that follows.
     */
    fun startAuthIntent(eventName: String) {
        try {
            val bundle = Bundle()
            bundle.putString("comingFrom", "profile")
            bundle.putString("registerType", "existing")
            SharedHelpers.logEventWithMask(this, null, null, eventName, bundle, 102)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The progress dialog is hidden before the branch, so it closes for every request code,
     * including the ones that return early on an empty body.
     */
    override fun onResponse(apiResponse: ApiResponse?, requestType: Int) {
        hideProgressDialog()
        when (requestType) {
            // Answer to resendOtp. A blank server info message falls back to the page default, so
            // "" shows defaultInfoMessage.
            1 -> {
                val otpResponse =
                    apiResponse?.body as OtpValidateResponse? ?: return
                startOtpTimer()
                if (otpResponse.infoMessage != null && otpResponse.infoMessage!!.length > 0) {
                    showInfoMessage(
                        otpResponse.infoMessage ?: defaultInfoMessage
                    )
                } else {
                    showInfoMessage(defaultInfoMessage)
                }
                otpResponse.toString()
            }

            // Answer to login. It stores the user id, token, cart count and the whole LoginData as
            // "logindata", then chains to the features request (code 4).
            3 -> {
                val loginResponseData =
                    apiResponse?.body as LoginData? ?: return
                SharedPrefs.putString("USER_ID", userId)
                SharedPrefs.putString(
                    "dm_token",
                    loginResponseData.dm_token
                )
                SharedPrefs.putString(
                    "cartItemCount",
                    loginResponseData.carttotalitem
                )
                SharedPrefs.putObject(loginResponseData, "logindata")
                // The area is blanked here. The features response writes it again only when it
                // carries a non-empty preferred area.
                SharedPrefs.putString(
                    "pincodearea",
                    ""
                )
                dismissLoadingDialog()
                ApiManager.enqueueCall(
                    ApiManager.getApiInstance(true).getConfigFeatures("features"), this, 4
                )
                PromoNudgeManager.fetchEligibility()
                SharedAppState.clearRecentlyBought()
            }

            4 -> {
                val featuresResponse =
                    apiResponse?.body as ConfigFeaturesResponse? ?: return
                try {
                    val provider = ProviderSupplier(4)
                    RemoteConfigFetcher.fetchConfig(RemoteConfigAction(0), DynamicLinkLambda(28))
                } catch (ignored: Exception) {
                }
                // The sign-up path (code 6) stores only the token and never writes "logindata". A
                // LoginData is therefore built here from the features response and the saved
                // token, so later checks for "logindata" find one.
                if (isNewRegistration) {
                    SharedPrefs.putString(
                        "cartItemCount",
                        featuresResponse.cartTotalItems
                    )
                    val stubLoginData = LoginData()
                    stubLoginData.carttotalitem = featuresResponse.cartTotalItems
                    stubLoginData.firstname = featuresResponse.firstName
                    stubLoginData.lastname = featuresResponse.lastName
                    stubLoginData.preferredPIN = featuresResponse.preferredPIN
                    stubLoginData.preferredStore = featuresResponse.preferredStore
                    stubLoginData.dm_token = SharedAppState.getDmToken()
                    SharedPrefs.putObject(stubLoginData, "logindata")
                    SharedPrefs.putString(
                        "pincodearea",
                        ""
                    )
                }
                ConfigApplier.applyConfig(this, featuresResponse, null)
                SharedAppState.refreshUserTopics()
                // A preferred pin replaces the stored pincode. Which SharedAppState call follows depends on
                // whether "logindata" exists.
                if (featuresResponse.preferredPIN != null && featuresResponse.preferredPIN!!.isNotEmpty()) {
                    val newPin = featuresResponse.preferredPIN
                    if (newPin != null && newPin.isNotEmpty()) {
                        SharedAppState.clearPincodeTopics()
                        SharedPrefs.putString("pincode", newPin)
                        if (SharedPrefs.getObject(
                                "logindata",
                                "logindata",
                                LoginData::class.java
                            ) == null
                        ) {
                            SharedAppState.subscribePincodeTopics()
                        } else {
                            SharedAppState.resubscribePincodeTopics()
                        }
                    }
                }
                if (featuresResponse.preferredArea != null && featuresResponse.preferredArea!!.isNotEmpty()) {
                    SharedPrefs.putString(
                        "pincodearea",
                        featuresResponse.preferredArea
                    )
                }
                // When the preferred store differs from the current one, the store is switched,
                // the feedback list may be fetched and stateUpdater refreshed, and the cart sync
                // is not run in this branch. A matching store, or no preferred store, goes
                // straight to syncCartAfterLogin.
                if (featuresResponse.preferredStore != null && featuresResponse.preferredStore!!.isNotEmpty()) {
                    if (SharedAppState.getStoreId() != featuresResponse.preferredStore) {
                        SharedAppState.setStoreId(featuresResponse.preferredStore)
                        // The feedback list is fetched only when the "is_cff_enabled" flag is set
                        // and a "logindata" object exists. Its answer goes to a separate callback,
                        // so its request code 1 does not reach this method.
                        if (SharedPrefs.getBoolean("is_cff_enabled", "is_cff_enabled") &&
                            SharedPrefs.getObject(
                                "logindata",
                                "logindata",
                                LoginData::class.java
                            ) != null
                        ) {
                            ApiManager.enqueueCall(
                                ApiManager.getApiInstance(true).getCustomerFeedbackList(),
                                WidgetHelper(22),
                                1
                            )
                        }
                        if (stateUpdater != null) {
                            stateUpdater!!.refresh(false)
                        }
                    } else {
                        SharedAppState.setStoreId(featuresResponse.preferredStore)
                        syncCartAfterLogin()
                    }
                } else {
                    syncCartAfterLogin()
                }
            }

            // Answer to the sign-up request. A failed HTTP status or empty body leaves the
            // countdown unstarted.
            5 -> {
                if (apiResponse == null || !apiResponse.httpResponse.isSuccessful) return
                val otpSuccessResponse =
                    apiResponse.body as OtpValidateResponse? ?: return
                startOtpTimer()
                if (otpSuccessResponse.infoMessage != null && otpSuccessResponse.infoMessage!!.length > 0) {
                    showInfoMessage(otpSuccessResponse.infoMessage ?: defaultInfoMessage)
                } else {
                    showInfoMessage(defaultInfoMessage)
                }
            }

            // Answer to the sign-up code check. It saves the user id and token and chains to the
            // features request, where isNewRegistration triggers the "logindata" build.
            6 -> {
                val registrationResponse =
                    apiResponse?.body as OtpValidateResponse? ?: return
                registrationResponse.message
                SharedPrefs.putString("USER_ID", userId)
                SharedPrefs.putString(
                    "dm_token",
                    registrationResponse.dm_token
                )
                dismissLoadingDialog()
                ApiManager.enqueueCall(
                    ApiManager.getApiInstance(true).getConfigFeatures("features"), this, 4
                )
                PromoNudgeManager.fetchEligibility()
                SharedAppState.clearRecentlyBought()
            }

            // Answer to the profile-flow code request: on success it only restarts the countdown.
            7 -> {
                if (apiResponse == null || !apiResponse.httpResponse.isSuccessful) return
                startOtpTimer()
            }

            // Answer to the profile-flow code check. On success it shows a toast and closes the
            // screen with RESULT_OK for the caller.
            8 -> {
                if (apiResponse == null || !apiResponse.httpResponse.isSuccessful) return
                val otpSuccessResponse =
                    apiResponse.body as SentOtpResponse? ?: return
                ToastUtils.showToast(getString(R.string.resend_otp_success), Toast.LENGTH_SHORT)
                setResult(RESULT_OK)
                finish()
            }

            else -> {}
        }
    }

    /**
     * Hands the message, the three style values from the page config and the two target views to
     * ViewHelper, which does the rendering.
     */
    fun showInfoMessage(message: String) {
        val detailText = infoDetail
        val listView = verificationBinding.listView as TextView
        ViewHelper.applyInfoMessage(
            message, infoTitle, infoSubtitle, detailText,
            verificationBinding.actionView as TextView, listView, this
        )
    }

    /**
     * A non-empty server message is shown inline in the footer view. Otherwise a toast shows the
     * remote generic error, falling back to the bundled text.
     */
    fun showErrorMessage(errorBody: ErrorBody) {
        if (errorBody.message != null && errorBody.message!!
                .isNotEmpty()
        ) {
            (verificationBinding.footerView as TextView).visibility = View.VISIBLE
            var errorText = errorBody.message
            if (errorText == null) errorText = ""
            (verificationBinding.footerView as TextView).text = errorText
        } else {
            val common: CommonErrorValidations? = DmUiHelper.getCommonErrorsValidations()
            var somethingWentWrong =
                if (common != null) common.somethingWentWrong else null
            if (somethingWentWrong == null || StringUtils.trimmedLength(somethingWentWrong) == 0) {
                somethingWentWrong =
                    SharedAppState.application?.getString(R.string.generic_error_msg).orEmpty()
            }
            ToastUtils.showToast(somethingWentWrong, Toast.LENGTH_SHORT)
        }
    }

    /**
     * The countdown length comes from the page config in seconds and falls back to a string
     * resource. "30" becomes 30 * 1000 = 30000 ms. The text must parse as a whole number, since
     * toLong throws on anything else.
     */
    fun startOtpTimer() {
        (verificationBinding.detailView as TextView).visibility = View.VISIBLE
        val pageInfo: LoginWithOtpVerifyPage? = DmUiHelper.getLoginWithOtpVerifyPage()
        var timerSeconds =
            if (pageInfo != null) pageInfo.otpTimeInSeconds else null
        if (timerSeconds == null || StringUtils.trimmedLength(timerSeconds) == 0) {
            timerSeconds =
                SharedAppState.application?.getString(R.string.otp_timer_seconds)
                    .orEmpty()
        }
        ResendCountDownTimer(
            this,
            (timerSeconds!!.toLong()) * 1000,
            2
        ).start()
    }

    /**
     * Both buttons first clear and hide the inline error. Verify checks isNewRegistration before
     * useSmsVerification, but resend checks useSmsVerification first, so with both flags set the
     * two buttons would take different flows.
     */
    override fun onClick(view: View?) {
        val comingFrom = if (comingFromCart) "viewCart" else "menuClick"
        when (view?.id) {
            R.id.verify_otp_button -> {
                (verificationBinding.footerView as TextView).text = ""
                (verificationBinding.footerView as TextView).visibility = View.GONE
                dismissLoadingDialog()
                // The code is sent as typed, with no length check at this point.
                val otpCode =
                    (verificationBinding.inputView as EditText).text.toString()
                if (isNewRegistration) {
                    try {
                        val registrationEvent = Bundle()
                        registrationEvent.putString("comingFrom", comingFrom)
                        registrationEvent.putString("registerType", "new")
                        SharedHelpers.logEventWithMask(
                            this,
                            null,
                            null,
                            "VERIFY_OTP_BUTTON_CLICK",
                            registrationEvent,
                            102
                        )
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    verifyOtpRegistration(userId, otpCode)
                } else if (useSmsVerification) {
                    startAuthIntent("VERIFY_OTP_BUTTON_CLICK")
                    verifyOtpForLogin(userId, otpCode)
                } else {
                    try {
                        val loginEvent = Bundle()
                        loginEvent.putString("comingFrom", comingFrom)
                        loginEvent.putString("registerType", "existing")
                        SharedHelpers.logEventWithMask(
                            this,
                            null,
                            null,
                            "VERIFY_OTP_BUTTON_CLICK",
                            loginEvent,
                            102
                        )
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    requestLogin(userId, otpCode)
                }
            }

            R.id.resend_otp_button -> {
                (verificationBinding.footerView as TextView).text = ""
                (verificationBinding.footerView as TextView).visibility = View.GONE
                if (useSmsVerification) {
                    startAuthIntent("RESEND_VIA_SMS_CLICK")
                    sendOtpRequest(userId)
                } else if (isNewRegistration) {
                    try {
                        val smsEvent = Bundle()
                        smsEvent.putString("comingFrom", comingFrom)
                        smsEvent.putString("registerType", "new")
                        SharedHelpers.logEventWithMask(
                            this,
                            null,
                            null,
                            "RESEND_VIA_SMS_CLICK",
                            smsEvent,
                            102
                        )
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    (verificationBinding.inputView as EditText).text.clear()
                    resendOtp(userId, true)
                } else {
                    try {
                        val smsExistingEvent =
                            Bundle()
                        smsExistingEvent.putString("comingFrom", comingFrom)
                        smsExistingEvent.putString("registerType", "existing")
                        SharedHelpers.logEventWithMask(
                            this,
                            null,
                            null,
                            "RESEND_VIA_SMS_CLICK",
                            smsExistingEvent,
                            102
                        )
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    (verificationBinding.inputView as EditText).text.clear()
                    resendOtp(userId, true)
                }
            }

            else -> {}
        }
    }

    /**
     * Sends the number as both user id and mobile number and validates under request code 8, with
     * no messaging-token step and no pincode or location data.
     */
    fun verifyOtpForLogin(contactNumber: String, otpCode: String?) {
        val otpBody = Otpbody()
        otpBody.userId = contactNumber
        otpBody.otpCode = otpCode
        otpBody.mobileNumber = contactNumber
        ApiManager.enqueueCall(
            ApiManager.getApiInstance(true).validateOtp(otpBody),
            this,
            8
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver registered in onBaseLayoutReady. Android throws
        // IllegalArgumentException for a receiver that was never registered, so this relies on
        // that method having run.
        unregisterReceiver(timeTickReceiver)
    }

    companion object {
        /**
         * Zero is not among the request codes this class passes to ApiManager with itself as
         * callback (1 and 3 to 8).
         */
        const val NO_REQUEST = 0

        /** The request code in force while no request runs, under the name callers read it. */
        @JvmField
        val stateCode = NO_REQUEST

        /** Sends the login or registration body once the messaging token is on it. */
        @JvmStatic
        fun submitAuthRequest(activity: UserLoginVerification, body: AppBasicInfoRequest?) = activity.onFCMKeyReceived(body)
    }
}
