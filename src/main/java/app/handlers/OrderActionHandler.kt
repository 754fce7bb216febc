/*
 * Runs the order screens' actions (reorder, slot change, order and item cancel, repay, help page,
 * invoice download, status badge coloring) and, in its product-page form, reacts to the outcome of
 * a notify-me request. The two constructors fill the same untyped fields with different objects.
 * The order form stores an OrderActionListener host, an OrderApiCallback payload and two holder
 * objects, while the product form stores a ProductActivity, a ProductSKU, two toast texts, an
 * anchor view and a completion function. Methods cast these fields back to the type their form
 * stored, so each method expects a handler built by the matching constructor. Order requests go
 * through ApiClient with a request code, and their replies are handled in handleResponse, in
 * onErrorCode or by the wrapped slot and cancel callbacks; onResponse and onError serve the
 * product form.
 */
package app.handlers

import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.cancelitem.CancelItemResponse
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.CancelReasons
import `in`.dmart.dataprovider.model.externalMessage.ShipmentStatusColorCodingItem
import `in`.dmart.dataprovider.model.orderhistory.CancelReorderOrderBody
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import `in`.dmart.dataprovider.model.orders.ShipmentsItem
import `in`.dmart.dataprovider.model.savingmeter.SavingMeterResponse
import `in`.dmart.dpp.v2.DynamicPaymentPageActivity
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.external.`ExternalUtilsKT$getOrderCancelReasonsList$1`
import app.handlers.OrderActionView as OrderActionListener
import app.handlers.SlotSelectionCallback as ChangeSlotAction
import app.handlers.CancelReasonCallback as CancelOrderAction
import app.orders.SlotChangeCallback
import app.orders.CancelOrderCallback
import app.dialog.SaveForLaterDialogHolder
import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import `in`.dmart.R
import `in`.dmart.external.`ExternalUtilsKT$getOrderDetailPageShipmentStatusColorCoding$1`
import `in`.dmart.external.`ExternalUtilsKT$getOrderPageShipmentStatusColorCoding$1`
import `in`.dmart.slib.NativeLib
import `in`.dmart.webhelpdmart.WebHelpDMartReadyActivity
import app.dynamicui.holder.DynamicHolder as CancelOrderResultHandler
import app.ui.adapter.DropDownAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import api.ApiManager as ApiClient
import app.bundle.Bundles
import callbacks.OrderApiCallback
import app.delegate.TaggedDelegate as CancelItemCallback
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.core.content.ContextCompat as ResourceCompat
import databinding.CancelOrderDialogBinding
import drawables.DrawableFactory
import network.ApiResponse
import com.google.gson.Gson
import address.session.DmUiHelper
import network.ApiCallback as ApiResultListener
import app.cartevents.CartEventListener as OrderApiListener
import network.ApiErrorCodes as OrderRequestCodes
import popup.PopupHelper
import app.pref.SharedPrefs
import product.NotifyResultAction
import product.ProductActivity
import requests.RequestCallback
import modifyorder.ModifyOrderSheetHolder as OrderStateHolder
import subscriptions.SubscriptionCallback
import app.text.StringUtils
import toast.ToastContent
import app.errors.AppUtils as UiUtils
import utils.DeviceInfo
import androidx.viewbinding.ViewBindings as ViewFinder

/**
 * Handles order actions (cancel, reorder, change slot, repay, help page, status badge)
 * and, through its second constructor, the result of a product notify-me request.
 */
class OrderActionHandler : OrderApiListener, ApiResultListener {

    /**
     * In the order form, the listener that is shown loading and handed order details and
     * saving-meter replies. In the product form, the ProductActivity whose progress is hidden and
     * whose content view can anchor the toast.
     */
    @JvmField
    val host: Any?

    @JvmField
    val isMyOrder: Boolean

    /**
     * In the order form, the single OrderApiCallback shared by every order request; each request
     * method resets its context from this.context first. In the product form, the ProductSKU whose
     * notified flag onResponse sets.
     */
    @JvmField
    val payload: Any?

    @JvmField
    val extra: Any?

    @JvmField
    val auxiliary: Any?

    @JvmField
    var context: Any? = null

    /**
     * In the product form, the function run after a successful notify-me toast. handleResponse
     * also reads it as the cancel-item callback, and it is exposed as onComplete.
     */
    @JvmField
    var callback: Any? = null

    /** The screen this handler reports to (host), read under this name by the Java callbacks. */
    @JvmField
    var view: Any? = null

    /** The order requests' reply callback (payload), read under this name by the Java callbacks. */
    @JvmField
    var responseHandler: Any? = null

    /**
     * Order form. It leaves context null, but the order methods cast context to Context for
     * events, dialogs and activity starts, so context must be assigned before those methods can do
     * that work.
     */
    constructor(host: OrderActionListener?, isMyOrder: Boolean) {
        this.host = host
        this.isMyOrder = isMyOrder
        // The shared callback is given this handler at construction, and every later order request
        // reuses this same instance.
        payload = OrderApiCallback(this)
        extra = OrderStateHolder()
        auxiliary = SaveForLaterDialogHolder()
        // view and responseHandler hold the same references as host and payload, taken once here
        // for callers that use those names.
        view = host
        responseHandler = payload
    }

    /**
     * Product form. onResponse uses context and extra as the two toast texts, auxiliary as the
     * toast anchor and callback as the function run after success; view and responseHandler stay
     * null.
     */
    constructor(
        host: ProductActivity,
        product: ProductSKU?,
        isMyOrder: Boolean,
        context: String?,
        extra: String?,
        auxiliary: View?,
        callback: Function0<*>?
    ) {
        this.host = host
        // Here payload is the product, not an OrderApiCallback, so the order request methods
        // cannot run on this form.
        payload = product
        this.isMyOrder = isMyOrder
        this.context = context
        this.extra = extra
        this.auxiliary = auxiliary
        this.callback = callback
    }

    /**
     * Routes an order reply by request code. Loading is hidden first for every code, including
     * codes that match no branch. A reorder reply only acts on a successful HTTP response. The
     * other codes cast the body to the model that code expects and pass it on. Any exception, such
     * as a body of another type, is recorded in Crashlytics instead of being thrown.
     */
    override fun handleResponse(response: ApiResponse?, requestCode: Int) {
        val host = this.host as OrderActionListener?
        host?.hideLoading()
        try {
            if (requestCode == OrderRequestCodes.reorderCode()) {
                if (response != null && response.httpResponse.isSuccessful) {
                    val context = this.context as Context?
                    val bundle = Bundle()
                    // screenClass tells analytics which screen sent the event: MyOrderClass when
                    // the handler was built from the order list, OrderDetailClass otherwise. The
                    // other click events below use the same key.
                    bundle.putString("screenClass", if (isMyOrder) "MyOrderClass" else "OrderDetailClass")
                    SharedHelpers.logEventWithMask(context, null, null, "Reorder_Click", bundle, 102)
                    // After a successful reorder the cart screen opens. A null context skips the
                    // start, but the event above is still attempted.
                    val intent = Intent(this.context as Context?, DynamicViewCartActivityKT::class.java)
                    val startContext = this.context as Context?
                    startContext?.startActivity(intent)
                }
            } else {
                // The request codes other than reorder are held as boxed values, so each is
                // unboxed through Number before it is compared.
                val orderDetailsCode = (OrderRequestCodes.orderDetailsCode.value as Number).toInt()
                if (requestCode == orderDetailsCode) {
                    host?.onOrderDetails(response?.body as OrderItemV3?)
                } else if (requestCode == (OrderRequestCodes.savingMeterCode.value as Number).toInt()) {
                    host?.onSavingMeter(response?.body as SavingMeterResponse?)
                } else if (requestCode == (OrderRequestCodes.cancelItemCode.value as Number).toInt()) {
                    // A null callback drops the cancel-item reply without any further action.
                    val cancelItemCallback = callback as CancelItemCallback?
                    cancelItemCallback?.onSuccessResponse(response?.body as CancelItemResponse?)
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Product form only: host must be a ProductActivity, or the cast throws before any work is
     * done. The method hides progress and runs NotifyResultAction with false for the failed
     * request. An exception from that action is swallowed, so no toast or state change follows an
     * error.
     */
    override fun onError(errorBody: ErrorBody?, requestCode: Int) {
        val activity = host as ProductActivity
        activity.hideProgress()
        val action = NotifyResultAction(activity, false, payload as ProductSKU?)
        try {
            action.invoke()
        } catch (e: Exception) {
        }
    }

    /**
     * Shows loading and asks for the shipment's available slots. The reply goes to a wrapper,
     * tagged 19, that pairs ChangeSlotAction (carrying the slot callback) with the shared
     * OrderApiCallback. shipment must be non-null, because the !! below throws on null.
     */
    fun changeSlot(
        orderId: String?,
        childOrderId: String?,
        shipment: ShipmentsItem?,
        deliveryType: String?,
        slotCallback: SlotChangeCallback?
    ) {
        val host = this.host as OrderActionListener?
        host?.showLoading()
        val apiCallback = payload as OrderApiCallback
        // The shared callback's context is refreshed from this.context before each request, so a
        // context assigned after construction is picked up.
        apiCallback.context = context as Context?
        val shipmentId = shipment!!.shipmentId
        val action = ChangeSlotAction(this, orderId, childOrderId, shipment, deliveryType, slotCallback)
        val wrapper = ApiCallbackWrapper(19, action, apiCallback)
        val requestCode = (OrderRequestCodes.changeSlotCode.value as Number).toInt()
        ApiClient.enqueue(ApiClient.service(true).getShipmentSlots(orderId, shipmentId), wrapper, requestCode)
    }

    /**
     * Fetches an order's details without showing loading. handleResponse handles the order-details
     * code by passing the body to host.onOrderDetails. reload is set on the shared callback before
     * the call, and the last query value is fixed to mobile.
     */
    fun loadOrderDetails(orderId: String?, isArchivalOrder: String, reload: Boolean) {
        val apiCallback = payload as OrderApiCallback
        apiCallback.context = context as Context?
        apiCallback.reload = reload
        val requestCode = (OrderRequestCodes.orderDetailsCode.value as Number).toInt()
        ApiClient.enqueue(
            ApiClient.service(true).getOrderDetails(orderId, isArchivalOrder, "mobile"),
            apiCallback,
            requestCode
        )
    }

    /**
     * Logs Cancelorder_Click. uniqueId and pageTitle are added only when non-blank, so a uniqueId
     * of three spaces leaves that key out. Failures are recorded in Crashlytics and never thrown
     * to the caller.
     */
    fun trackCancelOrderClick(uniqueId: String?, pageTitle: String?) {
        try {
            val context = this.context as Context?
            val bundle = Bundle()
            bundle.putString("screenClass", if (isMyOrder) "MyOrderClass" else "OrderDetailClass")
            if (uniqueId != null && !uniqueId.isBlank()) {
                bundle.putString("uniqueId", uniqueId)
            }
            if (pageTitle != null && !pageTitle.isBlank()) {
                bundle.putString("pageTitle", pageTitle)
            }
            SharedHelpers.logEventWithMask(context, null, null, "Cancelorder_Click", bundle, 102)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Opens the help web screen for the order. A null context returns before any event is logged.
     * comingFrom is orderListing or orderDetails, chosen by isMyOrder.
     */
    fun openHelpPage(context: Context?, orderItem: OrderItemV3) {
        if (context == null) {
            return
        }
        SharedHelpers.logEventWithMask(
            context, null, null, "HYBRID_HELP_PAGE",
            Bundles.singleEntry("comingFrom", if (isMyOrder) "orderListing" else "orderDetails"), 102
        )
        val intent = Intent(context, WebHelpDMartReadyActivity::class.java)
        // The store id extra is added only when the order has one. The order id and the fixed
        // CancelOrder event are always added.
        if (orderItem.orderStoreId != null) {
            intent.putExtra("intentContactUsStoreId", orderItem.orderStoreId)
        }
        intent.putExtra("intentContactUsOrderId", orderItem.orderId)
        intent.putExtra("intentContactUsOrderEvent", "CancelOrder")
        context.startActivity(intent)
    }

    /**
     * Product form's success path. It hides progress, runs NotifyResultAction with true, shows a
     * toast and sets the product's notified flag. It then runs callback, clears the cached
     * subscription summary and queues a fresh summary fetch. host must be a ProductActivity, or
     * the first cast throws.
     */
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        val activity = host as ProductActivity
        activity.hideProgress()
        val product = payload as ProductSKU?
        val action = NotifyResultAction(activity, true, product)
        try {
            action.invoke()
        } catch (e: Exception) {
        }
        val layoutId: Int = 2131558589
        val isMyOrder = this.isMyOrder
        // The toast text is context when isMyOrder is true and extra otherwise, each with its own
        // drawable and the same layout.
        val toastContent = if (isMyOrder) {
            ToastContent(layoutId, ResourceCompat.getDrawable(activity, 2131231205), context as String?)
        } else {
            ToastContent(layoutId, ResourceCompat.getDrawable(activity, 2131231107), extra as String?)
        }
        val background = DrawableFactory.roundedBackground(0, 6, activity, "", null)
        // When no anchor view was passed, the toast attaches to the activity's content root.
        var anchor = auxiliary as View?
        if (anchor == null) {
            anchor = activity.findViewById(android.R.id.content)
        }
        PopupHelper.showToast(anchor, background, toastContent)
        // isNotified becomes the inverse of isMyOrder; for example, isMyOrder false marks the
        // product notified. product and callback must be non-null here, because the !! and the
        // cast throw after the toast is already shown.
        product!!.isNotified = !isMyOrder
        (callback as Function0<*>).invoke()
        // The cached summary is removed before the refetch below is queued, so any reader of that
        // key finds nothing until the new reply arrives.
        SharedPrefs.removeKeyFromFile("DMART_PREF", "keySubscribedListSummary")
        val subscriptionCallback = SubscriptionCallback(10)
        ApiClient.enqueue(ApiClient.service(true).getNotifyMeProducts("summary"), subscriptionCallback, 0)
    }

    /**
     * Logs Changeslot_Click and then changes the slot, either at once or after confirmation. When
     * the order has a non-empty childOrderId, a dialog shows the parent/child message, and its
     * confirm action, ChangeSlotAction, carries the same arguments changeSlot would get. Without a
     * child id, changeSlot runs directly.
     */
    fun onChangeSlotClick(orderItem: OrderItemV3, shipment: ShipmentsItem?, slotCallback: SlotChangeCallback?) {
        val isMyOrder = this.isMyOrder
        try {
            val context = this.context as Context?
            val bundle = Bundle()
            bundle.putString("screenClass", if (isMyOrder) "MyOrderClass" else "OrderDetailClass")
            SharedHelpers.logEventWithMask(context, null, null, "Changeslot_Click", bundle, 102)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        val deliveryType = if (orderItem.deliveryMode == "Home Delivery") "" else ""
        val childOrderId = orderItem.childOrderId
        // A child id of "" counts as absent, the same as null.
        if (childOrderId != null && childOrderId.length > 0) {
            val orderId = orderItem.orderId
            val childId = orderItem.childOrderId
            val message: String
            if (isMyOrder) {
                val pageMessage = DmUiHelper.getOrderPage()?.changeSlotParentOrderMessage
                // Message source order: the order page config text when it has content, then the
                // app string, then empty text when no application is available.
                val template: String = if (pageMessage == null || StringUtils.contentLength(pageMessage) == 0) {
                    val appContext = SharedAppState.application
                    if (appContext == null) "" else appContext.getString(2131952856)
                } else {
                    pageMessage
                }
                // Placeholders are replaced literally. For example, the template "Order
                // PARENTORDERID has CHILDORDERID" with ids A1 and B2 becomes "Order A1 has B2",
                // and a null id becomes empty text.
                message = template.replace("PARENTORDERID", orderId ?: "")
                    .replace("CHILDORDERID", childId ?: "")
            } else {
                // Same choice as the branch above, but from the order detail page config and its
                // own fallback string.
                val pageMessage = DmUiHelper.getOrderDetailPage()?.changeSlotParentOrderMessage
                val template: String = if (pageMessage == null || StringUtils.contentLength(pageMessage) == 0) {
                    val appContext = SharedAppState.application
                    if (appContext == null) "" else appContext.getString(2131952809)
                } else {
                    pageMessage
                }
                message = template.replace("PARENTORDERID", orderId ?: "")
                    .replace("CHILDORDERID", childId ?: "")
            }
            // Both button texts come from this.context; when it is null, both are null.
            val context = this.context as Context?
            val positiveText = context?.getString(2131953552)
            val otherContext = this.context as Context?
            UiUtils.showAlertDialog(
                context, message, positiveText, otherContext?.getString(2131952669),
                ChangeSlotAction(this, orderId, childId, shipment, deliveryType, slotCallback)
            )
        } else {
            changeSlot(orderItem.orderId, orderItem.childOrderId, shipment, deliveryType, slotCallback)
        }
    }

    /**
     * Shows loading and sends the cancel-item request with device id, app version, session id and
     * auth key. The reply goes to a RequestCallback wrapping a CancelItemCallback tagged 2. Any
     * exception while building the request is recorded, and the request is then not sent.
     */
    fun cancelItem(context: Context, orderId: String?, requestJson: String?) {
        val host = this.host as OrderActionListener?
        host?.showLoading()
        val cancelItemCallback = CancelItemCallback(this, 2)
        try {
            val requestCallback = RequestCallback(cancelItemCallback, context, orderId, 18)
            val deviceId = DeviceInfo.getDeviceId(context)
            val appVersion = DeviceInfo.getAppVersion(context)
            // Session values are created by the native library the first time they are needed.
            val app = DmartApplication.instance
            // The session id is read from the application and filled from its native library when
            // blank, so later calls reuse the stored value. With no application instance it is
            // sent as null.
            val sessionId: String?
            if (app != null) {
                val current = app.sessionId
                if (current == null || current.isBlank()) {
                    app.sessionId = app.nativeLibHolder.value.sId(app)
                }
                sessionId = app.sessionId
            } else {
                sessionId = null
            }
            val keyApp = DmartApplication.instance
            // The auth key follows the same rule: it is filled once when blank, kept on the
            // application, and null without an instance.
            val authKey: String?
            if (keyApp != null) {
                val current = keyApp.apiSecret
                if (current == null || current.isBlank()) {
                    keyApp.apiSecret = keyApp.nativeLibHolder.value.getApkPath(keyApp)
                }
                authKey = keyApp.apiSecret
            } else {
                authKey = null
            }
            ApiClient.cancelItemRequest(requestJson, requestCallback, deviceId, appVersion, sessionId, authKey)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Shows loading and posts a reorder body built from the source order id and the saved pincode,
     * which is null if none was saved. handleResponse handles reorderCode by logging the click and
     * opening the cart on success.
     */
    fun reorder(fromOrderId: String?) {
        val host = this.host as OrderActionListener?
        host?.showLoading()
        val body = CancelReorderOrderBody()
        body.fromOrderId = fromOrderId
        body.isreorder = true
        body.pincode = SharedPrefs.getString("pincode", "pincode", null)
        val apiCallback = payload as OrderApiCallback
        apiCallback.context = context as Context?
        ApiClient.cancelReorderOrder(body, apiCallback, OrderRequestCodes.reorderCode())
    }

    /**
     * Logs Repay_Click, stores an inventory deadline and the current time in prefs, then opens the
     * payment page in repay mode for the order. A tracking failure is recorded and does not stop
     * the payment screen from opening.
     */
    fun repay(orderItem: OrderItemV3) {
        try {
            val context = this.context as Context?
            val bundle = Bundle()
            bundle.putString("screenClass", if (isMyOrder) "MyOrderClass" else "OrderDetailClass")
            SharedHelpers.logEventWithMask(context, null, null, "Repay_Click", bundle, 102)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Inventory stays valid for 25 minutes from now.
        SharedPrefs.putLong("InventoryValidTime", 1500000L + currentTimeMillis)
        // Both stored values come from the same clock reading, so InventoryValidTime minus
        // currentTime is exactly 1500000 ms.
        SharedPrefs.putLong("currentTime", currentTimeMillis)
        val intent = Intent(context as Context?, DynamicPaymentPageActivity::class.java)
        intent.putExtra("order_id", orderItem.orderId)
        intent.putExtra("isRepay", true)
        val deliveryMode = orderItem.deliveryMode
        intent.putExtra(
            "shipModeSelected",
            if (deliveryMode == "Home Delivery") "" else if (deliveryMode == "Pickup Point") "" else ""
        )
        val startContext = context as Context?
        startContext?.startActivity(intent)
    }

    /** Colors the status badge of [view] from the configured shipment status color coding. */
    fun applyStatusBadge(context: Context?, status: String?, view: TextView?) {
        // The layered badge and icon drawables and their shape layers are loaded first. A null
        // context, or a drawable or layer of another type, returns without touching the view.
        val background: LayerDrawable
        val fill: GradientDrawable
        val icon: LayerDrawable
        val iconShape: GradientDrawable
        val isMyOrder: Boolean
        try {
            background = ResourceCompat.getDrawable(context!!, 2131231480) as LayerDrawable
            fill = background.findDrawableByLayerId(2131363768) as GradientDrawable
            icon = ResourceCompat.getDrawable(context!!, 2131231481) as LayerDrawable
            iconShape = icon.findDrawableByLayerId(2131363769) as GradientDrawable
            isMyOrder = this.isMyOrder
        } catch (e: Exception) {
            return
        }
        // Color source order: the page config's list when present, then a JSON list in an app
        // string parsed with Gson, then the empty list when there is no application or parsing
        // fails.
        var statusColors: Iterable<ShipmentStatusColorCodingItem?> = emptyList()
        try {
            if (isMyOrder) {
                val configured = DmUiHelper.getOrderPage()?.shipmentStatusColorCoding
                val type = `ExternalUtilsKT$getOrderPageShipmentStatusColorCoding$1`().type
                if (configured != null) {
                    statusColors = configured
                } else {
                    try {
                        val appContext = SharedAppState.application
                        if (appContext != null) {
                            val json = appContext.getString(2131952877)
                            val parsed: List<ShipmentStatusColorCodingItem?> = Gson().fromJson(json, type)
                            statusColors = parsed
                        }
                    } catch (e: Exception) {
                    }
                }
            } else {
                val configured = DmUiHelper.getOrderDetailPage()?.shipmentStatusColorCoding
                val type = `ExternalUtilsKT$getOrderDetailPageShipmentStatusColorCoding$1`().type
                if (configured != null) {
                    statusColors = configured
                } else {
                    try {
                        val appContext = SharedAppState.application
                        if (appContext != null) {
                            val json = appContext.getString(2131952824)
                            val parsed: List<ShipmentStatusColorCodingItem?> = Gson().fromJson(json, type)
                            statusColors = parsed
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            // The first non-null item whose comma-separated status list contains status exactly is
            // used. For example, "Delivered" matches "Shipped,Delivered" but not "Shipped,
            // Delivered", because the parts are not trimmed.
            var borderColor: String? = null
            var bgColor: String? = null
            for (item in statusColors) {
                if (item == null) {
                    continue
                }
                val itemStatus = item.status
                if (itemStatus == null || !itemStatus.split(",").contains(status)) {
                    continue
                }
                borderColor = item.borderColor ?: ""
                bgColor = item.bgColor ?: ""
                break
            }
            val strokeColor = if (borderColor != null && borderColor.length > 0) borderColor else ""
            fill.setColor(Color.parseColor(if (bgColor != null && bgColor.length > 0) bgColor else ""))
            // The stroke width comes from a dimension resource. The icon shape takes the same
            // border color as the outline.
            fill.setStroke(context!!.resources.getDimensionPixelSize(2131165427), Color.parseColor(strokeColor))
            iconShape.setColor(Color.parseColor(strokeColor))
            // The view is updated only after every color has parsed, so an exception leaves its
            // background and icon unchanged.
            view?.background = background
            view?.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the cancel-order prompt. For a parent order the message is the parent template with
     * both ids filled in; otherwise it is the plain cancelOrder text. Both fall back to app
     * strings. When the cancel-reason flag is on, a custom dialog with a reason spinner and
     * comment box is shown; otherwise a simple confirm dialog runs CancelOrderAction.
     */
    fun showCancelOrderDialog(orderItem: OrderItemV3?, isParentOrder: Boolean, cancelCallback: CancelOrderCallback?) {
        val orderId = orderItem?.orderId
        val childOrderId = orderItem?.childOrderId
        var regex = ""
        val message: String
        if (isParentOrder) {
            val pageMessage = DmUiHelper.getOrderPage()?.cancelParentOrderMessage
            val template: String = if (pageMessage == null || StringUtils.contentLength(pageMessage) == 0) {
                val appContext = SharedAppState.application
                if (appContext == null) "" else appContext.getString(2131952850)
            } else {
                pageMessage
            }
            message = template.replace("PARENTORDERID", orderId ?: "")
                .replace("CHILDORDERID", childOrderId ?: "")
        } else {
            val cancelOrder = DmUiHelper.getOrderPage()?.cancelOrder
            message = if (cancelOrder == null || StringUtils.contentLength(cancelOrder) == 0) {
                val appContext = SharedAppState.application
                if (appContext == null) "" else appContext.getString(2131952844)
            } else {
                cancelOrder
            }
        }
        val reason = DmUiHelper.getOrderCancelReason()
        // The flag is the config's isEnabled value, or the resource default when that is absent,
        // parsed with toBoolean. Only "true", in any letter case, turns the reason dialog on.
        if (UiUtils.stringOrDefault(2131952784, reason?.isEnabled).toBoolean()) {
            val context = this.context as Context?
            val cancelAction = CancelOrderAction(this, orderItem, cancelCallback)
            // A null this.context shows nothing in the reason path.
            if (context != null) {
                val shownDialog = PopupHelper.currentDialog
                // Only one such dialog at a time: while the recorded dialog is showing, the call
                // returns without doing anything.
                if (shownDialog == null || !shownDialog.isShowing) {
                    // The confirmation and selection state shared through PopupHelper is reset, so
                    // a previous dialog's choice does not carry over.
                    PopupHelper.isConfirmed = false
                    PopupHelper.selectedData = null
                    val builder = AlertDialog.Builder(context)
                    val inflated = LayoutInflater.from(context).inflate(2131558705, null, false)
                    // Binds the dialog views; a missing view ends in the exception below.
                    var missingId = 2131362059
                    val cancelButton: TextView? = ViewFinder.findChildViewById(inflated, 2131362059)
                    if (cancelButton != null) {
                        missingId = 2131362060
                        val submitButton: TextView? = ViewFinder.findChildViewById(inflated, 2131362060)
                        if (submitButton != null) {
                            missingId = 2131362426
                            val commentInput: EditText? = ViewFinder.findChildViewById(inflated, 2131362426)
                            if (commentInput != null) {
                                missingId = 2131363182
                                val reasonLayout: LinearLayout? = ViewFinder.findChildViewById(inflated, 2131363182)
                                if (reasonLayout != null) {
                                    missingId = 2131363742
                                    val reasonSpinner: Spinner? = ViewFinder.findChildViewById(inflated, 2131363742)
                                    if (reasonSpinner != null) {
                                        missingId = 2131365286
                                        val reasonTitle: TextView? = ViewFinder.findChildViewById(inflated, 2131365286)
                                        if (reasonTitle != null) {
                                            missingId = 2131365287
                                            val commentTitle: TextView? = ViewFinder.findChildViewById(inflated, 2131365287)
                                            if (commentTitle != null) {
                                                missingId = 2131365288
                                                val messageText: TextView? = ViewFinder.findChildViewById(inflated, 2131365288)
                                                if (messageText != null) {
                                                    val root = inflated as ConstraintLayout
                                                    val binding = CancelOrderDialogBinding(
                                                        root, cancelButton, submitButton, commentInput,
                                                        reasonLayout, reasonSpinner, reasonTitle, commentTitle,
                                                        messageText
                                                    )
                                                    builder.setView(root)
                                                    messageText.text = message
                                                    val hintReason = DmUiHelper.getOrderCancelReason()
                                                    val hint = UiUtils.stringOrDefault(2131952786, hintReason?.optionalHint)
                                                    val hintView: TextView = commentInput
                                                    hintView.hint = hint
                                                    val cancelReason = DmUiHelper.getOrderCancelReason()
                                                    cancelButton.text = UiUtils.stringOrDefault(2131952782, cancelReason?.cancelBtnText)
                                                    val submitReason = DmUiHelper.getOrderCancelReason()
                                                    submitButton.text = UiUtils.stringOrDefault(2131952787, submitReason?.submitBtnText)
                                                    val regexReason = DmUiHelper.getOrderCancelReason()
                                                    val androidRegex = regexReason?.androidRegex
                                                    if (androidRegex != null && StringUtils.contentLength(androidRegex) > 0) {
                                                        regex = androidRegex
                                                    }
                                                    // Comments are capped at 100 characters. When the
                                                    // config gives a non-empty androidRegex,
                                                    // RegexInputFilter runs ahead of the length filter;
                                                    // otherwise only the length cap applies.
                                                    val lengthFilter = InputFilter.LengthFilter(100)
                                                    hintView.filters = if (regex.length > 0) {
                                                        arrayOf<InputFilter>(RegexInputFilter(regex, 0), lengthFilter)
                                                    } else {
                                                        arrayOf<InputFilter>(lengthFilter)
                                                    }
                                                    val reasonsConfig = DmUiHelper.getOrderCancelReason()
                                                    val configured: Iterable<CancelReasons?>? = reasonsConfig?.cancelReasons
                                                    val type = `ExternalUtilsKT$getOrderCancelReasonsList$1`().type
                                                    val empty: Iterable<CancelReasons?> = emptyList()
                                                    // Reason source order: the config list, then JSON in
                                                    // an app string parsed with Gson, then an empty list
                                                    // when there is no application or parsing fails.
                                                    val cancelReasons: Iterable<CancelReasons?> = configured ?: try {
                                                        val appContext = SharedAppState.application
                                                        if (appContext != null) {
                                                            val json = appContext.getString(2131952852)
                                                            val parsed: List<CancelReasons?> = Gson().fromJson(json, type)
                                                            parsed
                                                        } else {
                                                            empty
                                                        }
                                                    } catch (e: Exception) {
                                                        empty
                                                    }
                                                    // Spinner rows follow cancelReasons one to one, with
                                                    // null entries kept as null text, so a selected
                                                    // position indexes the same reason in the list given
                                                    // to the selection listener.
                                                    val displayTexts = ArrayList<String?>()
                                                    for (item in cancelReasons) {
                                                        displayTexts.add(item?.displayText)
                                                    }
                                                    val adapter = DropDownAdapter(context, displayTexts.toList())
                                                    val spinner = binding.reasonSpinner as Spinner
                                                    spinner.adapter = adapter
                                                    spinner.onItemSelectedListener =
                                                        CancelReasonSelectedListener(0, binding, cancelReasons)
                                                    val watcher = CancelCommentWatcher(binding, 0)
                                                    (binding.commentInput as EditText).addTextChangedListener(watcher)
                                                    val dismissListener = CancelDialogDismissListener(cancelAction, 0)
                                                    (binding.dismissButton as TextView).setOnClickListener(dismissListener)
                                                    val submitListener = CancelDialogSubmitListener(orderItem, binding, cancelAction, 0)
                                                    (binding.confirmButton as TextView).setOnClickListener(submitListener)
                                                    // Back presses and outside touches do not close the
                                                    // dialog, so it is left through its own buttons.
                                                    builder.setCancelable(false)
                                                    val dialog = builder.create()
                                                    // The dialog is stored so the showing check above
                                                    // and the dialog property can reach it.
                                                    PopupHelper.currentDialog = dialog
                                                    dialog?.show()
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // missingId holds the id of the first view that was not found, so the
                    // exception names that view's resource.
                    val resourceName = inflated.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
        } else {
            // With the reason flag off, a plain two-button dialog runs CancelOrderAction on
            // confirm and shows the same message.
            val context = this.context as Context?
            val positiveText = context?.getString(2131953552)
            val otherContext = this.context as Context?
            UiUtils.showAlertDialog(
                context, message, positiveText, otherContext?.getString(2131952669),
                CancelOrderAction(this, orderItem, cancelCallback)
            )
        }
    }

    /**
     * A failed order request only hides loading; no message is shown here.
     */
    override fun onErrorCode(requestCode: Int) {
        val host = this.host as OrderActionListener?
        host?.hideLoading()
    }

    // The names the order screens and their callbacks use for this handler's members.
    val savingsListener: Any? get() = payload
    val modifyOrderSheet: Any? get() = extra
    val dialogHolder: Any? get() = auxiliary
    var onComplete: Any?
        get() = callback
        set(value) { callback = value }
    val isFromOrderList: Boolean get() = isMyOrder
    val fromOrderListing: Boolean get() = isMyOrder
    /** The order cancel dialog on screen, hidden once its request is answered. */
    val dialog: AlertDialog? get() = PopupHelper.currentDialog

    fun fetchOrderDetails(orderId: String?, isArchivalOrder: String, reload: Boolean) =
        loadOrderDetails(orderId, isArchivalOrder, reload)

    fun repayOrder(orderItem: OrderItemV3) = repay(orderItem)

    fun handleOrderItem(orderItem: OrderItemV3) = repay(orderItem)

    fun handleOrderId(orderId: String?) = reorder(orderId)

    fun cancelOrder(orderItem: OrderItemV3?, isParentOrder: Boolean, cancelCallback: CancelOrderCallback?) =
        showCancelOrderDialog(orderItem, isParentOrder, cancelCallback)

    fun openHelp(context: Context?, orderItem: OrderItemV3) = openHelpPage(context, orderItem)

    fun showCancelHelp(context: Context?, orderItem: OrderItemV3) = openHelpPage(context, orderItem)

    fun applyStatusColor(context: Context?, status: String?, view: TextView?) = applyStatusBadge(context, status, view)

    /**
     * Forwards unchanged to changeSlot, so shipment must be non-null here too.
     */
    fun trackShipment(orderId: String?, childOrderId: String?, shipment: ShipmentsItem?, deliveryType: String?, slotCallback: SlotChangeCallback?) =
        changeSlot(orderId, childOrderId, shipment, deliveryType, slotCallback)

    fun trackCancelOrder(uniqueId: String?, pageTitle: String?) = trackCancelOrderClick(uniqueId, pageTitle)

    /**
     * Forwards its three arguments unchanged to downloadInvoice.
     */
    fun submitFeedback(context: Context, orderId: String?, invoiceUrl: String) = downloadInvoice(context, orderId, invoiceUrl)

    /**
     * Downloads the order's invoice into the public Downloads folder through the system download
     * manager, with the configured notification texts and file name (#ORDER is the order id).
     */
    fun downloadInvoice(context: Context, orderId: String?, invoiceUrl: String) {
        (host as OrderActionListener?)?.onError()
        // A blank URL returns after host.onError has already run.
        if (invoiceUrl.isBlank()) return
        try {
            val page = DmUiHelper.getOrderPage()
            // For example, a configured name "Invoice_#ORDER.pdf" with order id 123 becomes
            // "Invoice_123.pdf"; a null id removes the marker.
            val fileName = UiUtils.stringOrDefault(R.string.invoice_download_file_name, page?.invoiceDownloadFileName).replace("#ORDER", orderId ?: "")
            // The notification shows while the download runs and remains after it completes.
            val request = DownloadManager.Request(Uri.parse(invoiceUrl))
                .setTitle(UiUtils.stringOrDefault(R.string.invoice_download_title, page?.invoiceDownloadNotificationTitle))
                .setDescription(UiUtils.stringOrDefault(R.string.invoice_download_message, page?.invoiceDownloadNotificationMessage))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
            // The toast reuses the notification title and appears only after enqueue succeeds. A
            // URL the download manager rejects, or any other failure, is recorded instead.
            UiUtils.showToast(UiUtils.stringOrDefault(R.string.invoice_download_title, page?.invoiceDownloadNotificationTitle), 0)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Static entry points for callers that hold a handler; they read its fields directly.
     */
    companion object {

        /** Cancels the order (the cancel dialog's confirmation). */
        @JvmStatic
        fun reorderOrder(handler: OrderActionHandler, orderId: String?, childOrderId: String?, cancelCallback: CancelOrderCallback?) =
            cancelOrder(handler, orderId, childOrderId, cancelCallback)

        /**
         * Shows loading and sends the cancel request for orderId; only orderId goes into the body.
         * cancelReason travels with the result handler, tagged 2, which is wrapped with the shared
         * callback under tag 18. The handler must be of the order form, because payload is cast to
         * OrderApiCallback.
         */
        @JvmStatic
        fun cancelOrder(
            handler: OrderActionHandler,
            orderId: String?,
            cancelReason: String?,
            cancelCallback: CancelOrderCallback?
        ) {
            val host = handler.host as OrderActionListener?
            host?.showLoading()
            val body = CancelReorderOrderBody()
            body.orderId = orderId
            val apiCallback = handler.payload as OrderApiCallback
            apiCallback.context = handler.context as Context?
            val resultHandler = CancelOrderResultHandler(handler, cancelCallback, cancelReason, orderId, 2)
            val wrapper = ApiCallbackWrapper(18, resultHandler, apiCallback)
            val requestCode = (OrderRequestCodes.cancelOrderCode.value as Number).toInt()
            ApiClient.enqueue(ApiClient.service(true).updateCancelReorderData(body), wrapper, requestCode)
        }

        /**
         * Shows an info dialog with no button texts or action. Its text comes from the order page
         * or the order detail page config, chosen by isMyOrder. It falls back to that page's app
         * string, then to empty text.
         */
        @JvmStatic
        fun showNoSlotsMessage(handler: OrderActionHandler) {
            val isMyOrder = handler.isMyOrder
            var message = ""
            if (isMyOrder) {
                val noSlotsMessage = DmUiHelper.getOrderPage()?.noSlotsMessage
                if (noSlotsMessage == null || StringUtils.contentLength(noSlotsMessage) == 0) {
                    val appContext = SharedAppState.application
                    if (appContext != null) {
                        message = appContext.getString(2131952866)
                    }
                } else {
                    message = noSlotsMessage
                }
            } else {
                val noSlotsMessage = DmUiHelper.getOrderDetailPage()?.noSlotsMessage
                if (noSlotsMessage == null || StringUtils.contentLength(noSlotsMessage) == 0) {
                    val appContext = SharedAppState.application
                    if (appContext != null) {
                        message = appContext.getString(2131952817)
                    }
                } else {
                    message = noSlotsMessage
                }
            }
            UiUtils.showAlertDialog(handler.context as Context?, message, null, null, null)
        }

        /**
         * Ignores the handler and returns UiUtils.formatText applied to text.
         */
        @JvmStatic
        fun formatMessage(handler: OrderActionHandler, text: String?): String {
            return UiUtils.formatText(text)
        }
    }
}
