/*
 * Receives broadcasts for one of three screens: it finishes a video activity that is in
 * picture-in-picture mode, or it fills in a one-time code from an SMS Retriever broadcast. For
 * SMS, a success status leads to hiding the message label, pulling the first digit run whose
 * length lies within configured bounds out of the message, and writing it into the code field with
 * the cursor at the end. On the login screen the code is then passed on to registration, login or
 * SMS verification, with an analytics event for two of those paths. On the delete-account screen
 * the field is only filled in.
 */
package app.net

import address.session.DmUiHelper
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.errors.AppUtils
import com.google.android.gms.common.api.Status
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.R
import `in`.dmart.deleteAccount.DeleteAccountVerifyActivity
import `in`.dmart.inAppNudge.VideoInPipActivity
import `in`.dmart.userVerification.UserLoginVerification
import java.util.regex.Matcher
import java.util.regex.Pattern

@Suppress("UNCHECKED_CAST")
class ReceiverDispatcher(val target: Any, val kind: Int) : BroadcastReceiver() {

    /**
     * One receiver serves three unrelated broadcasts; kind picks the branch and fixes the type
     * target is cast to, so a receiver built with the wrong kind for its target fails with a
     * ClassCastException on the first broadcast.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        // Any kind other than 5 or 6 falls through to the delete-account branch.
        when (kind) {
            5 -> {
                // A null intent or any other action is ignored.
                if (intent?.action != "FINISH_PIP_ACTIVITY") {
                    return
                }
                target as VideoInPipActivity
                try {
                    // The mode is checked only from API 26, and any exception from the check or
                    // from finish is swallowed so the receiver never crashes here.
                    if (Build.VERSION.SDK_INT >= 26 && target.isInPictureInPictureMode) {
                        target.finish()
                    }
                } catch (e: Exception) {
                }
            }
            6 -> {
                if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent?.action) {
                    target as UserLoginVerification
                    val binding = target.verificationBinding
                    val messageView = binding.footerView as TextView
                    val otpInput = binding.inputView as EditText
                    // The action matched a non-null string above, so intent is non-null at this
                    // point.
                    val extras: Bundle? = intent!!.extras
                    val status: Status = extras?.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as Status
                    // Status code 0 is success in Play services; any other status, such as a
                    // timeout, leaves the screen unchanged.
                    if (status.statusCode == 0) {
                        try {
                            messageView.setText("")
                            messageView.setVisibility(View.GONE)

                            // Get SMS message contents
                            val message: String? = extras?.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE") as String?
                            if (message != null) {
                                // Bounds come from getStringOrDefault, given a string resource and
                                // an optional remote config value; a value that is not numeric
                                // makes toInt throw, the outer catch swallows it, and nothing is
                                // filled in.
                                val minLen = AppUtils.getStringOrDefault(
                                    R.string.min_otp_length,
                                    DmUiHelper.getLoginWithOtpVerifyPage()?.otpMinLength
                                )
                                val maxLen = AppUtils.getStringOrDefault(
                                    R.string.max_otp_length,
                                    DmUiHelper.getLoginWithOtpVerifyPage()?.otpMaxLength
                                )
                                // With bounds 4 and 6 the pattern is (\d{4,6}): "code 1234567"
                                // yields "123456", the greedy first six digits, while "ref 12 code
                                // 4821" skips "12" and yields "4821".
                                val pattern: Pattern =
                                    Pattern.compile("(\\d{" + minLen.toInt() + "," + maxLen.toInt() + "})")
                                val matcher: Matcher = pattern.matcher(message)
                                // With no match the code is empty, and that empty code still goes
                                // into the field and into the verification call below.
                                val code: String = (if (matcher.find()) matcher.group(0) else "") ?: ""

                                target.dismissLoadingDialog()
                                otpInput.text.clear()
                                otpInput.setText(code)
                                // Puts the cursor at the end of the filled code.
                                otpInput.setSelection(otpInput.length())

                                // Analytics failures are recorded to Crashlytics and do not stop
                                // the verification call that follows.
                                if (target.isNewRegistration) {
                                    try {
                                        val params: Bundle = Bundle()
                                        params.putString(
                                            "comingFrom",
                                            if (target.comingFromCart) "viewCart" else "menuClick"
                                        )
                                        params.putString("registerType", "new")
                                        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                                            target,
                                            null,
                                            null,
                                            "AUTO_READ_OTP",
                                            params,
                                            102
                                        )
                                    } catch (e: Exception) {
                                        FirebaseCrashlytics.getInstance().recordException(e)
                                    }
                                    target.verifyOtpRegistration(target.loginId, code)

                                } else {

                                    // The SMS verification path starts the auth intent and
                                    // verifies directly, logging no analytics event.
                                    if (target.useSmsVerification) {
                                        target.startAuthIntent("AUTO_READ_OTP")
                                        target.verifyOtpForLogin(target.loginId, code)
                                    } else {
                                        try {
                                            val params: Bundle = Bundle()
                                            params.putString(
                                                "comingFrom",
                                                if (target.comingFromCart) "viewCart" else "menuClick"
                                            )
                                            params.putString("registerType", "existing")
                                            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                                                target,
                                                null,
                                                null,
                                                "AUTO_READ_OTP",
                                                params,
                                                102
                                            )
                                        } catch (e: Exception) {
                                            FirebaseCrashlytics.getInstance().recordException(e)
                                        }
                                        // Existing users without SMS verification log the event,
                                        // then log in with the read code.
                                        target.requestLogin(target.loginId, code)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            else -> {
                if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent?.action) {
                    val extras: Bundle? = intent!!.extras
                    // Here the status is read before target is cast, so a wrong target type fails
                    // only on a successful status.
                    val status: Status = extras?.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as Status
                    if (status.statusCode == 0) {
                        target as DeleteAccountVerifyActivity
                        // Each binding access goes through let, so a null binding9 quietly skips
                        // every view update.
                        target.binding9?.let { (it.labelRow as TextView).setText("") }
                        target.binding9?.let { (it.labelRow as TextView).setVisibility(View.GONE) }

                        // Get SMS message contents
                        val message: String? = extras?.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE") as String?

                        if (message != null) {
                            val minLen = AppUtils.getStringOrDefault(
                                R.string.delete_otp_min_len,
                                DmUiHelper.getDeleteAccount()?.otpMinLength
                            )
                            val maxLen = AppUtils.getStringOrDefault(
                                R.string.delete_otp_max_len,
                                DmUiHelper.getDeleteAccount()?.otpMaxLength
                            )
                            // Same digit-run matching as the login branch, with bounds taken from
                            // the delete-account config and resources.
                            val pattern: Pattern =
                                Pattern.compile("(\\d{" + minLen.toInt() + "," + maxLen.toInt() + "})")
                            val matcher: Matcher = pattern.matcher(message)
                            val found: String? = if (matcher.find()) matcher.group(0) else ""
                            // Only ActivityNotFoundException is caught here, so any other
                            // exception from these view calls leaves onReceive.
                            try {
                                val code: String = found ?: ""
                                target.binding9?.let { (it.badgeRow as EditText).text?.clear() }
                                target.binding9?.let { (it.badgeRow as EditText).setText(code) }
                                target.binding9?.let {
                                    val otpInput = it.badgeRow as EditText
                                    // The field is filled with the cursor at the end, but no
                                    // verification is started from this branch.
                                    otpInput.setSelection(otpInput.length())
                                }
                            } catch (e: ActivityNotFoundException) {
                            }
                        }
                    }
                }
            }
        }
    }
}
