/*
 * Routes callbacks from several listener interfaces into one object, whose behaviour depends on
 * the integer kind and on the object stored in target. Each handler casts target to the type it
 * expects, so a caller must pair each kind with a matching target, or a ClassCastException is
 * thrown. The subscription listener refreshes a list adapter, and the permission-dialog methods
 * log an analytics event and may request notification permission. The dialog-result handler either
 * opens the app's settings screen or finishes an account-deletion flow. The API callback serves
 * three cases: kind 9 reloads a save-for-later widget, kind 10 shows a toast and triggers
 * checkout, and any other kind rebuilds the earliest-slot widget, both on success and on error.
 */
package app.callback2

import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import network.ApiResponse
import network.ApiCallback
import app.callbacks5.SaveForLaterWidget as CheckoutSaveForLaterWidget
import com.bumptech.glide.SharedAppState
import app.pref.DialogButton
import app.pref.DialogListener as DialogClickListener
import app.pref.SharedPrefs
import databinding.EarliestSlotWidgetBinding
import app.activeorders.ui.EarliestSlotWidget
import app.errors.AppUtils as ApiErrorHandler
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.earliestSlotData.EarliestSlotResponse
import `in`.dmart.dataprovider.model.earliestSlotData.SlotResponse
import `in`.dmart.dataprovider.model.externalMessage.CommonErrorValidations
import `in`.dmart.dataprovider.model.externalMessage.ManageSavedCardsPage
import `in`.dmart.dataprovider.model.externalMessage.SaveForLater
import `in`.dmart.dataprovider.model.homepage_nordetra.saveforlater.SaveForLaterWidgetData
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.deleteAccount.AccDeleteFeedbackActivity
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks
import `in`.dmart.managecards.SavedCardsActivity
import `in`.dmart.notificationpanelv4.NotificationPanelV4Activity
import `in`.dmart.notifyme.MySubscribedListActivity
import `in`.dmart.webhelpdmart.WebHelpDMartReadyActivity
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.ArrayDeque
import com.google.gson.Gson
import address.session.DmUiHelper
import api.ApiManager as ApiClient
import app.notification2.NotificationPermissionHelper
import app.notification2.SelectionListener as PermissionDialogListener
import app.dispatch3.ActionDispatcher as CallbackRouter
import app.callbacks5.CartCallback as SaveForLaterAction
import app.callbacks5.SaveForLaterWidget
import session.SessionState
import app.text.StringUtils
import subscriptions.SubscriptionListListener
import app.errors.AppUtils as ViewUtils
import app.errors.AppUtils as CommonUtils
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks as WidgetCallbacks

/**
 * A single callback class implementing several listener interfaces.
 * [kind] selects which behaviour runs where one interface is shared by several callers.
 */
class CallbackDispatcher(@JvmField var target: Any?, @JvmField val kind: Int) :
    SubscriptionListListener,
    DialogClickListener,
    PermissionDialogListener,
    ApiCallback {

    /**
     * Starts with a null target; kind 5 replaces it with an empty ArrayDeque, while every other
     * kind leaves target null until the caller assigns it.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            // Kind 5 keeps a queue of reusable items as its target.
            5 -> target = ArrayDeque<Any>(0)
        }
    }


    /**
     * Requires target to be a MySubscribedListActivity; a null adapter is skipped, otherwise
     * notifyDataSetChanged rebinds every row instead of a specific range.
     */
    override fun onListUpdated() {
        val adapter: RecyclerView.Adapter<*>? = (target as MySubscribedListActivity).adapter
        adapter?.notifyDataSetChanged()
    }

    override fun onItemClick(position: Int, productSKU: ProductSKU?) {
        // No-op
    }


    /** The notification permission dialog of the panel: allow asks for the permission, deny is logged. */
    override fun onDismiss() = onAllowClick()

    /**
     * onSelect goes to the deny path, so a selection only logs an event and never requests the
     * permission.
     */
    override fun onSelect() = onDenyClick()

    /**
     * Logs the allow event tagged with the activity's page title, then resets the shared
     * permissionRequested flag to false before passing the activity and its settingsLauncher to
     * requestPermission.
     */
    fun onAllowClick() {
        val bundle = Bundle()
        val activity = target as NotificationPanelV4Activity
        bundle.putString("pageTitle", activity.pageTitle)
        bundle.putString("comingFrom", "Custom_Dialog_Allow_Click")
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
            activity,
            null,
            null,
            "Notification_Permission_Allow",
            bundle,
            102
        )
        NotificationPermissionHelper.permissionRequested = false
        NotificationPermissionHelper.requestPermission(activity, activity.settingsLauncher, true)
    }

    /**
     * Builds the same bundle as the allow path, differing only in the comingFrom tag and the event
     * name; nothing beyond the log happens on deny.
     */
    fun onDenyClick() {
        val bundle = Bundle()
        val activity = target as NotificationPanelV4Activity
        bundle.putString("pageTitle", activity.pageTitle)
        bundle.putString("comingFrom", "Custom_Dialog_Deny_Click")
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
            activity,
            null,
            null,
            "Notification_Permission_Deny",
            bundle,
            102
        )
    }

    override fun onResponse(response: ApiResponse?, statusCode: Int) {
        when (kind) {
            // Target must be a SaveForLaterWidget; loading is hidden first, then the untyped body
            // is serialised with Gson and parsed back as SaveForLaterWidgetData before
            // updateProducts runs.
            9 -> {
                val saveForLaterWidgetWrapper = target as SaveForLaterWidget
                SaveForLaterWidget.hideLoading(saveForLaterWidgetWrapper)
                val body = response?.body
                val converter = Gson()
                saveForLaterWidgetWrapper.widgetData = CommonUtils.fromJson(
                    SaveForLaterWidgetData::class.java,
                    converter,
                    converter.toJson(body)
                ) as SaveForLaterWidgetData?
                saveForLaterWidgetWrapper.updateProducts()
            }
            // Target must be a SaveForLaterAction that holds the checkout widget whose callbacks
            // are used below.
            10 -> {
                val saveForLaterWidgetWrapper = target as SaveForLaterAction
                val widget: CheckoutSaveForLaterWidget = saveForLaterWidgetWrapper.widget
                try {
                    val saveForLater: SaveForLater? = DmUiHelper.getSaveForLater()
                    val errorMsg = saveForLater?.itemMovedToCartMsg
                    var content = ""
                    // The configured message is used only when it is non-null and still non-empty
                    // after trimming; otherwise a fallback string resource is read from the shared
                    // application, and if that is null the toast text stays empty.
                    if (errorMsg != null && StringUtils.trim(errorMsg).toString().length != 0) {
                        content = errorMsg
                    } else {
                        val context: Context? = SharedAppState.application
                        if (context != null) {
                            content = context.getString(2131953194)
                        }
                    }
                    ViewUtils.showToast(content, Toast.LENGTH_SHORT)
                } catch (_: Exception) {}
                // This lookup sits outside the try, so checkout is triggered even when building or
                // showing the toast threw.
                val callbacks: WidgetCallbacks? = widget.callbacks
                if (callbacks != null) {
                    (callbacks as ICheckoutWidgetCallbacks).onCheckoutClicked()
                }
            }
            else -> {
                // Any kind other than 9 and 10 ends up here and needs an EarliestSlotWidget
                // target.
                val earliestSlotApiHandler = target as EarliestSlotWidget
                EarliestSlotWidget.hideProgress(earliestSlotApiHandler)
                earliestSlotApiHandler.selectedSlot = ""
                // A null response or body leaves createResponse null, which below counts as having
                // no slots.
                val createResponse = response?.body as EarliestSlotResponse?

                earliestSlotApiHandler.binding?.let {
                    // Each view is set back to translationX 0 with zero duration, removing any
                    // horizontal offset at once; when binding is null every such step is skipped.
                    it.slotTitleText.animate()?.translationX(0f)?.setDuration(0L)
                }

                earliestSlotApiHandler.binding?.let {
                    (it.slotDetailsLayout as LinearLayout).animate()?.translationX(0f)?.setDuration(0L)
                }

                earliestSlotApiHandler.binding?.let {
                    it.actionText.animate()?.translationX(0f)?.setDuration(0L)
                }

                val currentBinding: EarliestSlotWidgetBinding? = earliestSlotApiHandler.binding
                // The scale effect runs only while the progress layout is still visible, and with
                // zero duration it sets contentLayout's scaleX from 0 to 1 without a visible
                // animation.
                if (currentBinding != null &&
                    (currentBinding.progressLayout as RelativeLayout).visibility == View.VISIBLE
                ) {
                    val animator: ObjectAnimator? = ObjectAnimator.ofFloat(
                        earliestSlotApiHandler.binding?.contentLayout as RelativeLayout?,
                        "scaleX",
                        0f,
                        1f
                    )
                    animator?.interpolator = DecelerateInterpolator()
                    animator?.duration = 0L
                    animator?.start()
                }

                // The progress layout, slot list and placeholder are hidden and the content layout
                // shown before the slot type is examined.
                earliestSlotApiHandler.binding?.let {
                    ViewUtils.hideView(it.progressLayout as RelativeLayout)
                }

                earliestSlotApiHandler.binding?.let {
                    ViewUtils.hideView(it.slotList as RecyclerView)
                }

                earliestSlotApiHandler.binding?.let {
                    ViewUtils.hideView(it.placeholderView)
                }

                earliestSlotApiHandler.binding?.let {
                    ViewUtils.showView(it.contentLayout as RelativeLayout)
                }

                val slots = createResponse?.slots
                // Example: slots null or empty sets slotRequestSkipped to true, while a list with
                // one slot sets it to false.
                earliestSlotApiHandler.slotRequestSkipped = slots == null || slots.isEmpty()
                // The active-order request is made only when the widget flag is the exact string
                // "true" and a login object is stored; its result goes to a router of kind 22 with
                // this widget as target, and unavailableShown records which case ran.
                if (earliestSlotApiHandler.widgetData?.activeOrderStatusEnableV2 == "true" &&
                    SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null
                ) {
                    earliestSlotApiHandler.unavailableShown = true
                    ApiClient.enqueue(
                        ApiClient.getApi(true).getActiveOrder("mobile"),
                        CallbackRouter(earliestSlotApiHandler, 22),
                        0
                    )
                } else {
                    earliestSlotApiHandler.unavailableShown = false
                }

                try {
                    earliestSlotApiHandler.binding?.let {
                        ViewUtils.showView(it.contentLayout as RelativeLayout)
                    }
                    // The type of the resolved slot picks the layout: PUP and SHP share the same
                    // steps, differing only in which widget text and ship-mode label they read,
                    // and any other type, null included, shows the no-slot layout and collapses
                    // the widget.
                    val selectedSlot: SlotResponse? = earliestSlotApiHandler.resolveSelectedSlot(createResponse)
                    val slotType = selectedSlot?.type
                    if (slotType == "PUP") {
                        val str = earliestSlotApiHandler.widgetData?.showPUPSlotTxt ?: ""
                        earliestSlotApiHandler.setExpanded(true)
                        val shipMode = earliestSlotApiHandler.widgetData?.shipModePUP ?: ""
                        // The configured text, the #shipMode token and the label wrapped in <b>
                        // tags go to StringUtils.replace, and the result is parsed as HTML for the
                        // title.
                        val slotText = StringUtils.replace(str, "#shipMode", "<b>$shipMode</b>")
                        earliestSlotApiHandler.binding?.let {
                            it.slotTitleText.text = android.support.v4.media.session.AppViewHelpers.fromHtml(slotText)
                        }
                        earliestSlotApiHandler.binding?.let {
                            ViewUtils.showView(it.shipModeIcon as ImageView)
                        }
                        earliestSlotApiHandler.updatePupOptionsView(createResponse)
                        earliestSlotApiHandler.refreshSlotView()
                        // defaultViewShown is cleared once a real slot has been drawn.
                        earliestSlotApiHandler.defaultViewShown = false
                    } else if (slotType == "SHP") {
                        val str = earliestSlotApiHandler.widgetData?.showHDSlotTxt ?: ""
                        earliestSlotApiHandler.setExpanded(true)
                        val shipMode = earliestSlotApiHandler.widgetData?.shipModeHD ?: ""
                        val slotText = StringUtils.replace(str, "#shipMode", "<b>$shipMode</b>")
                        earliestSlotApiHandler.binding?.let {
                            it.slotTitleText.text = android.support.v4.media.session.AppViewHelpers.fromHtml(slotText)
                        }
                        earliestSlotApiHandler.binding?.let {
                            ViewUtils.showView(it.shipModeIcon as ImageView)
                        }
                        earliestSlotApiHandler.updatePupOptionsView(createResponse)
                        earliestSlotApiHandler.refreshSlotView()
                        earliestSlotApiHandler.defaultViewShown = false
                    } else {
                        earliestSlotApiHandler.binding?.let {
                            ViewUtils.showView(it.noSlotLayout as RelativeLayout)
                        }
                        earliestSlotApiHandler.refreshSlotView()
                        earliestSlotApiHandler.binding?.let {
                            ViewUtils.hideView(it.actionText)
                        }
                        earliestSlotApiHandler.binding?.let {
                            ViewUtils.setInvisible(it.shipModeIcon as ImageView)
                        }
                        // In the no-slot case the action text is hidden and the ship-mode icon
                        // made invisible, which keeps its space in the layout, before the widget
                        // collapses.
                        earliestSlotApiHandler.setExpanded(false)
                    }
                    earliestSlotApiHandler.binding?.let {
                        // Runs after every slot branch; assigning the flag replaces any other
                        // paint flags on actionText rather than adding to them.
                        it.actionText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                    }
                } catch (ex: Exception) {}
            }
        }
    }

    override fun onError(error: ErrorBody?, statusCode: Int) {
        when (kind) {
            9 -> {
                // Kind 9 only hides loading on error and leaves the widget data unchanged.
                val loadingHandler = target as SaveForLaterWidget
                SaveForLaterWidget.hideLoading(loadingHandler)
            }
            10 -> {
                val wrapper = target as SaveForLaterAction
                SaveForLaterWidget.hideLoading(wrapper.widget)
                // Kind 10 hides loading on the checkout widget, then passes the error body and
                // status code to the default handler with the wrapper's activity.
                ApiErrorHandler.handleApiErrorDefault(wrapper.activity, error, statusCode, false, 24)
            }
            else -> {
                // Unlike the success path, an error forces slotRequestSkipped to true and
                // unavailableShown to false before the active-order check.
                val activity = target as EarliestSlotWidget
                EarliestSlotWidget.hideProgress(activity)
                activity.unavailableShown = false
                activity.slotRequestSkipped = true
                if (activity.widgetData?.activeOrderStatusEnableV2 == "true" &&
                    SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null
                ) {
                    ApiClient.enqueue(
                        ApiClient.getApi(true).getActiveOrder("mobile"),
                        CallbackRouter(activity, 22),
                        0
                    )
                } else {
                    // Only when the active-order request is not made does the widget fall back to
                    // its default view.
                    activity.showDefaultView()
                }
            }
        }
    }


    override fun onDialogResult(button: DialogButton?) {
        when (kind) {
            // Kind 8 reacts only to the positive button; any other button, or null, does nothing.
            8 -> {
                if (button == DialogButton.POSITIVE) {
                    val it = target as WebHelpDMartReadyActivity
                    try {
                        // Opens the system app-details screen for this package through a package:
                        // URI; if no activity handles it, the ActivityNotFoundException is caught
                        // and nothing else happens.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", it.packageName, null)
                        intent.data = uri
                        it.startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                        // do nothing
                    }
                }
            }
            else -> {
                // Every kind except 8 is handled as the account-deletion confirmation, and it runs
                // whichever button was pressed.
                val it = target as AccDeleteFeedbackActivity
                // When a user ID is stored, refreshGuestTopics runs and the ID is then overwritten
                // with null; the reorder filter option is reset to "3" in every case.
                if (SharedPrefs.getString("USER_ID", "USER_ID", null) != null) {
                    SharedAppState.refreshGuestTopics()
                    SharedPrefs.putString("USER_ID", null)
                }
                SharedPrefs.putString("Reorder.FilterOption", "3")
                // If a session is active, the activity is marked as awaiting it and stored as
                // pendingActivity before completeDeletion runs, so the shared session state keeps
                // a reference to it.
                if (SessionState.isActive) {
                    it.awaitingSession = true
                    SessionState.pendingActivity = it
                }
                it.completeDeletion()
            }
        }
    }
}
