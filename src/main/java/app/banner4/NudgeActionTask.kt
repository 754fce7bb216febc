/*
 * Runs one of several nudge and sign-out actions, chosen by kind when the task is invoked. The
 * actions are a savings nudge tap, a one-time log of disabled notifications, opening the
 * save-for-later screen, signing out with either flag, and refreshing a product detail screen. The
 * context both launches activities and tells which screen the action came from.
 */
package app.banner4

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.os.bundleOf
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import address.session.DmUiHelper as UiHelper
import app.base.BaseActivity
import app.pref.SharedPrefs
import app.errors.AppUtils as AppUtils2
import androidx.core.app.NotificationManagerCompat
import app.text.StringUtils
import `in`.dmart.dpdp.DynamicProductDetailActivity
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.home.HomeActivity
import `in`.dmart.product.ProductListActivity
import `in`.dmart.dorromex.DorroMexV3Activity

class NudgeActionTask(private val context: Context, private val kind: Int): ()-> Unit {
    override fun invoke()  {
        when (kind) {
            0 -> {
                // Page names come from the savings nudge enable setting, parsed as a list of
                // strings, with a string resource as the fallback.
                val signOutPageName = app.errors.AppUtils.parseListOrFallback(
                    UiHelper.getSavingsNudge()?.enable,
                    object : TypeToken<List<String>>() {}.type,
                    2131953216
                )
                // From a known screen whose name is absent from the list, the result is null; from
                // any other context it is an empty string. For example, from ProductListActivity
                // with the list ["home","plp"], pageTitle is "plp".
                val pageTitle = when (context) {
                    is HomeActivity -> signOutPageName.find { it == "home" }
                    is ProductListActivity -> signOutPageName.find { it == "plp" }
                    is DorroMexV3Activity -> signOutPageName.find { it == "dorroMex" }
                    else -> ""
                }
                val bundle = bundleOf("pageTitle" to pageTitle)
                SharedHelpers.logEventWithMask(
                    context, null, null,
                    "Savings_Nudge_Click", bundle, 102
                )
                // The cart screen opens after the event is logged, whatever pageTitle turned out
                // to be.
                context.startActivity(Intent(context,
                    DynamicViewCartActivityKT::class.java))
            }
            1 -> {
                // Once the event has been logged and the flag stored, this check skips the rest.
                val visited = SharedPrefs.getBoolean("isNotificationDisabledLogged", "isNotificationDisabledLogged")
                if (!visited) {

                    // Check if notification is enabled
                    val notificationManagerCompat =
                        NotificationManagerCompat.from(context)
                    var isNotificationDisabled = !notificationManagerCompat.areNotificationsEnabled()

                    // For Android 8.0 (API 26) and above, check if specific channel is disabled
                    if (!isNotificationDisabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channel: NotificationChannel? =
                            notificationManagerCompat.getNotificationChannel(context.getString(2131952714))

                        // A missing channel or importance none counts as disabled
                        isNotificationDisabled = channel == null || channel.importance == NotificationManager.IMPORTANCE_NONE
                    }
                    // Logged only when a user id is stored. If either condition fails the flag
                    // stays unset, so the check repeats on the next run.
                    if (isNotificationDisabled && SharedPrefs.getString("userId", "userId", null) != null) {

                        // Log event
                        SharedHelpers.logEventWithMask(
                            context,
                            "count",
                            null,
                            "NOTIFICATION_DISABLED",
                            null,
                            116
                        )
                        SharedPrefs.putBoolean("isNotificationDisabledLogged", true)
                    }
                }
            }
            2 -> {
                var url = UiHelper.getMyListMenu()?.url
                if (url == null || StringUtils.length(url) == 0) {
                    val appContext = com.bumptech.glide.SharedAppState.application
                    url = if (appContext == null) "" else appContext.getString(2131952638)
                }
                if (url.startsWith("/", false)) {
                    url.substring(1)
                }

                // Starts the screen with an extra marking that it was opened from save-for-later.
                val intent = Intent(context, DorroMexV3Activity::class.java)
                intent.putExtra("COMING_FROM", "comingFromSaveForLater")
                context.startActivity(intent)
            }
            3 -> {
                // Dismissal failures are only recorded to Crashlytics, so sign-out tracking below
                // still runs.
                try {
                    if (AppUtils2.signOutDialog != null && AppUtils2.signOutDialog!!.isShowing) {
                        AppUtils2.signOutDialog?.dismiss()
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // Kinds 3 and 4 differ only in the flag passed here.
                AppUtils2.trackSignOut(context, false)
            }
            4 -> {
                try {
                    if (AppUtils2.signOutDialog != null && AppUtils2.signOutDialog!!.isShowing) {
                        AppUtils2.signOutDialog?.dismiss()
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                AppUtils2.trackSignOut(context, true)
            }
            else -> {
                // Any other kind refreshes only when invoked from a product detail screen;
                // elsewhere it does nothing.
                if (context is DynamicProductDetailActivity)
                    (context as BaseActivity).refreshIfOnline(context)
            }
        }
    }
}
