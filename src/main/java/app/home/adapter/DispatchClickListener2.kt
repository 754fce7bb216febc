/*
 * Dispatches a click to one of eight actions chosen by kind, casting four untyped slots to what
 * that action needs. Kind 0 and the else branch forward a product card click with the flag fixed
 * at false. Kinds 1 to 3 call onProductClick on three holder types. Kind 4 retries after a network
 * error, kind 5 replaces the current dialog, and kind 6 queues a pay-and-place-order request. The
 * five-argument constructor always builds kind 5. The six-argument one takes any kind, so each
 * slot must hold the type its kind casts to, or onClick throws ClassCastException.
 */
package app.home.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.base.HeaderMenuHelper
import app.base.WidthAnimatorListener
import app.billsummary.BillSummaryHolder
import app.callback2.CallbackHolder
import app.banner2.ProductCardViewHolder2
import app.banner2.ProductCardViewHolder as ProductItemViewHolder
import app.banner2.SponsoredProductViewHolder
import app.homepage.quaretia.ProductActionListener
import app.payment.PaymentSheetHolder
import analytics.ScreenTracker
import app.errors.AppUtils as ViewUtils
import app.errors.AppUtils as AppUtils2
import api.ApiManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dppv2.payandplaceorder.DPPPaymentInfo
import `in`.dmart.dataprovider.model.dppv2.payandplaceorder.PayAndPlaceOrderBody
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dpp.v2.DynamicPaymentPageActivity

// One listener class for several click actions; kind selects the action.
class DispatchClickListener2 : View.OnClickListener {
    val kind: Int
    /**
     * ctxObj is cast to a Context in kinds 0 to 3, in kind 5 and in the else branch, to a TextView
     * in kind 4, and to DynamicPaymentPageActivity in kind 6.
     */
    val ctxObj: Any?
    val holderObj: Any?
    val itemObj: Any?
    val thirdObj: Any?
    val fourthObj: Any?

    constructor(context: Context, nonSkuList: String, upgradeApp: String, updateVersion: String, listener: () -> Unit) {
        // holderObj, itemObj and thirdObj keep the order in which kind 5 passes them to showDialog
        // as its three strings. fourthObj becomes the listener of the dialog's callback.
        kind = 5
        ctxObj = context
        holderObj = nonSkuList
        itemObj = upgradeApp
        thirdObj = updateVersion
        fourthObj = listener
    }

    constructor(holder: Any?, context: Any?, item: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        holderObj = holder
        ctxObj = context
        itemObj = item
        thirdObj = third
        fourthObj = fourth
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // A null context throws here. The fixed false flag lets handleProductClick log the
                // click and notify the listener.
                val context = (ctxObj as Context?)!!
                val holder = holderObj as ProductCardViewHolder
                val productResp = itemObj as PLPProductResp
                val sku = thirdObj as ProductSKU
                holder.handleProductClick(fourthObj as ProductActionListener?, context, sku, productResp, false)
            }

            1 -> {
                (holderObj as ProductItemViewHolder).onProductClick(
                    ctxObj as Context, itemObj as PLPProductResp, thirdObj as ProductSKU, fourthObj as ProductActionListener?
                )
            }

            2 -> {
                (holderObj as ProductCardViewHolder2).onProductClick(
                    ctxObj as Context, itemObj as PLPProductResp, thirdObj as ProductSKU, fourthObj as ProductActionListener?
                )
            }

            3 -> {
                (holderObj as SponsoredProductViewHolder).onProductClick(
                    ctxObj as Context, itemObj as PLPProductResp, thirdObj as ProductSKU, fourthObj as ProductActionListener?
                )
            }

            4 -> {
                val message = ctxObj as TextView
                val retrybar = thirdObj as ProgressBar
                val retryCount = fourthObj as Int?
                val holder = holderObj as HeaderMenuHelper
                ScreenTracker.trackScreenEvent(holder.activity, "Snackbar_Retry_Clicked")
                val activity = holder.activity
                // Connectivity starts as false, so if reading the network state throws, the code
                // goes on to the retry animation rather than restoring.
                var connected = false
                try {
                    val systemService = activity.getSystemService("connectivity") as ConnectivityManager
                    val activeNetworkInfo = systemService.activeNetworkInfo
                    connected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
                } catch (ex: Exception) {
                }
                // When a network is connected or connecting, the activity's onNetworkRestored
                // takes over and no animation runs.
                if (connected) {
                    activity.onNetworkRestored()
                    return
                }
                // If hiding the message throws, the click ends here and no animation starts.
                try {
                    ViewUtils.hideView(message)
                } catch (ex: Exception) {
                    return
                }
                val networkErrorLayout = itemObj as RelativeLayout
                try {
                    val anim = ValueAnimator.ofInt(networkErrorLayout.measuredWidth, networkErrorLayout.measuredHeight)
                    anim.addUpdateListener(WidthAnimatorListener(networkErrorLayout, 0))
                    // Lifecycle events of the animation go to RetryBarAnimatorListener, together with the retry bar,
                    // layout, retry count and message.
                    anim.addListener(RetryBarAnimatorListener(retrybar, networkErrorLayout, retryCount, message))
                    // Any exception while building or starting the 800 ms animation is swallowed
                    // without logging.
                    anim.duration = 800L
                    anim.start()
                } catch (ex: Exception) {
                }
            }

            5 -> {
                try {
                    // The dialog held by AppUtils2 is dismissed only if it is showing. An
                    // exception here is recorded to Crashlytics, and the new dialog is still
                    // shown.
                    val dialog = AppUtils2.currentDialog
                    if (dialog != null && dialog.isShowing) {
                        AppUtils2.currentDialog?.dismiss()
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                val listener = fourthObj as Function0<*>
                val context = ctxObj as Context
                // The listener from the five-argument constructor reaches the dialog only through
                // this BillSummaryHolder callback.
                val callback = BillSummaryHolder(29, context, listener)
                AppUtils2.showDialog(context, holderObj as String, itemObj as String, thirdObj as String, callback)
            }

            6 -> {
                val holder = holderObj as PaymentSheetHolder
                // Both calls are skipped when the dialog or the activity is null. Progress shows
                // before the request is queued.
                holder.dialog?.dismiss()
                holder.activity?.showProgress()
                val sdkPayload = fourthObj as String
                val merchantTransactionId = thirdObj as String
                // Slot mapping for the request: thirdObj is the merchant transaction id, fourthObj
                // the SDK payload and itemObj the sub-transaction uid. The platform string is
                // fixed to Android.
                val paymentInfo = DPPPaymentInfo(merchantTransactionId, sdkPayload)
                val subTransactionUid = itemObj as String
                val body = PayAndPlaceOrderBody(subTransactionUid, "Android", paymentInfo)
                val activity = ctxObj as DynamicPaymentPageActivity
                val callback = CallbackHolder(16, holder, activity)
                // The response goes to a CallbackHolder built with the sheet holder and the
                // activity.
                ApiManager.enqueue(ApiManager.getService(true).payAndPlaceOrder(body), callback, 1011)
            }

            else -> {
                // Any kind outside 0 to 6 lands here. It works like kind 0, but for the
                // ProductCardViewHolder in app.notifyme.subscribed.
                val context = (ctxObj as Context?)!!
                val holder = holderObj as app.notifyme.subscribed.ProductCardViewHolder
                val productResp = itemObj as PLPProductResp
                val sku = thirdObj as ProductSKU
                holder.handleProductClick(fourthObj as ProductActionListener?, context, sku, productResp, false)
            }
        }
    }
}
