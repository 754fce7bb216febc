package `in`.dmart.notifyme

import android.view.View
import address.session.DmUiHelper
import api.ApiManager
import app.base.BaseActivity
import app.errors.AppUtils
import app.handlers.OrderActionHandler
import app.notification2.NotificationPermissionHelper
import app.pref.DialogButton
import app.pref.DialogListener
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.notifyme.Article
import `in`.dmart.dataprovider.model.notifyme.NotifyProductRequest

/**
 * Notify me for a product that is out of stock: the subscription is sent to the server and its
 * answer handled by OrderActionHandler (the toast, the SKU's notified flag, the caller's redraw,
 * when the caller handed a function, and the stored subscription summary).
 */
object NotifyMeRequests {

    /** Subscribes; on Android 13 and later the notification permission is asked for first. */
    @JvmStatic
    fun subscribe(activity: BaseActivity, sku: ProductSKU?, onDone: Any?, anchor: View?) {
        if (sku == null) return
        try {
            NotificationPermissionHelper.requestNotificationPermission(activity, null as app.permission.PermissionCallback?, false)
        } catch (e: Exception) {
        }
        send(activity, sku, false, onDone, anchor)
    }

    /** Asks before ending the subscription of a product already subscribed to. */
    @JvmStatic
    fun confirmUnsubscribe(activity: BaseActivity, sku: ProductSKU?, onDone: Any?, anchor: View?) {
        if (sku == null) return
        AppUtils.showMessageDialog(
            activity, activity.getString(R.string.notify_me_stop_message),
            activity.getString(R.string.notify_me_stop_yes), activity.getString(R.string.notify_me_stop_no),
            object : DialogListener {
                override fun onDialogResult(button: DialogButton?) {
                    if (button == DialogButton.POSITIVE) send(activity, sku, true, onDone, anchor)
                }
            })
    }

    private fun send(activity: BaseActivity, sku: ProductSKU, unsubscribe: Boolean, onDone: Any?, anchor: View?) {
        val article = Article(sku.articleNumber, sku.name, if (unsubscribe) "unsubscribe" else "subscribe", sku.skuUniqueID)
        val button = DmUiHelper.getNotifyMeButton()
        val unsubscribedText = button?.notifiedClickMsgTxt.takeIf { !it.isNullOrBlank() }
            ?: activity.getString(R.string.notify_me_unsubscribed_msg)
        val subscribedText = button?.notifyMeClickMsgTxt.takeIf { !it.isNullOrBlank() }
            ?: activity.getString(R.string.notify_me_subscribed_msg)
        activity.showProgress()
        ApiManager.enqueue(
            ApiManager.getApi(true).notifyProduct(NotifyProductRequest(listOf(article))),
            OrderActionHandler(activity, sku, unsubscribe, unsubscribedText, subscribedText, anchor, onDone as? Function0<*>),
            0
        )
    }
}
