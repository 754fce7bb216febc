/*
 * Shows a first-name and last-name form for a new user, reached with a mobile number and an
 * optional info message in the intent extras. Valid names are forwarded to UserLoginVerification.
 * onCreate reads the extras, then fills the labels, the continue text and the message banner from
 * the RegisterWithOtpPage config, each paired with a string resource as its default.
 * onBaseLayoutReady makes the activity the button's click listener. onClick then logs an analytics
 * event, checks each name against a minimum length, shows an error per field and starts the next
 * screen only when both names pass. registerBinding is lateinit, so any read before it is assigned
 * throws.
 */
package `in`.dmart.verifyRegisterUser

import app.errors.AppUtils

import app.base.BaseActivity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.inflate.ViewStubBinder

import app.pref.ViewHelper

import app.text.StringUtils

import address.session.DmUiHelper

import app.ui.binding.MultiVariantBinding

import `in`.dmart.R
import `in`.dmart.dataprovider.model.externalMessage.RegisterWithOtpPage
import `in`.dmart.userVerification.UserLoginVerification

class UserRegisterVerification : BaseActivity(), View.OnClickListener {
    companion object {
        /**
         * DEFAULT_INT serves as zero in the length checks and, compared with 1, as a constant
         * false.
         */
        const val DEFAULT_INT = 0
    }

    var mobileNumber = ""
    var infoMessage = ""
    lateinit var registerBinding: MultiVariantBinding
    var isFromDvc: Boolean = false
    /**
     * Starts false because DEFAULT_INT is 0. onCreate overwrites it from the comingFromDvc extra.
     */
    var comingFromDvc: Boolean = DEFAULT_INT == 1

    override fun getScreenName(): String {
        return "registerUser"
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.bottom_nav_container -> {
                // A failure in analytics is sent to Crashlytics and does not stop the validation
                // below.
                try {
                    val dmData = Bundle().apply {
                        putString(
                            "comingFrom",
                            if (comingFromDvc) "viewCart" else "menuClick"
                        )
                    }
                    // The bundle tags the click with where the flow started: viewCart when
                    // comingFromDvc is true, otherwise menuClick.
                    SharedHelpers.logEventWithMask(
                        this,
                        null,
                        null,
                        "REGISTER_USER_CLICK",
                        dmData,
                        102
                    )
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // Stays true unless a name check fails. It gates the navigation at the end.
                var isClick = true

                val registerPage: RegisterWithOtpPage? = DmUiHelper.getRegisterWithOtpPage()
                // The minimum length is the config's minCharacterLength or the
                // default_registerLength resource. The toInt() calls below need this text to be a
                // whole number; any other text throws NumberFormatException outside the try block.
                val default_registerLength: String =
                    StringUtils.getStringOrDefault(
                        R.string.default_registerLength,
                        registerPage?.minCharacterLength
                    )
                val registerName = (registerBinding.rowView as EditText).text.toString().trim()
                val registerLastName = (registerBinding.badgeRow as EditText).text.toString().trim()
                val error_tv = registerBinding.innerView as TextView

                // Both fields are reset to the normal background with the error hidden before the
                // checks, so an error from an earlier tap does not stay once that name passes.
                registerBinding.rowView.setBackgroundResource(2131230980)
                error_tv.visibility = View.GONE

                val error_tv_last_name = registerBinding.dividerRow

                registerBinding.badgeRow.setBackgroundResource(2131230980)
                error_tv_last_name.visibility = View.GONE

                AppUtils.setGone(registerBinding.ratingText)

                // A name passes only if, after trimming, it is non-empty and at least the minimum
                // length. With a minimum of 2, "Al" passes, while "A" and "   " fail. Even a
                // minimum of 0 rejects an empty name because of the first test.
                if (registerName.length > DEFAULT_INT && registerName.length >= default_registerLength.toInt()) {
                } else {
                    // DEFAULT_INT == 1 is false, so this blocks navigation.
                    isClick = DEFAULT_INT == 1
                    val registerPage: RegisterWithOtpPage? =
                        DmUiHelper.getRegisterWithOtpPage()
                    val default_register_count_error: String =
                        StringUtils.getStringOrDefault(
                            2131953150,
                            registerPage?.lengthValidationErrorTxt
                        )
                    // Marks the field with the error background and shows the configured or
                    // default length message below it.
                    registerBinding.rowView.setBackgroundResource(2131230982)
                    error_tv.visibility = TextView.VISIBLE
                    error_tv.text = default_register_count_error
                }
                // Same rule for the last name. Both checks always run, so each failing field shows
                // its own error from one tap.
                if (registerLastName.length > DEFAULT_INT && registerLastName.length >= default_registerLength.toInt()) {
                } else {
                    isClick = DEFAULT_INT == 1
                    val registerPage: RegisterWithOtpPage? =
                        DmUiHelper.getRegisterWithOtpPage()
                    val default_register_count_error: String =
                        StringUtils.getStringOrDefault(
                            2131953150,
                            registerPage?.lengthValidationErrorTxt
                        )
                    registerBinding.badgeRow.setBackgroundResource(2131230982)
                    error_tv_last_name.visibility = TextView.VISIBLE
                    error_tv_last_name.text = default_register_count_error
                }

                if (isClick) {
                    // Read again from the fields; the values equal those just validated.
                    val registerName = (registerBinding.rowView as EditText).text.toString().trim()
                    val registeredLastName =
                        (registerBinding.badgeRow as EditText).text.toString().trim()

                    // Forwards the number, both names, a flag marking this screen as the source,
                    // and both DVC flags. This activity is not finished, so Back returns to the
                    // form.
                    with(
                        Intent(
                            this@UserRegisterVerification,
                            UserLoginVerification::class.java
                        )
                    ) {
                        putExtra("mobile_number", mobileNumber)
                        putExtra("register_first_name", registerName)
                        putExtra("register_last_name", registeredLastName)
                        putExtra("has_come_from_register_screen", true)
                        putExtra("comingFromDvc", comingFromDvc)
                        putExtra("isFromDvc", isFromDvc)
                        startActivity(this)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener(ViewStubBinder(this, 2))
        setContentView(R.layout.activity_register)

        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mFirebaseAnalytics.setCurrentScreen(
            this,
            "Register User Screen", "RegisterUserScreenClass"
        )

        // Missing extras become empty strings, so later code never sees null here.
        mobileNumber = intent.getStringExtra("mobile_number") ?: ""
        infoMessage = intent.getStringExtra("info_message") ?: ""

        // isFromDvc and comingFromDvc are separate extras. Both are passed on unchanged when the
        // user continues.
        isFromDvc = intent.getBooleanExtra("isFromDvc", false)

        comingFromDvc = intent?.getBooleanExtra("comingFromDvc", false) ?: false

        // Banner values go through emptyIfBlank. Visible labels go through getStringOrDefault,
        // with a string resource as the default.
        val registerPage: RegisterWithOtpPage? = DmUiHelper.getRegisterWithOtpPage()
        val messageText: String = StringUtils.emptyIfBlank(registerPage?.messageText)
        val registerPage1: RegisterWithOtpPage? = DmUiHelper.getRegisterWithOtpPage()
        val messagePosition: String = StringUtils.emptyIfBlank(registerPage1?.messageDisplayPosition)
        val registerPage2: RegisterWithOtpPage? = DmUiHelper.getRegisterWithOtpPage()
        val message_bg_color: String = StringUtils.emptyIfBlank(registerPage2?.messageBgColor)
        val registerPage3: RegisterWithOtpPage? = DmUiHelper.getRegisterWithOtpPage()
        val message_text_color: String = StringUtils.emptyIfBlank(registerPage3?.messageTextColor)
        val registerPage4: RegisterWithOtpPage? = DmUiHelper.getRegisterWithOtpPage()
        val register_privacypolicy_uri: String =
            StringUtils.getStringOrDefault(
                R.string.register_privacypolicy_uri,
                registerPage4?.registerPageInfoText
            )
        registerBinding.buttonRow.text = register_privacypolicy_uri
        val registerPage5: RegisterWithOtpPage? = DmUiHelper.getRegisterWithOtpPage()
        val default_enter_name: String =
            StringUtils.getStringOrDefault(
                R.string.default_enter_name,
                registerPage5?.enterFNText
            )
        registerBinding.titleText.text = default_enter_name
        val registerPage6: RegisterWithOtpPage? = DmUiHelper.getRegisterWithOtpPage()
        val enterLName: String =
            StringUtils.getStringOrDefault(
                R.string.default_enter_lname,
                registerPage6?.enterLNText
            )
        registerBinding.priceText.text = enterLName
        val registerPage7: RegisterWithOtpPage? = DmUiHelper.getRegisterWithOtpPage()
        val continueBtnTxt: String =
            StringUtils.getStringOrDefault(
                R.string.continue_btn_text,
                registerPage7?.continueBtnText
            )
        registerBinding.imageHolder.text = continueBtnTxt
        // An info message from the intent takes precedence over the config's messageText. Both
        // paths use the same position, colours and two text views.
        if (ViewHelper.isNotEmpty(infoMessage)) {

            ViewHelper.applyInfoMessage(
                infoMessage,
                messagePosition,
                message_bg_color,
                message_text_color,
                registerBinding.labelRow as TextView,
                registerBinding.actionRow as TextView,
                this
            )


        } else ViewHelper.applyInfoMessage(
            messageText, messagePosition, message_bg_color, message_text_color, registerBinding.labelRow as TextView, registerBinding.actionRow as TextView, this
        )

    }

    /** The continue button (id bottom_nav_container) checks both names in onClick. */
    override fun onBaseLayoutReady() {
        registerBinding.imageHolder.setOnClickListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // Removes three items by id from the menu built by super. removeItem does nothing for an
        // id that is not present, and returning true still shows the menu.
        menu?.removeItem(2131361859)
        menu?.removeItem(2131361877)
        menu?.removeItem(2131363640)
        return true
    }
}
