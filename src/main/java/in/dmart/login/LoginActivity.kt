/*
 * Collects a mobile number and asks the server to send an OTP for it. A login click checks the
 * number, then enqueues requestOtp with request id 12 and this activity as the callback, and
 * onResponse and onError branch on that id. A successful reply opens UserLoginVerification. An
 * error of type "userNotRegistered" opens UserRegisterVerification. Both screens receive the
 * number and the two DVC flags read from the launching intent. A phone-number credential returned
 * for request 11 fills the input with its last ten characters. Analytics events tagged "viewCart"
 * or "menuClick" are logged on load, on click and on auto-fill.
 */
package `in`.dmart.login

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import android.widget.Toast
import api.ApiManager
import app.base.BaseActivity
import network.ApiCallback
import com.bumptech.glide.SharedAppState
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.binding.LoginBinding
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.otp.Otpbody
import `in`.dmart.userVerification.UserLoginVerification
import `in`.dmart.verifyRegisterUser.UserRegisterVerification
import kotlin.math.min
import app.pref.SharedPrefs
import network.ApiResponse
import app.errors.AppUtils as ToastUtils
import app.text.StringUtils
import address.session.DmUiHelper as ValidationProvider

class LoginActivity : BaseActivity(), View.OnClickListener, ApiCallback {
    /**
     * Assigned in the view stub's inflate listener; reading it before inflation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginBinding: LoginBinding

    /**
     * The number read on the last login click; onResponse and onError forward this value, not the
     * current text of the input.
     */
    var mobileNumber = ""

    /**
     * Read from the launching intent. It picks the "comingFrom" analytics value ("viewCart" when
     * true, "menuClick" otherwise) and is passed on to the verification screens.
     */
    var comingFromDvc = false
    var isFromDvc = false

    override fun getScreenName(): String = "loginUser"

    companion object {

        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener { _, inflated ->
            loginBinding = LoginBinding.bind(inflated)
            // The click listener is set inside the inflate listener because the button is
            // reachable only once the binding exists.
            loginBinding.loginButton.setOnClickListener(this)
        }

        setContentView(R.layout.login)

        // A missing intent or missing extra both yield false.
        comingFromDvc = intent?.getBooleanExtra("comingFromDvc", false) ?: false
        isFromDvc = intent.getBooleanExtra("isFromDvc", false)

        try {
            val paramsBundle = Bundle()
            paramsBundle.putString("comingFrom", if (comingFromDvc) "viewCart" else "menuClick")
            // An exception while logging is sent to Crashlytics, so screen setup carries on.
            SharedHelpers.logEventWithMask(
                this,
                null,
                null,
                "LOGIN_PAGE_LOAD",
                paramsBundle,
                102
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        //Set current screen name for Firebase Analytics screen view logging
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Login Screen", "LoginScreenClass")
    }

    override fun onClick(v: View?) {

        // Only the mobile login button is handled; clicks from any other view, or a null view, do
        // nothing.
        when (v?.id) {
            R.id.login_button_mobile_screen -> {

                try {
                    val paramsBundle = Bundle()
                    paramsBundle.putString(
                        "comingFrom",
                        if (comingFromDvc) "viewCart" else "menuClick"
                    )
                    SharedHelpers.logEventWithMask(
                        this,
                        null,
                        null,
                        "LOGIN_SCREEN_CLICK",
                        paramsBundle,
                        102
                    )
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                // A null editor text becomes "", which then fails the length check below.
                mobileNumber = loginBinding.mobileInput.text?.toString() ?: ""
                // The previous error is cleared first, so a message stays on screen only for the
                // current attempt.
                loginBinding.errorText.text = ""
                loginBinding.errorText.visibility = View.GONE
                // Needs more than 9 characters by StringUtils.trimmedLength; an empty or shorter
                // entry sends nothing and shows the invalid-number message instead.
                if (mobileNumber.isNotEmpty() && StringUtils.trimmedLength(mobileNumber) > 9) {
                    dismissLoadingDialog()
                    val otpBody = Otpbody()
                    otpBody.userId = mobileNumber
                    // Flags are sent as the strings "true" and "false" rather than booleans.
                    otpBody.otpLogin = "true"
                    otpBody.otpRequested = "false"
                    // The saved pincode address goes with the request; when it is absent, "" is
                    // sent.
                    otpBody.formattedAddress = SharedPrefs.getString(
                        "DMART_PREF",
                        "pinCodeFormattedAddressKey",
                        ""
                    )
                    // Id 12 is the value onResponse matches to move on to OTP verification.
                    ApiManager.enqueueCall(ApiManager.getApiService(true).requestOtp(otpBody), this, 12)
                }
                else {
                    loginBinding.errorText.visibility = View.VISIBLE
                    // The resource string and the server-supplied invalidMobileNumber (null when
                    // no validations are loaded) go to getStringOrDefault, which returns the text
                    // shown.
                    loginBinding.errorText.text = ToastUtils.getStringOrDefault(
                        R.string.error_message_invalid_mobile_number,
                        ValidationProvider.getCommonErrorValidations()?.invalidMobileNumber
                    )
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // Three items are removed from the menu the base class built; returning true keeps the
        // menu displayed.
        menu?.removeItem(R.id.action_info)
        menu?.removeItem(R.id.action_online_store_backup)
        menu?.removeItem(R.id.action_share_store)
        return true
    }

    override fun onError(errorBody: ErrorBody?, apiID: Int) {
        // Progress is hidden for every error id before branching.
        hideProgressDialog()
        when (apiID) {
            -2 -> {
                showDismissSnackbar()
            }
            -3 -> {
                // Only a non-null, non-empty message reaches the inline or registration paths; an
                // empty message falls to the generic toast.
                if (errorBody?.message != null && (errorBody.message?.isNotEmpty())!!) {
                    // An unregistered user is sent to registration with the server's infoMessage
                    // and the submitted number.
                    if (errorBody.errorType == "userNotRegistered") {
                        val infoMessage = errorBody.infoMessage
                        val mobileNumber = mobileNumber
                        val intent = Intent(this@LoginActivity, UserRegisterVerification::class.java)
                        intent.putExtra("mobile_number", mobileNumber)
                        intent.putExtra("info_message", infoMessage)
                        intent.putExtra("comingFromDvc", comingFromDvc)
                        intent.putExtra("isFromDvc", isFromDvc)

                        startActivity(intent)
                    } else {
                        // Any other error type with a message shows that message under the input.
                        loginBinding.errorText.visibility = View.VISIBLE
                        loginBinding.errorText.text = errorBody?.message ?: ""
                    }
                } else {
                    val commonErrorValidations = ValidationProvider.getCommonErrorValidations()
                    var message: String? = null
                    if (commonErrorValidations != null) {
                        message = commonErrorValidations.somethingWentWrong
                    }
                    // The validations' somethingWentWrong text is used only if it is non-blank
                    // after trimming. For example, "   " trims to length 0, so the
                    // something_went_wrong resource is shown, or "" if the application is null.
                    val errorMessage = if (message != null && StringUtils.trimmedLength(message) != 0) {
                        message
                    } else {
                        SharedAppState.application?.getString(R.string.something_went_wrong) ?: ""
                    }
                    ToastUtils.showToast(
                        errorMessage,
                        Toast.LENGTH_SHORT
                    )
                }
            }

            else -> {
                // Every id other than -2 and -3 gets the same generic toast fallback as above.
                val commonErrorValidations = ValidationProvider.getCommonErrorValidations()
                var message: String? = null
                if (commonErrorValidations != null) {
                    message = commonErrorValidations.somethingWentWrong
                }
                val errorMessage = if (message != null && StringUtils.trimmedLength(message) != 0) {
                    message
                } else {
                    SharedAppState.application?.getString(R.string.something_went_wrong) ?: ""
                }
                ToastUtils.showToast(
                    errorMessage,
                    Toast.LENGTH_SHORT
                )
            }
        }
    }

    override fun onResponse(apiResponse: ApiResponse?, apiID: Int) {
        hideProgressDialog()
        when (apiID) {
            // Only id 12 is handled. A null or unsuccessful response closes the progress dialog
            // and does nothing else.
            12 -> if (apiResponse != null) {
                if (apiResponse.httpResponse.isSuccessful) {
                    val intent = Intent(this@LoginActivity, UserLoginVerification::class.java)
                    intent.putExtra("mobile_number", mobileNumber)
                    intent.putExtra("comingFromDvc", comingFromDvc)
                    intent.putExtra("isFromDvc", isFromDvc)

                    startActivity(intent)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            11 -> if (resultCode == RESULT_OK) {
                // Request 11 returns a Play Services Credential under Credential.EXTRA_KEY; its id
                // holds the chosen phone number.
                val credential = data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)

                if (credential != null) {
                    credential.id.let {
                        //setting mobile number
                        val length = it.length
                        // Keeps the last min(10, length) characters. A 13-character id made of a
                        // three-character country code and ten digits gives substring(3), the ten
                        // digits, while an 8-character id is kept whole.
                        val number = it.substring(length - min(10, length))

                        //sending analytics event for the auto-read number
                        try {
                            val paramsBundle = Bundle()
                            paramsBundle.putString(
                                "comingFrom",
                                if (comingFromDvc) "viewCart" else "menuClick"
                            )
                            SharedHelpers.logEventWithMask(
                                this,
                                null,
                                null,
                                "AUTO_READ_PHONE_NUMBER_CLICK",
                                paramsBundle,
                                102
                            )
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }


                        //filling the mobile number field
                        loginBinding.mobileInput.setText(number, TextView.BufferType.EDITABLE)
                    }
                }
            } else {
                // A cancelled or failed pick moves focus to the input so the number can be typed
                // by hand.
                loginBinding.mobileInput.requestFocus()
            }
        }
    }
}
