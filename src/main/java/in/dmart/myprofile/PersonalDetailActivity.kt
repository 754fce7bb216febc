/*
 * Shows and edits the signed-in user's first name, last name, mobile number and email, using views
 * from an OfferRowBinding that is bound when the activity's view stub inflates. Each onResume
 * reloads the profile through loadProfile, and a shimmer placeholder stands in for the form while
 * it loads. Saving checks the fields locally. It then requests an OTP if the mobile number differs
 * from the loaded one, or sends an edit request if only the names or email differ. Each request
 * carries an integer type code: replies for 1 (detail edit) and 245 (verification link) come back
 * to onResponse and onError, while the profile load and the OTP request are handed to other
 * handlers.
 */
package `in`.dmart.myprofile

import address.session.DmUiHelper
import api.ApiManager
import app.base.BaseActivity
import app.callback2.CallbackHolder
import app.dispatch3.ActionDispatcher
import app.errors.AppUtils
import app.externalmessage.ExternalMessageCache
import app.pref.SharedPrefs
import app.ui.binding.OfferRowBinding
import app.ui.util.AppUiUtils
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.SharedAppState
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.otp.Otpbody
import `in`.dmart.dataprovider.model.sendverificationlink.SendVerificationLinkRequest
import `in`.dmart.dataprovider.model.userdetail.UserDetail
import `in`.dmart.dataprovider.model.userdetail.UserDetailUpdateBody
import `in`.dmart.deleteAccount.DeleteAccTermsAndConditionsActivity
import `in`.dmart.userVerification.UserLoginVerification
import network.ApiResponse
import network.ApiCallback
import app.cart.CartActionListener
import app.text.StringUtils
import app.errors.AppUtils as ViewUtils

class PersonalDetailActivity : BaseActivity(), View.OnClickListener, ApiCallback,
    View.OnFocusChangeListener, CartActionListener {

    /**
     * Assigned only inside the view stub's inflate listener in onCreate, so any access before the
     * stub inflates throws UninitializedPropertyAccessException.
     */
    lateinit var profileDetailBinding: OfferRowBinding
    /**
     * The loaded profile, used as the baseline for change detection on save. When it is null,
     * saving shows a generic error and closes the screen, and the verification link is sent with a
     * null userId.
     */
    var userDetail: UserDetail? = null
    /**
     * Set to true only by showFieldError and reset at the start of each save click, so it reflects
     * only the latest save attempt.
     */
    var hasValidationError = false
    /**
     * Registered in a property initializer, so it runs during construction, before the activity
     * reaches STARTED, as registerForActivityResult requires. The result is ignored; any change
     * made on the launched screen shows up through the reload in onResume.
     */
    val resultLauncher =
        registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { _: ActivityResult -> })

    /**
     * Clears the progress dialog and the general error label first, so no error path leaves either
     * on screen.
     */
    override fun onError(errorBody: ErrorBody, type: Int) {
        hideProgressDialog()
        ViewUtils.hideView(profileDetailBinding.generalError as TextView)
        when (type) {
            -2 -> {
                showNoNetworkError()
            }

            // Edit and verification-link failures share one toast, whose text is chosen by a
            // fallback chain: the remote text if it is non-empty, otherwise the bundled string,
            // otherwise an empty string when no application context is available.
            1, 245 -> {
                val commonErrors =
                    DmUiHelper.getCommonErrorsValidations()
                var somethingWentWrong = commonErrors?.somethingWentWrong
                if (somethingWentWrong == null || somethingWentWrong.length == 0) {
                    val context = SharedAppState.application
                    somethingWentWrong =
                        if (context == null) "" else context.getString(R.string.something_went_wrong)
                }
                ViewUtils.showToast(somethingWentWrong, Toast.LENGTH_SHORT)
            }

            else -> AppUtils.handleApiError(this, errorBody, type)
        }
    }

    override fun onResponse(response: ApiResponse, type: Int) {
        hideProgressDialog()
        val responseHeaders = response.rawResponse
        try {
            when (type) {
                // The edit succeeded. The typed field values are copied into userDetail, and the
                // trimmed names are cached in shared preferences before the screen closes.
                1 -> {
                    hideProgressDialog()
                    if (responseHeaders.isSuccessful) {
                        if (userDetail != null) {
                            userDetail!!.lastname =
                                (profileDetailBinding.lastNameEditText as EditText).text.toString()
                        }
                        if (userDetail != null) {
                            userDetail!!.firstname =
                                (profileDetailBinding.firstNameEditText as EditText).text.toString()
                        }
                        if (userDetail != null) {
                            userDetail!!.email =
                                (profileDetailBinding.emailEditText as EditText).text.toString()
                        }
                        if (userDetail != null) {
                            userDetail!!.logonId =
                                (profileDetailBinding.mobileEditText as EditText).text.toString()
                        }
                        // Exceptions from the preference writes are swallowed so that the toast
                        // and finish still run.
                        try {
                            SharedPrefs.putString(
                                "firstname",
                                AppUiUtils.getTrimmedText(profileDetailBinding.firstNameEditText as EditText)
                            )
                            SharedPrefs.putString(
                                "lastname",
                                AppUiUtils.getTrimmedText(profileDetailBinding.lastNameEditText as EditText)
                            )
                        } catch (e: Exception) {
                        }
                        ViewUtils.showToast("Details Updated", Toast.LENGTH_SHORT)
                        finish()
                    }
                }

                // The verification link was sent. A reply that is not successful shows nothing.
                245 -> {
                    if (responseHeaders.isSuccessful) {
                        var verificationSentMsg =
                            DmUiHelper.getMyProfilePage()?.emailVerificationAlertMessage
                        // This check trims, so a remote message of "   " counts as blank and the
                        // bundled string is used instead.
                        if (verificationSentMsg == null || verificationSentMsg.trim().length == 0) {
                            val context = SharedAppState.application
                            verificationSentMsg =
                                if (context == null) "" else context.getString(R.string.verfication_sent_msg)
                        }
                        ViewUtils.showToast(verificationSentMsg, Toast.LENGTH_LONG)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun getScreenName(): String {
        return "myProfileDetail"
    }

    /**
     * Three click targets are handled by view id: saving, resending the verification link, and
     * opening account deletion. Clicks from any other registered view fall through and do nothing.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == R.id.save_details) {
            (profileDetailBinding.generalError as TextView).text = ""
            (profileDetailBinding.generalError as TextView).visibility = View.GONE
            SharedHelpers.logEventWithMask(
                this,
                "count",
                "",
                "My Profile Save Button Click "
            )
            // The flag is reset before validation because showFieldError only ever sets it.
            // Without the reset, one failed attempt would block every later save.
            hasValidationError = false
            val firstName = (profileDetailBinding.firstNameEditText as EditText).text.toString()
            val lastName = (profileDetailBinding.lastNameEditText as EditText).text.toString()
            val mobileNo = (profileDetailBinding.mobileEditText as EditText).text.toString().trim()
            val email = (profileDetailBinding.emailEditText as EditText).text.toString().trim()
            clearAllErrors()
            // The minimum length is the remote value, or the bundled resource when that is
            // missing, parsed as an Int.
            val nameLength =
                AppUtils.getStringOrDefault(
                    R.string.register_minimum_first_name,
                    DmUiHelper.getMyProfilePage()?.minCharacterLength
                )
                    .toInt()
            // Names are measured after trimming, so leading and trailing spaces do not count.
            if (firstName.trim().length < nameLength) {
                val lengthValidationError = AppUtils.getStringOrDefault(
                    R.string.register_length_invalid,
                    DmUiHelper.getMyProfilePage()?.lengthValidationErrorTxt
                )
                showFieldError(
                    profileDetailBinding.firstNameEditText,
                    profileDetailBinding.firstNameError,
                    lengthValidationError
                )
            }
            if (lastName.trim().length < nameLength) {
                val lengthValidationError = AppUtils.getStringOrDefault(
                    R.string.register_length_invalid,
                    DmUiHelper.getMyProfilePage()?.lengthValidationErrorTxt
                )
                showFieldError(
                    profileDetailBinding.lastNameEditText,
                    profileDetailBinding.lastNameError,
                    lengthValidationError
                )
            }
            // The mobile number is required, so an empty value fails here. The email check below
            // skips an empty field, which makes email optional.
            if (!DmUiHelper.isValidMobileNumber(mobileNo)) {
                val commonErrors =
                    DmUiHelper.getCommonErrorsValidations()
                val invalidMobileNumber = AppUtils.getStringOrDefault(
                    R.string.error_message_invalid_mobile_number,
                    commonErrors?.invalidMobileNumber
                )
                showFieldError(
                    profileDetailBinding.mobileLayout,
                    profileDetailBinding.mobileError,
                    invalidMobileNumber
                )
            }
            if (!StringUtils.isNullOrEmpty(email) && !DmUiHelper.isValidEmail(email)) {
                val invalidEmail = AppUtils.getStringOrDefault(
                    R.string.error_message_invalid_email_id,
                    ExternalMessageCache.getCachedMessage()?.registerPage?.emailInvalid
                )
                showFieldError(
                    profileDetailBinding.emailEditText,
                    profileDetailBinding.emailError,
                    invalidEmail
                )
            }
            // Every failing check above went through showFieldError, so reaching this point means
            // all shown fields passed.
            if (!hasValidationError) {
                // With no complete baseline there is nothing to compare against, so the screen
                // closes after a generic toast instead of sending a request.
                if (userDetail == null || userDetail!!.firstname == null ||
                    userDetail!!.lastname == null || userDetail!!.logonId == null ||
                    userDetail!!.email == null
                ) {
                    val commonErrors =
                        DmUiHelper.getCommonErrorsValidations()
                    val somethingWentWrong = AppUtils.getStringOrDefault(
                        R.string.something_went_wrong,
                        commonErrors?.somethingWentWrong
                    )
                    hideProgressDialog()
                    ViewUtils.showToast(somethingWentWrong, Toast.LENGTH_SHORT)
                    finish()
                    return
                }
                // The names are compared untrimmed. A stored "Ravi" against a typed " Ravi" counts
                // as a change, and the trimmed "Ravi" is then sent.
                val isFirstNameChanged = firstName != userDetail!!.firstname
                val isLastNameChanged = lastName != userDetail!!.lastname
                // Validation has already rejected a non-empty invalid email, so this is in effect
                // "differs from the stored email". For example, clearing a stored address gives
                // "", which counts as a change and sends an empty email.
                val isEmailChanged =
                    (email != userDetail!!.email
                            && (TextUtils.isEmpty(email) || !TextUtils.isEmpty(email)
                            && DmUiHelper.isValidEmail(email)))
                val isMobileNoChanged = mobileNo != userDetail!!.logonId
                // A mobile change takes precedence. If the number and a name both changed, only
                // the OTP is requested in this pass and the name edits are not sent.
                if (isMobileNoChanged) {
                    val phoneNoChangeDialog =
                        DmUiHelper.getPhoneNoChangeDialog()
                    val enable = phoneNoChangeDialog?.enable
                    val message = if (enable == null || enable.length <= 0) "" else enable
                    dismissLoadingDialog()
                    val otpbody = Otpbody()
                    otpbody.userId = mobileNo
                    otpbody.otpLogin = "true"
                    otpbody.otpRequested = "false"
                    otpbody.formattedAddress =
                        SharedPrefs.getString(
                            "DMART_PREF",
                            "pinCodeFormattedAddressKey",
                            ""
                        )
                    // The reply goes to a CallbackHolder with type 23 and the dialog text, not to
                    // this activity's onResponse.
                    ApiManager.enqueueCall(
                        ApiManager.getApi(true).requestOtp(otpbody),
                        CallbackHolder(23, this, message),
                        0
                    )
                } else if (isFirstNameChanged || isLastNameChanged || isEmailChanged) {
                    // Only names or email changed. The trimmed values are sent, and a success
                    // reply arrives as type 1. If nothing changed, neither branch runs and the
                    // click has no visible effect.
                    dismissLoadingDialog()
                    val updatedEmail = email.trim()
                    val updatedFirstName = firstName.trim()
                    val updatedLastName = lastName.trim()
                    val userDetailUpdateBody =
                        UserDetailUpdateBody()
                    userDetailUpdateBody.email = updatedEmail
                    userDetailUpdateBody.email1 = " "
                    userDetailUpdateBody.firstname = updatedFirstName
                    userDetailUpdateBody.lastname = updatedLastName
                    ApiManager.enqueueCall(
                        ApiManager.getApi(true).editUserDetails(userDetailUpdateBody),
                        this,
                        1
                    )
                }
            }
        } else if (viewId == R.id.mobile_no_verification_failure_message) {
            // The link is requested for the logonId of the loaded profile, not for the text
            // currently in the mobile field.
            dismissLoadingDialog()
            val sendVerificationLinkRequest =
                SendVerificationLinkRequest()
            sendVerificationLinkRequest.userId =
                if (userDetail == null) null else userDetail!!.logonId
            ApiManager.enqueueCall(
                ApiManager.getApi(true).sendVerificationLink(sendVerificationLinkRequest),
                this,
                245
            )
        } else if (viewId == R.id.deleteAccountLayout) {
            // A logging failure is ignored so that the deletion flow still opens.
            try {
                SharedHelpers.logEventWithMask(
                    this,
                    null,
                    null,
                    "Delete_Account_Clicked"
                )
            } catch (e: Exception) {
            }
            val termsAndConditions =
                Intent(this, DeleteAccTermsAndConditionsActivity::class.java)
            // The field's current text is passed on, which may include an edit that has not been
            // saved.
            termsAndConditions.putExtra(
                "loggedInPhoneNo",
                (profileDetailBinding.mobileEditText as EditText).text.toString()
            )
            startActivity(termsAndConditions)
        }
    }

    /**
     * The inflate listener is registered before setContentView so that it is in place when the
     * stub inflates. If viewStub is null, the binding is never assigned and later binding access
     * throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val stub = viewStub
        if (stub != null) {
            // Binds the inflated view, hides the continue-shopping view, and routes clicks and
            // focus changes from the form views to this activity.
            stub.setOnInflateListener { _: ViewStub, inflated: View ->
                profileDetailBinding = OfferRowBinding.bind(inflated)
                profileDetailBinding.continueShopping.visibility = View.GONE
                profileDetailBinding.changePinCode.setOnClickListener(this)
                profileDetailBinding.last2statelinerelay.setOnClickListener(this)
                profileDetailBinding.savDetails.setOnClickListener(this)
                profileDetailBinding.tvPhoneNumberVerificationFailureMessage.setOnClickListener(
                    this
                )
                profileDetailBinding.deleteAccountLayout.setOnClickListener(this)

                profileDetailBinding.firstNameEditText.setOnFocusChangeListener(this)
                profileDetailBinding.lastNameEditText.setOnFocusChangeListener(this)
                profileDetailBinding.mobileEditText.setOnFocusChangeListener(this)
                profileDetailBinding.mobileEditText.setOnClickListener(this)
                profileDetailBinding.emailEditText.setOnFocusChangeListener(this)
            }
        }
        // The screen is also reported to Firebase Analytics under a fixed name.
        setContentView(R.layout.actvity_profile_detail)
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mFirebaseAnalytics.setCurrentScreen(this,"Edit Profile Screen","EditProfileScreen")
    }

    /**
     * Removes three entries from the menu built by the superclass. Returning true keeps the rest
     * of the menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menu?.removeItem(R.id.action_about)
        menu?.removeItem(R.id.action_physical_store)
        menu?.removeItem(R.id.action_report_fit_badge)
        return true
    }

    /**
     * Hides the form and starts the shimmer placeholder, then requests the user details.
     * hideShimmer is the counterpart that stops and hides the placeholder.
     */
    fun loadProfile() {
        ViewUtils.hideView(profileDetailBinding.scrollView)
        ViewUtils.hideView(profileDetailBinding.contentView)
        ViewUtils.showView(profileDetailBinding.shimmerFrameLayout)
        (profileDetailBinding.shimmerFrameLayout as ShimmerFrameLayout).startShimmer()
        // The reply is handed to an ActionDispatcher with code 11, so it never reaches onResponse
        // or onError here.
        val dispatcher = ActionDispatcher(this, 11)
        ApiManager.enqueueCall(ApiManager.getApi(true).getUserDetails(), dispatcher, 0)
    }

    /**
     * Any focus change, whether gained or lost, clears every field error. Errors from a failed
     * save therefore disappear as soon as the user moves between fields.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        clearAllErrors()
        val id = v?.id
        // The mobile field's outer layout carries that field's error background, so its selected
        // state follows the field's focus.
        if (id == R.id.mobile_et) {
            profileDetailBinding.mobileLayout.isSelected = hasFocus
        }
    }

    /**
     * Restores the normal background and hides the error label for each of the four fields. It
     * does not touch hasValidationError.
     */
    fun clearAllErrors() {
        clearFieldError(profileDetailBinding.firstNameEditText, profileDetailBinding.firstNameError)
        clearFieldError(profileDetailBinding.lastNameEditText, profileDetailBinding.lastNameError)
        clearFieldError(profileDetailBinding.mobileLayout, profileDetailBinding.mobileError)
        clearFieldError(profileDetailBinding.emailEditText, profileDetailBinding.emailError)
    }

    /**
     * Opens the verification screen with the number currently typed and a flag saying it was
     * opened from the profile. Any exception during launch is swallowed.
     */
    fun openMobileVerification() {
        try {
            val intent = Intent(this, UserLoginVerification::class.java)
            intent.putExtra("has_come_from_profile_screen", true)
            intent.putExtra(
                "mobile_number",
                (profileDetailBinding.mobileEditText as EditText).text.toString()
            )
            resultLauncher.launch(intent)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Marks a field as failed: it sets the flag read by onClick, gives the field the error
     * background, and shows the message under it.
     */
    fun showFieldError(field: View, error: TextView, message: String) {
        hasValidationError = true
        field.setBackgroundResource(R.drawable.errorbackground)
        error.visibility = View.VISIBLE
        error.text = message
    }

    /**
     * Restores the normal background and hides the label, leaving its old text in place until the
     * next showFieldError replaces it.
     */
    fun clearFieldError(field: View, error: TextView) {
        field.setBackgroundResource(R.drawable.orderbackground)
        error.visibility = View.GONE
    }



    /** The profile is read each time the screen shows, so a changed number or name appears. */
    override fun onResume() {
        super.onResume()
        loadProfile()
    }

    /** After the new number's OTP was sent: the number is verified on the OTP screen. */
    fun updateProfile() = openMobileVerification()

    /**
     * Stops the shimmer animation before hiding the layout.
     */
    fun hideShimmer() {
        (profileDetailBinding.shimmerFrameLayout as ShimmerFrameLayout).stopShimmer()
        ViewUtils.hideView(profileDetailBinding.shimmerFrameLayout as ShimmerFrameLayout)
    }
    companion object {
        const val UNSET_CODE = 0
    }
}
