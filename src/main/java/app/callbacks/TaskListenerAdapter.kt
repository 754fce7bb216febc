/*
 * One object implements three callback interfaces, and `owner`, `value` and `extra` are cast to
 * different types on each path. `kind` matters only in `onFailure`, which reports a failed
 * share-link creation for a cart (kind 6) or a product (any other kind). Both failure paths log to
 * Crashlytics and show a toast. The insets path sizes a `BaseActivity`'s top and bottom spacers
 * from the window insets and passes the insets to a callback held in `value`. The completion path
 * copies remote config strings into `SharedPrefs` and finally hands the task and config to a
 * callback held in `owner`.
 */
package app.callbacks

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import android.view.View

import app.widget.actions.ViewUpdateTask
import app.base.BaseActivity
import dvc.cart.CartDialogListener
import androidx.core.content.ContextCompat as ColorResolver
import app.dynamicui.holder.DynamicHolder
import app.pdp.LoadingHelper
import app.pref.RemoteConfigSaveTask
import app.pref.SharedPrefs
import address.session.DmUiHelper as UiHelper
import app.text.StringUtils
import app.errors.AppUtils
import app.errors.AppUtils as AppUtils2
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as WindowInsetsWrapper
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import `in`.dmart.R
import `in`.dmart.dvc.DynamicViewCartActivityKT

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared callback object; [kind] selects which of the captured values are used and how.
 */
class TaskListenerAdapter(
    val owner: Any?,
    val value: Any?,
    val extra: Any?,
    val kind: Int
) : OnCompleteListener<Any?>, OnFailureListener, InsetsListener {

    /**
     * In kind 6, `owner` is a `CartDialogListener`, `value` is the cart activity and `extra` is an
     * optional key value. Any other kind expects a `LoadingHelper`, a `Context` and a product id
     * string. Both paths first dismiss the pending UI, then log the event, record the exception
     * and show a toast.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            6 -> {
                (owner as CartDialogListener).onCancel()
                SharedHelpers.logEventWithMask(value as DynamicViewCartActivityKT, null, null, "CART_SHARE_LINK_CREATED_FAILURE", null, 118)
                // A null `extra` is stored under this custom key as an empty string.
                FirebaseCrashlytics.getInstance().setCustomKey("brametix", extra as String? ?: "")
                FirebaseCrashlytics.getInstance().recordException(e)
                val commonErrorsValidations = UiHelper.getCommonErrorsValidations()
                var somethingWentWrong = commonErrorsValidations?.somethingWentWrong
                // The configured message is used only when it is non-null and has nonzero length.
                // Otherwise the string resource is used, and if no application is available the
                // toast text is empty.
                if (somethingWentWrong == null || StringUtils.length(somethingWentWrong) == 0) {
                    somethingWentWrong = SharedAppState.application?.getString(R.string.something_went_wrong) ?: ""
                }
                AppUtils.showToast(somethingWentWrong, 0)
            }
            else -> {
                (owner as LoadingHelper).hideLoading()
                // `extra` serves both as the event parameter under "count" and as the `productId`
                // crash key.
                SharedHelpers.logEventWithMask(value as Context, "count", extra as String?, "PDP_SHARE_PRODUCT_LINK_CREATED_FAILURE", null, 112)
                FirebaseCrashlytics.getInstance().setCustomKey("productId", extra as String?)
                FirebaseCrashlytics.getInstance().recordException(e)
                val commonErrorsValidations2 = UiHelper.getCommonErrorsValidations()
                var somethingWentWrong = commonErrorsValidations2?.somethingWentWrong
                if (somethingWentWrong == null || StringUtils.length(somethingWentWrong) == 0) {
                    somethingWentWrong = SharedAppState.application?.getString(R.string.something_went_wrong) ?: ""
                }
                AppUtils.showToast(somethingWentWrong, 0)
            }
        }
    }
    /**
     * The insets are returned unchanged, so they are not consumed and still reach other listeners.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        // The top edge comes from the type-1 insets and the bottom edge from the type-2 insets.
        // For example, a top inset of 63 px gives `topSpacer` a height of 63.
        val rootWindowInsets = insets.getInsets(1).top
        val rootWindowInsets2 = insets.getInsets(2).bottom
        insets.getInsets(8)
        insets.isVisible(8)
        // `owner` must be a `BaseActivity`. A null binding or spacer makes that step a silent
        // no-op through the safe calls.
        val baseActivity = owner as BaseActivity
        val homeScreenBinding = baseActivity.binding
        val layoutParams = homeScreenBinding?.topSpacer?.layoutParams
        layoutParams?.height = rootWindowInsets

        val homeScreenBinding2 = baseActivity.binding
        val layoutParams2 = homeScreenBinding2?.bottomSpacer?.layoutParams
        layoutParams2?.height = rootWindowInsets2
        (value as Function2<View, WindowInsetsWrapper, *>).invoke(view, insets)

        // `extra` must be an `Int` colour resource id, and it is resolved against the activity.
        val homeScreenBinding3 = baseActivity.binding
        homeScreenBinding3?.bottomSpacer?.setBackgroundColor(
            ColorResolver.getColor(baseActivity, extra as Int)
        )
        val homeScreenBinding4 = baseActivity.binding
        // The heights were changed inside the existing layout params, so `requestLayout` is what
        // makes the spacers take the new sizes.
        homeScreenBinding4?.topSpacer?.requestLayout()
        val homeScreenBinding5 = baseActivity.binding
        homeScreenBinding5?.bottomSpacer?.requestLayout()
        return insets
    }

    /**
     * `kind` is ignored here: `value` must be the `FirebaseRemoteConfig` and `extra` the
     * `Application`. The task's outcome is not inspected. After all writes, `owner` is invoked
     * with the task and config, so it runs after the stored values are in place.
     */
    override fun onComplete(task: Task<Any?>) {
        val firebaseRemoteConfig = value as FirebaseRemoteConfig
        // Each remote config entry is stored on its own; a failing one does not stop the rest.
        try {
            val string = firebaseRemoteConfig.getString("image_cache_config")
            SharedPrefs.putString("keyImageCacheConfig", string)
        } catch (e: Exception) {
        }
        try {
            val string = firebaseRemoteConfig.getString("device_management_android")
            SharedPrefs.putString("deviceManagement", string)
        } catch (e: Exception) {
        }
        val application = extra as Application
        try {
            // The config key here comes from a string resource rather than a literal.
            val string2 = firebaseRemoteConfig.getString(application.getString(R.string.notif_config_data))
            SharedPrefs.putString("keyInAppNudgeConfig", string2)
            // The same string is also handed to a `RemoteConfigSaveTask` with mode 0; the
            // device_check value below uses mode 1.
            AppUtils2.launch(RemoteConfigSaveTask(string2, 0))
        } catch (e: Exception) {
        }

        // The task is built outside the try, so only exceptions thrown by `invoke` are swallowed.
        val fetchProductPreference = ViewUpdateTask(firebaseRemoteConfig, 6)
        try {
            fetchProductPreference.invoke()
        } catch (e: Exception) {
        }
        try {
            val string3 = firebaseRemoteConfig.getString("device_check")
            SharedPrefs.putString("keyDeviceCheck", string3)
            AppUtils2.launch(RemoteConfigSaveTask(string3, 1))
        } catch (e: Exception) {
        }
        // config_features is the last value stored before the owner callback runs.
        try {
            SharedPrefs.putString("rcConfigFeatures", firebaseRemoteConfig.getString("config_features"))
        } catch (e: Exception) {
        }
        (owner as Function2<Task<*>?, FirebaseRemoteConfig?, Unit>).invoke(task, firebaseRemoteConfig)
    }
}

// The base layout's binding, which the insets listener (kind 8) reads as the activity's binding.
private val BaseActivity.binding get() = baseBinding
