/*
 * Confirms by OTP that the signed-in number belongs to the user before the account is deleted.
 * onBaseLayoutReady fills in the number, wires three buttons to onClick and registers an SMS
 * Retriever receiver. onClick sends, resends or validates the OTP under codes 102, 103 and 104,
 * showing a progress dialog each time. onResponse reshapes the form after a send or resend,
 * attaches the OTP length watcher and starts the resend countdown. After a valid OTP it opens
 * AccDeleteFeedbackActivity with the number and the returned hash key. onError hides the dialog
 * and shows the message inline, as a snackbar or as a generic toast, depending on the code.
 */
package `in`.dmart.deleteAccount

import api.ApiManager
import app.base.BaseActivity
import network.ApiCallback
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import androidx.core.content.ContextCompat as ColorResolver
import app.ui.binding.MultiVariantBinding
import app.inflate.ViewStubBinder
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.accountDelete.AccDeleteValidateOTPReqBody
import `in`.dmart.dataprovider.model.accountDelete.AccDeleteValidateOTPResponse
import `in`.dmart.dataprovider.model.accountDelete.AccountDeleteSendOTPReqBody
import `in`.dmart.dataprovider.model.accountDelete.AccountDeleteSendOTPResponse
import network.ApiResponse
import app.net.ReceiverDispatcher
import address.session.DmUiHelper
import app.sortfilter.SearchTextWatcher
import app.text.StringUtils
import app.home.ResendCountDownTimer
import app.errors.AppUtils
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class DeleteAccountVerifyActivity : BaseActivity(), ApiCallback, View.OnClickListener {

    /**
     * Read only through binding?.let, so while it is null the view updates in this class are
     * skipped.
     */
    var binding: MultiVariantBinding? = null
    /**
     * Set to this in onBaseLayoutReady, before any button is wired, so it is in place when an OTP
     * response asks it for the input method service.
     */
    var inputContext: DeleteAccountVerifyActivity? = null
    val initialTimer = "00:00"
    /**
     * One instance is both registered in onBaseLayoutReady and unregistered in onDestroy, so the
     * same object is removed.
     */
    val otpReceiver1 = ReceiverDispatcher(this, 9)

    /**
     * Prefers the server's message, shown in the inline label. For example, a message "Invalid
     * OTP" shows there, while a null or empty message gives the generic toast instead, with config
     * text preferred over the bundled string.
     */
    fun showErrorMessage(errorBody: ErrorBody) {
        if (!errorBody.message.isNullOrEmpty() && errorBody.message?.length!! > 0) {

            binding?.let {
                (it.labelRow as TextView).visibility = View.VISIBLE
            }

            binding?.let {
                (it.labelRow as TextView).text = errorBody.message ?: ""
            }
        } else {

            val somethingWentWrong = DmUiHelper.getCommonErrorsValidations()?.somethingWentWrong
            val errorTxt =
                if (somethingWentWrong != null && StringUtils.textLength(somethingWentWrong) != 0) {
                    somethingWentWrong
                } else {
                    SharedAppState.application?.getString(R.string.common_error_txt) ?: ""
                }

            AppUtils.showToast(
                errorTxt,
                DEFAULT_CODE
            )
        }
    }

    /**
     * Shows the countdown view and starts a ResendCountDownTimer. The seconds come from the OTP
     * page config if set, otherwise from the bundled string, and must parse as a whole number: for
     * example "30" gives 30 * 1000 = 30000 ms.
     */
    fun startOtpTimer() {
        binding?.let {
            (it.buttonRow as TextView).apply {
                visibility = View.VISIBLE
            }
        }

        val otpTimeInSeconds = DmUiHelper.getLoginWithOtpVerifyPage()?.otpTimeInSeconds
        val timer =
            if (otpTimeInSeconds == null || StringUtils.textLength(otpTimeInSeconds) == 0) {
                SharedAppState.application?.getString(R.string.otp_time_in_seconds) ?: ""
            } else {
                otpTimeInSeconds
            }

        ResendCountDownTimer(this, timer.toLong() * 1000, 3).start()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(otpReceiver1)
    }

    override fun getScreenName(): String {
        return "deleteAccountVerify"
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.deleteAcTV -> {
                try {
                    val type = "Delete_Account_Confirm_Mobile_Number_Clicked"
                    SharedHelpers.logEventWithMask(this, null, null, type, null, 118)
                } catch (exp: Exception) {
                    // analytics failures must not block the flow
                }
                // Clears the inline error first, so a message from an earlier attempt does not
                // stay next to the new request.
                binding?.let {
                    (it.labelRow as TextView).text = ""
                    (it.labelRow as TextView).visibility = View.GONE
                }
                showProgressDialog()
                // Null only when the binding is null; the request is sent either way.
                val mobileNumber = binding?.let { (it.rowView as EditText).text?.toString() }
                val accountDeleteSendOtpReq =
                    AccountDeleteSendOTPReqBody(mobileNumber, "android")
                // 102: send OTP
                ApiManager.enqueueCall(
                    ApiManager.getApi(false).sendOtp(
                        accountDeleteSendOtpReq
                    ), this, 102
                )
            }
            R.id.tvResend -> {
                try {
                    val type = "Delete_Account_Resend_OTP_Click"
                    SharedHelpers.logEventWithMask(this, null, null, type, null, 118)
                } catch (exp: Exception) {
                    // analytics failures must not block the flow
                }
                // Resend also empties the OTP field, so a code typed for the earlier OTP is not
                // left in it.
                binding?.let {
                    (it.labelRow as TextView).text = ""
                    (it.labelRow as TextView).visibility = View.GONE
                    (it.badgeRow as EditText).text?.clear()
                }
                showProgressDialog()
                val mobileNumber = binding?.let { (it.rowView as EditText).text?.toString() }
                val accountDeleteSendOtpReq =
                    AccountDeleteSendOTPReqBody(mobileNumber, "android")
                // 103: resend OTP
                ApiManager.enqueueCall(
                    ApiManager.getApi(false).sendOtp(
                        accountDeleteSendOtpReq
                    ), this, 103
                )
            }
            R.id.llProceedToDelete -> {
                try {
                    val type = "Delete_Account_Verify_OTP_Click"
                    SharedHelpers.logEventWithMask(this, null, null, type, null, 118)
                } catch (exp: Exception) {
                    // analytics failures must not block the flow
                }
                binding?.let {
                    (it.labelRow as TextView).text = ""
                    (it.labelRow as TextView).visibility = View.GONE
                }
                // Validation sends the number and the typed OTP together; a successful reply
                // carries the hash key that the feedback screen needs.
                val mobileNumber = binding?.let { (it.rowView as EditText).text?.toString() }
                val otp = binding?.let { (it.badgeRow as EditText).text?.toString() }
                showProgressDialog()
                val validateOtpReq = AccDeleteValidateOTPReqBody(
                    mobileNumber,
                    otp
                )
                // 104: validate OTP
                ApiManager.enqueueCall(
                    ApiManager.getApi(false).validateOtpAndDeleteAccount(
                        validateOtpReq
                    ), this, 104
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener(ViewStubBinder(this, 27))
        setContentView(R.layout.activity_delete_account_verify)
    }

    /** The form, under the name the SMS receiver reads it. */
    val binding9: MultiVariantBinding? get() = binding

    /**
     * Shows the signed-in number from the terms screen with the delete page's texts, wires the
     * send, resend and proceed buttons and listens for the SMS with the OTP.
     */
    override fun onBaseLayoutReady() {
        // Set before the buttons are wired below, so every OTP response that raises the keyboard
        // finds it already assigned.
        inputContext = this
        val page = DmUiHelper.getDeleteAccount()
        setToolbarTitle(page?.verifyPageTitle ?: getString(R.string.delete_account_verify_title))
        binding?.let {
            (it.rowView as EditText).setText(intent.getStringExtra("loggedInPhoneNo").orEmpty())
            // Config button labels replace the layout text only when they are non-blank.
            page?.verifyConfirmBtnTxt?.takeIf { text -> text.isNotBlank() }?.let { text -> it.imageHolder.text = text }
            page?.otpVerifyBtnTxt?.takeIf { text -> text.isNotBlank() }?.let { text -> it.dividerRow.text = text }
            // onClick dispatches on the ids deleteAcTV, tvResend and llProceedToDelete, so each of
            // these three views must carry one of those ids to act.
            it.imageHolder.setOnClickListener(this)
            it.actionRow.setOnClickListener(this)
            it.dividerRow.setOnClickListener(this)
        }
        // Only senders holding SmsRetriever.SEND_PERMISSION can deliver to this receiver. It is
        // exported because the SMS_RETRIEVED broadcast comes from Google Play services, outside
        // this app.
        ContextCompat.registerReceiver(
            this, otpReceiver1, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED
        )
        // The receiver is registered first and the retriever started after, so the broadcast for a
        // matching SMS has a receiver waiting.
        SmsRetriever.getClient(this).startSmsRetriever()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // Same trimming as the feedback screen: call, WhatsApp and chat are removed after super
        // builds the menu.
        menu?.let {
            it.removeItem(R.id.action_call)
            it.removeItem(R.id.action_whatsapp)
        }
        menu?.removeItem(R.id.action_chat)
        return true
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onError(errorBody: ErrorBody?, apicode: Int) {
        hideProgressDialog()
        // -3, 102 and 104 pass the error body to showErrorMessage when there is one, and do
        // nothing more when it is null. -2 shows a dismiss snackbar. Any other code, including
        // resend 103, gets the generic toast.
        when (apicode) {
            -3 -> {
                errorBody?.let {
                    showErrorMessage(it)
                }
            }
            -2 -> {
                showDismissSnackbar()
            }

            102, 104 -> {
                errorBody?.let {
                    showErrorMessage(it)
                }
            }
            else -> {
                val somethingWentWrong = DmUiHelper.getCommonErrorsValidations()?.somethingWentWrong
                val errorTxt =
                    if (somethingWentWrong == null || StringUtils.textLength(somethingWentWrong) == 0) {
                        SharedAppState.application?.getString(R.string.common_error_txt) ?: ""
                    } else {
                        somethingWentWrong
                    }

                AppUtils.showToast(
                    errorTxt,
                    DEFAULT_CODE
                )
            }
        }
    }

    override fun onResponse(response: ApiResponse?, apicode: Int) {
        hideProgressDialog()
        // An explicit HTTP failure stops here after the dialog is hidden; each branch below also
        // returns when the body is missing.
        if (response?.raw?.isSuccessful == false) {
            return
        }

        when (apicode) {
            102 -> {
                if (response?.body == null) {
                    return
                }
                val accountSendOtpResp = response.body as AccountDeleteSendOTPResponse
                // After the first send, the button labelled from verifyConfirmBtnTxt is hidden and
                // the OTP section is shown. The number field is disabled, so the number validated
                // later is the one the OTP went to. The keyboard is raised on the OTP field, and
                // the button labelled from otpVerifyBtnTxt is given its disabled look.
                binding?.let {
                    (it.imageHolder as Button).apply {
                        visibility = View.GONE
                    }
                    (it.innerView as ConstraintLayout).apply {
                        visibility = View.VISIBLE
                    }
                    (it.rowView as EditText).apply {
                        this.isEnabled = false
                    }

                    (it.badgeRow as EditText).apply {
                        requestFocus()
                        val imm =
                            inputContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                    }

                    (it.dividerRow as View).apply {
                        isEnabled = false
                        (this as Button).apply {
                            setBackgroundResource(R.drawable.custom_button_disabled_bg)
                            setTextColor(ColorResolver.getColor(this@DeleteAccountVerifyActivity, R.color.dark))
                        }
                    }
                }

                // Minimum OTP length text, taken from config first and then the bundled string,
                // and handed to the watcher on the OTP field.
                val otpMinLength = DmUiHelper.getDeleteAccount()?.otpMinLength
                val minOtp =
                    if (otpMinLength != null && StringUtils.textLength(otpMinLength) != 0) {
                        otpMinLength
                    } else {
                        SharedAppState.application?.getString(R.string.otp_min_digits) ?: ""
                    }

                // Added only on the 102 path; a resend keeps the watcher already on the field
                // rather than adding another.
                binding?.let {
                    (it.badgeRow as EditText).addTextChangedListener(SearchTextWatcher(4, minOtp, this@DeleteAccountVerifyActivity))
                }

                startOtpTimer()
            }
            103 -> {
                if (response?.body == null) {
                    return
                }
                val accountSendOtpResp = response.body as AccountDeleteSendOTPResponse
                // Resend leaves the number field and the OTP section as they are. It only
                // refocuses the OTP field, disables the verify button again and restarts the
                // countdown.
                binding?.let {
                    (it.badgeRow as EditText).apply {
                        requestFocus()
                        val imm =
                            inputContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                    }
                    (it.dividerRow as View).apply {
                        isEnabled = false
                        (this as Button).apply {
                            setBackgroundResource(R.drawable.custom_button_disabled_bg)
                            setTextColor(ColorResolver.getColor(this@DeleteAccountVerifyActivity, R.color.dark))
                        }
                    }
                }
                startOtpTimer()
            }
            104 -> {
                if (response?.body == null) {
                    return
                }
                val accountVerifyOtpResp = response.body as AccDeleteValidateOTPResponse
                // Hands the number from the disabled field and the server's hash key to the
                // feedback screen. A missing key becomes empty, which makes that screen's submit
                // show an alert instead of sending the delete request.
                val intent = Intent(this@DeleteAccountVerifyActivity, AccDeleteFeedbackActivity::class.java)
                val mobileNumber = binding?.let { (it.rowView as EditText).text?.toString() }
                intent.putExtra("userMobNo", mobileNumber)
                intent.putExtra("accDeleteHashKey", accountVerifyOtpResp.hashKey ?: "")
                startActivity(intent)
            }
        }
    }

}
