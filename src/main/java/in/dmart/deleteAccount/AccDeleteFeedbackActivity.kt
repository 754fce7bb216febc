/*
 * Collects the reason for deleting the account after the OTP step, checks it and sends the delete
 * request. onBaseLayoutReady reads the number and hash key from the launching intent, builds one
 * radio button per reason and points the submit view at onClick. Picking a reason stores it in
 * feedbackReason and sets validationRequired when it is the reason that needs a comment. onClick
 * reads both fields, stops on an empty comment and otherwise enqueues the request under code 1012.
 * onResponse and onError both hide the progress dialog, then show the success alert or an error
 * message.
 */
package `in`.dmart.deleteAccount

import api.ApiManager
import app.base.BaseActivity
import network.ApiCallback
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import app.ui.binding.ItemLayoutBinding
import app.errors.AppUtils as DialogUtils
import app.inflate.ViewStubBinder
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.accountDelete.AccountDeleteReqBody
import app.callback2.CallbackDispatcher as DialogDismissAction
import network.ApiResponse
import orderstatus.DialogCloseListener
import address.session.DmUiHelper
import app.text.StringUtils
import app.errors.AppUtils
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

class AccDeleteFeedbackActivity : BaseActivity(), ApiCallback, View.OnClickListener {

    /**
     * Read only through binding?.let, so while it is null every view step in this class is skipped
     * rather than failing.
     */
    var binding: ItemLayoutBinding? = null
    /**
     * Holds the text of the last reason button clicked; if none was clicked it keeps its initial
     * value and is sent as it is.
     */
    var feedbackReason: String = ""
    /**
     * Mobile number passed in as "userMobNo"; it is sent as the last field of the delete request.
     */
    var userId: String? = null
    var feedbackList: List<String>? = null
    var enabled = true
    /**
     * Hash key from the OTP check. Submit goes ahead only when it is non-empty; otherwise an alert
     * is shown and no request is made.
     */
    var uniqueId = ""
    /**
     * True while the chosen reason is the one that needs a comment. It is recomputed on every
     * reason click, so switching to another reason clears it.
     */
    var validationRequired = false

    /** Whether the comment must be filled in, under the name the reason picker (MultiSelectItemListener) sets. */
    var feedbackMandatory: Boolean
        get() = validationRequired
        set(value) { validationRequired = value }


    override fun getScreenName(): String {
        return "deleteAccountFeedback"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSubmit -> {
                if (uniqueId.isNotEmpty()) {

                    val othersFieldTxt = DmUiHelper.getDeleteAccount()?.othersFieldLengthValidationTxt
                    // Config text is used when it is present and non-empty; otherwise the string
                    // resource is used, or an empty message if the application is not available.
                    val validationTxt =
                        if (othersFieldTxt != null && StringUtils.textLength(othersFieldTxt) != 0) {
                            othersFieldTxt
                        } else {
                            SharedAppState.application?.getString(R.string.delete_account_validation_msg) ?: ""
                        }

                    // Only an empty comment blocks the request: any text, even spaces, passes and
                    // the request is sent.
                    if (validationRequired) {
                        binding?.let {
                            val txt = (it.secondView as EditText).text
                            if (txt != null && txt.isEmpty()) {
                                val editView = it.secondView as EditText
                                val msg = it.fifthView as TextView
                                // Marks the field red and shows the message under it, then returns
                                // before showProgressDialog, so no dialog is left spinning.
                                editView.setBackgroundResource(R.drawable.rounded_corner_red_border)
                                msg.visibility = View.VISIBLE
                                msg.text = validationTxt
                                return
                            }
                        }
                    }

                    // Shown before enqueueing; onResponse and onError each hide it first,
                    // whichever of them runs.
                    showProgressDialog()
                    // Built from the stored reason and number only; the typed comment is not part
                    // of this body.
                    val accountDeleteReqBody = AccountDeleteReqBody(
                        feedbackReason,
                        "Android",
                        "1479",
                        userId
                    )
                    // 1012: confirm account delete request
                    ApiManager.enqueueCall(
                        ApiManager.getApi(false).deleteAccount(accountDeleteReqBody), this,
                        1012
                    )

                } else {
                    // Reached when the key is empty, for example when the screen was opened
                    // without "accDeleteHashKey".
                    val validationAlertTxt = DmUiHelper.getDeleteAccount()?.validationAlertTxt
                    val alert =
                        if (validationAlertTxt != null && StringUtils.textLength(validationAlertTxt) != 0) {
                            validationAlertTxt
                        } else {
                            SharedAppState.application?.getString(R.string.delete_account_validation_txt) ?: ""
                        }

                    DialogUtils.showAlertDialog(
                        this@AccDeleteFeedbackActivity,
                        alert,
                        null,
                        null,
                        DialogCloseListener()
                    )
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inflate listener is attached first, so it is already registered by the time
        // setContentView runs.
        viewStub?.setOnInflateListener(ViewStubBinder(this, 25))
        setContentView(R.layout.activity_delete_account_feedback)
    }


    /** Set while a signed-in session is wound up before the deletion completes. */
    var awaitingSession = false

    /**
     * Takes the number and the key the OTP check gave, lists the reasons (the "Others" reason asks
     * for a comment) and wires the submit button.
     */
    override fun onBaseLayoutReady() {
        userId = intent.getStringExtra("userMobNo")
        uniqueId = intent.getStringExtra("accDeleteHashKey").orEmpty()
        val page = DmUiHelper.getDeleteAccount()
        setToolbarTitle(page?.feedbackPageTitle ?: getString(R.string.delete_account))
        // Reasons come from the delete-page config when it has a list, otherwise from the bundled
        // string array; feedbackList keeps whichever was used.
        val options = page?.feedbackOptions ?: resources.getStringArray(R.array.delete_account_feedback_reasons).toList()
        feedbackList = options
        // Example: with no config text and reasons ["Moving away", "Others"], the last entry
        // "Others" is the one that needs a comment. A config text that matches no option means no
        // reason needs one.
        val othersOption = page?.feedbackOthersTxt ?: options.lastOrNull()
        binding?.let { b ->
            (b.firstView as TextView).text = page?.feedbackTitleTxt ?: getString(R.string.delete_account_feedback_title)
            (b.fourthView as TextView).text = page?.commentsOptionalHintTxt ?: getString(R.string.delete_account_feedback_comments)
            (b.sixthView as TextView).text = page?.deleteMyAccountBtnTxt ?: getString(R.string.delete_account_feedback_submit)
            val reasons = b.thirdView as RadioGroup
            for (option in options) {
                val button = RadioButton(this)
                // Fresh ids let the RadioGroup tell the buttons apart, so it keeps only one of
                // them checked.
                button.id = View.generateViewId()
                button.text = option
                button.setOnClickListener {
                    // Each listener captures its own option text, so the value stored is the text
                    // of the button actually clicked.
                    feedbackReason = option
                    validationRequired = option == othersOption
                }
                reasons.addView(button)
            }
            // onClick acts only on R.id.btnSubmit, so this view must carry that id for submit to
            // do anything.
            b.sixthView.setOnClickListener(this)
        }
    }

    /** The account is gone: the session is cleared and home opens. */
    fun completeDeletion() {
        clearUserSession()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // super runs first so the base menu exists, then the call, WhatsApp and chat items are
        // dropped for this screen; returning true keeps the rest of the menu shown.
        super.onCreateOptionsMenu(menu)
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

        // A failed delete gets a plain toast here, with config text first and the bundled string
        // as fallback. Every other code goes to the shared API error handler.
        if (apicode == 1012) {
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
        } else {
            DialogUtils.handleApiError(this@AccDeleteFeedbackActivity, errorBody, apicode, false, 24)
        }
    }

    override fun onResponse(response: ApiResponse?, apicode: Int) {
        hideProgressDialog()
        // An explicit HTTP failure ends here after the dialog is hidden. A null response also goes
        // no further, because the check below needs isSuccessful to be true.
        if (response?.raw?.isSuccessful == false) {
            return
        }

        if (apicode == 1012 && response?.raw?.isSuccessful == true) {
            try {
                // yields "null" when the binding is not inflated yet
                val feedBackEditTxt = binding?.let { (it.secondView as EditText).text }.toString()
                val type = "Delete_Account_Confirm_Action"
                val bundle = Bundle().apply {
                    putString("uniqueId", uniqueId)
                    // The typed comment is logged only when it is not blank, under the key
                    // "pageTitle", next to the hash key.
                    if (!StringUtils.isBlank(feedBackEditTxt)) {
                        putString("pageTitle", feedBackEditTxt)
                    }
                }
                SharedHelpers.logEventWithMask(this, null, null, type, bundle, 102)
            } catch (exp: Exception) {
                // analytics failures must not block the flow
            }

            val successAlertTxt = DmUiHelper.getDeleteAccount()?.successAlertTxt
            val successTxtAlert =
                if (successAlertTxt == null || StringUtils.textLength(successAlertTxt) == 0) {
                    SharedAppState.application?.getString(R.string.delete_account_success_txt) ?: ""
                } else {
                    successAlertTxt
                }

            // Shown only after a successful 1012 response; its text falls back from config to the
            // bundled string, as the other messages do.
            DialogUtils.showAlertDialog(
                this@AccDeleteFeedbackActivity, successTxtAlert, null, null,
                DialogDismissAction(this, 17)
            )
        }
    }


}
