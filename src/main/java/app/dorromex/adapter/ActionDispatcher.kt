/*
 * Performs one of five actions from a two-argument callback, chosen by kind: a category-row tap,
 * an API-error response on PinCodeMapActivity, a remote-config completion, a window-insets update
 * and a promotion tap. The payload and both arguments are cast to what the chosen branch expects,
 * so a kind paired with the wrong payload, context or argument types throws ClassCastException
 * when invoked. The DynamicHolder constructor fixes kind to 4, which lands in the default branch.
 */
package app.dorromex.adapter

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import com.google.android.play.core.appupdate.SharedHelpers
import app.base.BaseActivity
import androidx.core.content.ContextCompat as ColorResolver
import app.deeplink.DeepLinkRouter
import app.dynamicui.holder.DynamicHolder
import app.errors.AppUtils
import app.home.HomePageFragment
import com.google.gson.Gson
import app.orders.ui.ActionHandler
import app.pincode2.DispatchRunnable
import android.app.Dialog as DismissibleDialog
import androidx.core.view.WindowInsetsCompat as ViewInsets
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.apps.AppsInfo
import `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.dorromex.OrderListItem
import `in`.dmart.pincode.v3.PinCodeMapActivity

class ActionDispatcher : (Any?, Any?) -> Unit {

    /** Selects which action [invoke] performs. */
    @JvmField
    val kind: Int

    @JvmField
    val context: Context

    /**
     * Expected as an ActionHandler for kind 0, a nullable SearchResultItem for 1, a nullable
     * callback for 2, a HomePageFragment for 3 and a DynamicHolder otherwise.
     */
    @JvmField
    val payload: Any?

    constructor(kind: Int, context: Context, payload: Any?) {
        this.kind = kind
        this.context = context
        this.payload = payload
    }

    constructor(holder: DynamicHolder, context: Context) {
        kind = 4
        this.payload = holder
        this.context = context
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // Kind 0: p1 is the tapped row and p2 its position; the click event is logged
                // before the handler runs.
                val item = p1 as OrderListItem
                (p2 as Int).let { intValue ->
                    val bundle = Bundle()
                    bundle.putString("pageTitle", item.categoryname)
                    SharedHelpers.logEventWithMask(this.context, null, null, "Dorromex_CategoryClicked", bundle, 102)
                    (this.payload as ActionHandler).invoke(item, intValue)
                }
            }
            1 -> {
                // Kind 1: the error goes to the shared handler first, then the payload suggestion,
                // which may be null, is reselected.
                val errorBody = p1 as ErrorBody
                (p2 as Int).let { intValue ->
                    val defaultFlag = PinCodeMapActivity.DEFAULT_FLAG
                    val activity = this.context as PinCodeMapActivity
                    AppUtils.handleApiErrorDefault(activity, errorBody, intValue, false, 24)
                    activity.onSuggestionSelected(null, this.payload as SearchResultItem?, false)
                }
            }
            2 -> {
                // Kind 2: a failed task does nothing; the callback is passed on to
                // DispatchRunnable, not called here.
                val callback = this.payload as (() -> Unit)?
                val task = p1 as Task<*>
                val remoteConfig = p2 as FirebaseRemoteConfig
                if (task.isSuccessful()) {
                    try {
                        val json = remoteConfig.getString("apps_info")
                        // A parse failure, or a null result reaching the !! below, is caught and
                        // recorded to Crashlytics instead of reaching the caller.
                        val appsInfo = Gson().fromJson(json, object : TypeToken<AppsInfo?>() {
                        }) as AppsInfo?
                        val apps = appsInfo!!.apps
                        if (!apps.isEmpty()) {
                            // Runs on a new thread, started only for a non-empty app list.
                            Thread(DispatchRunnable(apps, this.context, callback, 10)).start()
                        }
                    } catch (exception: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                }
            }
            3 -> {
                val view = p1 as View
                val insets = p2 as ViewInsets
                val impl = insets
                val bars = impl.getInsets(519)
                val fragment = this.payload as HomePageFragment?
                if (Build.VERSION.SDK_INT >= 30) {
                    view.setPadding(bars.left, 0, bars.right, bars.bottom)
                    val activity = this.context as BaseActivity
                    val statusBinding = activity.baseBinding
                    if (statusBinding != null) {
                        val statusBarView = statusBinding.thirteenthView
                        if (statusBarView != null) {
                            statusBarView.setBackgroundColor(ColorResolver.getColor(activity, 2131100727))
                        }
                    }
                    val topInset = impl.getInsets(1).top
                    // The fragment payload must be non-null here; a missing binding or top bar
                    // only skips the padding.
                    val offerBinding = fragment!!.binding
                    if (offerBinding != null) {
                        val topBar = offerBinding.topBar
                        if (topBar != null) {
                            topBar.setPadding(bars.left, topInset, bars.right, 0)
                        }
                    }
                } else {
                    val offerBinding = fragment!!.binding
                    if (offerBinding != null) {
                        val topBar = offerBinding.topBar
                        if (topBar != null) {
                            topBar.setPadding(bars.left, 0, bars.right, 0)
                        }
                    }
                }
            }
            else -> {
                p1 as Int
                val promotions = p2 as PromotionsObj
                // The host dialog, if any, is dismissed before the offer's action URL and title
                // are resolved; a null intent starts nothing.
                val dialog = (this.payload as DynamicHolder).host as DismissibleDialog?
                if (dialog != null) {
                    dialog.dismiss()
                }
                val offerDetails = promotions.offerDetails
                val intent = DeepLinkRouter.resolveDeepLink(this.context, offerDetails?.actionURL, offerDetails?.title)
                if (intent != null) {
                    this.context.startActivity(intent)
                }
            }
        }
    }
}
