package app.net

import address.session.DmUiHelper
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.cart3.CartValidationCallback
import app.callbacks3.AudioConstants
import app.connectivity.NetworkTypeCallback
import app.callbacks3.PinCodeListener
import app.core2.BackgroundWorker
import app.core2.WorkerTask
import app.dialogs.BatteryWatcher
import app.errors.AppUtils
import app.media.extractor.DispatchRunnable
import app.media.extractor.StickyIntentReader
import app.prompt.UpdatePrompt
import app.refresh.RefreshTarget
import app.update.UpdateListener
import com.google.android.gms.common.api.Status
import com.google.android.play.core.install.zza
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.R
import `in`.dmart.deleteAccount.DeleteAccountVerifyActivity
import `in`.dmart.inAppNudge.VideoInPipActivity
import `in`.dmart.userVerification.UserLoginVerification
import java.util.HashSet
import java.util.regex.Matcher
import java.util.regex.Pattern

@Suppress("UNCHECKED_CAST")
class ReceiverDispatcher(val target: Any, val kind: Int) : BroadcastReceiver() {

    constructor(target: BadgeBinding) : this(target, 0)

    /**
     * One receiver serves nine unrelated broadcasts; kind picks the branch and fixes the type
     * target is cast to, so a receiver built with the wrong kind for its target fails with a
     * ClassCastException on the first broadcast.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            0 -> {
                target as BadgeBinding
                var airplaneModeOn: Boolean = false
                if(intent != null) {
                    val action = intent.action
                    if("android.intent.action.AIRPLANE_MODE" == action) {
                        // An airplane-mode broadcast without a "state" extra is dropped, so the
                        // handler never gets message 10 with a guessed value.
                        if(!intent.hasExtra("state")) {
                            return
                        }

                        if(intent.getBooleanExtra("state", false)) {
                            airplaneModeOn = true
                        }

                        // Message 10 carries the airplane state in arg1: 1 for on, 0 for off.
                        target.handler.sendMessage(target.handler.obtainMessage(10, (if(airplaneModeOn) 1 else 0), 0))
                    } else if("android.net.conn.CONNECTIVITY_CHANGE" == action) {
                        val manager = context.getSystemService("connectivity") as ConnectivityManager
                        target.handler.sendMessage(target.handler.obtainMessage(9, manager.activeNetworkInfo))
                    }
                }
            }
            1 -> {
                target as PinCodeListener
                val manager = context.getSystemService("connectivity") as ConnectivityManager?
                // A missing manager or a refused query both count as unknown (0)
                var queryFailed = manager == null
                var info: NetworkInfo? = null
                if(manager != null) {
                    try {
                        info = manager.activeNetworkInfo
                    } catch(securityException: SecurityException) {
                        queryFailed = true
                    }
                }

                // Values reported: 0 when the state can't be read, 1 when there is no connected
                // network, and 2 to 9 from the network's type and subtype.
                val networkType = if(queryFailed) {
                    0
                } else if(info == null || !info.isConnected) {
                    1
                } else {
                    when(info.type) {
                        1 -> 2
                        0, 4, 5 -> {
                            when(info.subtype) {
                                1, 2 -> 3
                                3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                13 -> 5
                                18 -> 2
                                // Subtype 20 maps to 9 only from API 29; below that it reports 0,
                                // the same value as a failed query.
                                20 -> if(AudioConstants.sdkInt < 29) 0 else 9
                                else -> 6
                            }
                        }
                        6 -> 5
                        9 -> 7
                        else -> 8
                    }
                }

                val sdkInt = AudioConstants.sdkInt
                // From API 31, type 5 is not stored here. A telephony callback is registered and
                // at once unregistered, and only if that throws is 5 stored directly.
                if(sdkInt >= 31 && networkType == 5) {
                    try {
                        val telephonyManager = context.getSystemService("phone") as TelephonyManager
                        val callback = NetworkTypeCallback(target)
                        telephonyManager.registerTelephonyCallback(context.mainExecutor, callback)
                        telephonyManager.unregisterTelephonyCallback(callback)
                    } catch(exception: RuntimeException) {
                        PinCodeListener.setNetworkType(target, 5)
                    }

                    // Returning here keeps the final store below from overwriting what the
                    // callback path decided.
                    return
                }

                PinCodeListener.setNetworkType(target, networkType)
            }
            2 -> {
                // The sticky broadcast replayed at registration is skipped, so only later changes
                // reach applyAudioAttributes.
                if(!isInitialStickyBroadcast()) {
                    CartValidationCallback.applyAudioAttributes(target as CartValidationCallback, StickyIntentReader.read(context, intent))
                }
            }
            3 -> {
                target as RefreshTarget
                target.refresh()
            }
            4 -> {
                if("android.intent.action.BATTERY_CHANGED" == intent!!.action) {
                    // After the flip below this is true only when "plugged" is 0 or missing
                    // (default -1), i.e. no power source was reported.
                    var unplugged = intent.getIntExtra("plugged", -1) > 0
                    if(unplugged) {
                        unplugged = false
                    } else {
                        unplugged = true
                    }

                    target as BatteryWatcher
                    (target.handler as Handler).post(DispatchRunnable(this, unplugged, 3))
                }
            }
            5 -> {
                // Other actions are ignored. The activity is finished only while it is in
                // picture-in-picture mode.
                if (intent?.action != "FINISH_PIP_ACTIVITY") {
                    return
                }
                target as VideoInPipActivity
                try {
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
                    val extras: Bundle? = intent!!.extras
                    val status: Status = extras?.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as Status
                    // Status code 0 is success; any other status leaves the OTP field untouched.
                    if (status.statusCode == 0) {
                        try {
                            messageView.setText("")
                            messageView.setVisibility(View.GONE)

                            // Get SMS message contents
                            val message: String? = extras?.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE") as String?
                            if (message != null) {
                                val minLen = AppUtils.getStringOrDefault(
                                    R.string.min_otp_length,
                                    DmUiHelper.getLoginWithOtpVerifyPage()?.otpMinLength
                                )
                                val maxLen = AppUtils.getStringOrDefault(
                                    R.string.max_otp_length,
                                    DmUiHelper.getLoginWithOtpVerifyPage()?.otpMaxLength
                                )
                                // With lengths 4 and 6 the pattern is (\d{4,6}), and in "OTP
                                // 1234567" the first match is "123456". A length that doesn't
                                // parse as an Int throws here, and the outer catch drops the whole
                                // message.
                                val pattern: Pattern =
                                    Pattern.compile("(\\d{" + minLen.toInt() + "," + maxLen.toInt() + "})")
                                val matcher: Matcher = pattern.matcher(message)
                                // No match yields an empty code, which is still put in the field
                                // and submitted below.
                                val code: String = (if (matcher.find()) matcher.group(0) else "") ?: ""

                                target.dismissLoadingDialog()
                                otpInput.text.clear()
                                otpInput.setText(code)
                                otpInput.setSelection(otpInput.length())

                                // New registrations log the event and verify through
                                // verifyOtpRegistration. Existing users go to verifyOtpForLogin
                                // when useSmsVerification is set, and to requestLogin otherwise.
                                if (target.isNewRegistration) {
                                    try {
                                        val params: Bundle = Bundle()
                                        params.putString(
                                            "comingFrom",
                                            if (target.comingFromCart) "viewCart" else "menuClick"
                                        )
                                        params.putString("registerType", "new")
                                        // A failure while logging the event is recorded to
                                        // Crashlytics and does not stop the verification call that
                                        // follows.
                                        com.google.android.play.core.appupdate.b_2.y(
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
                                            com.google.android.play.core.appupdate.b_2.y(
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
                                        target.requestLogin(target.loginId, code)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            7 -> {
                target as BackgroundWorker
                val task = WorkerTask(target, 2)
                // The work runs on the shared executor, not on the receiver's main thread.
                BackgroundWorker.executor.execute(task)
            }
            8 -> {
                target as com.google.android.play.core.appupdate.c_2
                // A broadcast for another package is only logged and never reaches the listeners.
                if(context.getPackageName() != intent!!.getStringExtra("package.name")) {
                    target.a.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"))
                } else {
                    target.a.log("List of extras in received intent:")
                    // getExtras() is asserted non-null; an install broadcast without extras throws
                    // here.
                    val keys = intent.getExtras()!!.keySet().iterator()
                    while(keys.hasNext()) {
                        val key = keys.next()
                        target.a.log("Key: %s; value: %s", key, intent.getExtras()!!.get(key))
                    }

                    val logger = target.a
                    logger.log("List of extras in received intent needed by fromUpdateIntent:")
                    logger.log("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0))
                    logger.log("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0))
                    val installState = zza(intent.getIntExtra("install.status", 0), intent.getLongExtra("bytes.downloaded", 0L), intent.getLongExtra("total.bytes.to.download", 0L), intent.getIntExtra("error.code", 0), intent.getStringExtra("package.name"))
                    target.a.log("ListenerRegistryBroadcastReceiver.onReceive: %s", installState)
                    // Listeners are read from a copy of target.d while holding the target's lock,
                    // so a listener added or removed during the loop doesn't disturb the
                    // iteration.
                    synchronized(target) {
                        val listeners = HashSet(target.d).iterator()
                        while(listeners.hasNext()) {
                            val listener = listeners.next() as UpdateListener
                            // Only install status 11 shows the update prompt, and only if no
                            // update dialog is already showing.
                            if(installState.a == 11) {
                                val host = listener.host
                                if(!host.updateDialogShowing) {
                                    host.showInAppUpdate(UpdatePrompt(0))
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // This path mirrors kind 6 for the delete-account screen and fills the OTP field
                // without submitting it.
                if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent?.action) {
                    val extras: Bundle? = intent!!.extras
                    val status: Status = extras?.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as Status
                    if (status.statusCode == 0) {
                        target as DeleteAccountVerifyActivity
                        // binding9 is checked at each step, so a view already gone skips the
                        // update rather than throwing.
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
                            val pattern: Pattern =
                                Pattern.compile("(\\d{" + minLen.toInt() + "," + maxLen.toInt() + "})")
                            val matcher: Matcher = pattern.matcher(message)
                            val found: String? = if (matcher.find()) matcher.group(0) else ""
                            try {
                                val code: String = found ?: ""
                                target.binding9?.let { (it.badgeRow as EditText).text?.clear() }
                                target.binding9?.let { (it.badgeRow as EditText).setText(code) }
                                target.binding9?.let {
                                    val otpInput = it.badgeRow as EditText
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
