/*
 * Routes several callback and helper roles through one class. An integer kind selects the role,
 * and target holds the object that role works on. The constructors store one of these: an LRU
 * bitmap cache, an unstable content provider client, a ContentInfo, an accessibility
 * CollectionInfo, or a screen object supplied by the caller. Every callback casts target to the
 * type its kind expects, so a target paired with the wrong kind throws ClassCastException.
 * onResponse turns a suggestions response into a visible list for kind 15. For other kinds it
 * filters action hub shipments against the holder's status lookup and then binds a pager, falls
 * back to delivered or reorder lists, or hides the widget.
 */
package app.delegate

import android.app.ActivityManager
import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import network.ApiCallback as ApiResponseCallback
import cart.callback.CartItemListener as CartUpdateListener
import app.cart.DorroMexFragment
import app.cart.SavedListFragment
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import address.session.DmUiHelper
import app.errors.AppUtils as DialogUtils
import callbacks.OrderHeaderAction as CallbackDispatcherHolder
import com.squareup.picasso.LruCache as BitmapLruCache
import app.banner.HeadersBuilder as ImageLoaderImpl
import `in`.dmart.activity.HomePagePLPV2
import `in`.dmart.addtocart.model.CartItems
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.actionhub.ActionHubResponse
import `in`.dmart.dataprovider.model.actionhub.ActionHubShipmentItem
import `in`.dmart.dataprovider.model.cancelitem.CancelItemResponse
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.RemoveItemsPage
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.ActiveOrderStatusLookupModel
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.LastOrderItem
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import `in`.dmart.dataprovider.model.suggestions.SuggestionsResponseModel
import `in`.dmart.doc.DynamicOrderConfirmationActivityKT
import `in`.dmart.dpdp.DynamicProductDetailActivity
import `in`.dmart.orders.v2.activity.RemoveItemsV2Activity
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.cart5.VariantCallback as CancelListener
import network.ApiResponse
import app.notification2.NotificationPermissionHelper
import app.notification2.SelectionListener as PermissionDialogListener
import app.actionhub.ActionHubAdapter
import app.fenvevio.widget.FenveVioWidgetView as ActionHubAdapterHolder
import orderwidget.ButtonClickRef
import app.text.StringUtils
import app.cart4.ProductListPresenter as PageLoader
import app.shoppinglist.ShoppingListDialog as SuggestionsHolder
import app.errors.AppUtils as ViewUtils
import app.callbacks2.CallbackFunction as CardClickRef

// One instance plays one of several callback roles; [kind] selects which one and [target] holds its object.
class TaggedDelegate : PermissionDialogListener, CancelListener, CartUpdateListener,
        ApiResponseCallback {
    /**
     * Fixed at construction. It picks the branch in onError, onCartItemChanged, onResponse and
     * toString, and only the kind 16 branch of toString reads it for ContentInfo.
     */
    val kind: Int
    /**
     * Typed as Any so one class can carry every role. Each method casts it to the one type it
     * needs, so the caller must pair it with a matching kind.
     */
    var target: Any? = null

    /**
     * General constructor. The caller must pass a target whose type matches what the methods for
     * that kind will cast it to.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // Memory cache sized to a seventh of the app's memory class.
    constructor(context: Context) {
        kind = 1
        // Looks up the activity service by its string name and casts the result to
        // ActivityManager.
        val activityManager = context.getSystemService("activity") as ActivityManager
        // Uses largeMemoryClass when bit 0x100000 of applicationInfo.flags is set, and the normal
        // memoryClass otherwise; both values are in megabytes.
        val memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) {
            activityManager.largeMemoryClass
        }
        else {
            activityManager.memoryClass
        }
        // The megabytes are converted to bytes in Long so the product cannot overflow Int for
        // large memory classes. For example, 256 MB gives 256 * 1048576 / 7 = 38347922 bytes as
        // the cache limit.
        val maxSize = (memoryClass * 1048576L / 7L).toInt()
        target = BitmapLruCache(maxSize)
    }

    /**
     * Leaves target null. Because target is a var it can be assigned later, before any method that
     * casts it runs.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(context: Context, uri: Uri) {
        kind = 12
        // The client may be null when no provider matches the uri; queryFonts then returns null. A
        // non-null client must later be released through close.
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(info: ContentInfo) {
        kind = 16
        // Stored as kind 16, which getContentInfo and toString depend on.
        target = info
    }

    companion object {
        @JvmStatic
        fun collectionInfoOf(
          rowCount: Int,
          columnCount: Int,
          selectionMode: Int,
        ): TaggedDelegate {
            // Builds a non-hierarchical CollectionInfo from the given row, column and
            // selection-mode values and wraps it as kind 21.
            val collectionInfo = AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount,
                    false, selectionMode)
            return TaggedDelegate(collectionInfo, 21)
        }
    }

    override fun onCartUpdated() {}

    private fun noOp() {}

    private fun ignore() {}

    private fun idle() {}

    /**
     * Expects target to be a RemoveItemsV2Activity. A null response or any status other than
     * "success" takes the failure branch.
     */
    fun onSuccessResponse(response: CancelItemResponse?) {
        val activity = target as RemoveItemsV2Activity
        if (response?.status == "success") {
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(activity, null, null,
                    "REMOVE_ITEMS_SUCCESS", null, 118)
            val removeItemsPage: RemoveItemsPage? = DmUiHelper.getRemoveItemsPage()
            var string: String? = removeItemsPage?.successAlertMessage
            // An absent or zero-length configured alert message falls back to a string resource.
            if (string == null || StringUtils.textLength(string) == 0) {
                val appContext = com.bumptech.glide.SharedAppState.application
                // With no application context available, the dialog shows an empty message.
                string = if (appContext == null) "" else appContext.getString(2131953164)
            }
            // The dialog's callback is a TaggedWrapper of kind 5 around the same activity.
            DialogUtils.showDialog(activity, string, null, null, TaggedWrapper(activity, 5))
        } else {
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(activity, null, null,
                    "REMOVE_ITEMS_FAILURE", null, 118)
            val instance = FirebaseCrashlytics.getInstance()
            val stringBuilder = StringBuilder("orderId: ")
            val orderItem: OrderItemV3? = activity.orderItem
            // A missing order item logs "orderId: null" rather than failing.
            instance.log(stringBuilder.append(orderItem?.orderId).toString())
            if (response != null) {
                // The whole response is serialized with Gson, so failed statuses reach Crashlytics
                // together with their payload.
                FirebaseCrashlytics.getInstance().log("response: " + Gson().toJson(response))
            }
            FirebaseCrashlytics.getInstance().recordException(Exception("remove_items_failure"))
        }
    }

    /**
     * Returns false for every event, action and payload, so nothing is consumed here.
     */
    fun onBundleEvent(
      event: Int,
      action: Int,
      payload: Bundle?,
    ): Boolean {
        return false
    }

    override fun onError(err: ErrorBody?, errStr: Int) {
        // Kind 15 only clears the suggestion list; the adapter is not notified in this branch.
        // Every other kind hides the widget parent when the binding and layout exist.
        when (this.kind) {
            15 -> {
                (target as SuggestionsHolder).items.clear()
            }
            else -> {
                val binding = (target as ActionHubAdapterHolder).binding
                if (binding != null) {
                    val layout = binding.llFenveVioWidgetParent as RelativeLayout?
                    if (layout != null) {
                        ViewUtils.hideView(layout)
                    }
                }
            }
        }
    }

    /**
     * Expects a HomePagePLPV2 target and redraws its product list adapter when one is set.
     */
    override fun onCancel() {
        (target as HomePagePLPV2).plpAdapter?.notifyDataSetChanged()
    }

    /**
     * For kind 12. A null target does nothing; any non-null target that is not a
     * ContentProviderClient throws on the cast.
     */
    fun close() {
        (target as ContentProviderClient?)?.release()
    }

    override fun onSkuPicked(quantity: Int, item: ProductSKU?) {}

    /**
     * Updates the cart badge, then refreshes a fragment chosen by kind. Kind 7 is
     * DorroMexFragment, kind 8 is SavedListFragment, and every other kind delegates to PageLoader.
     */
    override fun onCartItemChanged(items: CartItems?, cartCount: Int, cartTotal: Int) {
        when (this.kind) {
            7 -> {
                val fragment = target as DorroMexFragment
                fragment.activity?.updateCartCount(cartCount)
                // With past orders the fragment reloads its lists; otherwise it falls back to its
                // refresher, if it has one.
                if (fragment.hasPastOrders) {
                    fragment.refreshLists()
                }
                else {
                    fragment.refresher?.refresh()
                }
            }
            8 -> {
                val fragment = target as SavedListFragment
                fragment.activity?.updateCartCount(cartCount)
                // A non-empty saved list is reloaded. An empty one is refreshed with the new cart
                // total instead.
                if (!fragment.items.isEmpty()) {
                    fragment.reloadSavedItems()
                }
                else {
                    fragment.refreshItem(cartTotal)
                }
            }
            else -> {
                PageLoader.handleCartUpdate(target as PageLoader, cartCount, cartTotal)
            }
        }
    }

    /**
     * Kind 15 treats the body as SuggestionsResponseModel, and every other kind treats it as
     * ActionHubResponse. A body of a different type throws on the cast.
     */
    override fun onResponse(response: ApiResponse?, page: Int) {
        when (this.kind) {
            15 -> {
                val resultObj = response?.body as SuggestionsResponseModel?
                if (resultObj != null) {
                    val holder = target as SuggestionsHolder
                    val list = holder.items
                    list.clear()
                    val suggestions = resultObj.suggestions
                    // Only a non-null, empty suggestion list takes the early branch, which
                    // refreshes the adapter without showing the card. A null suggestions field
                    // goes to the else branch, adds nothing, and still notifies the adapter and
                    // shows the card.
                    if (suggestions != null && suggestions.size == 0) {
                        holder.refreshAdapter()
                    }
                    else {
                        val itr = resultObj.suggestions
                        if (itr != null) {
                            for (item in itr) {
                                // Null items and null terms are skipped, so the list holds only
                                // real terms.
                                item?.term?.let { list.add(it) }
                            }
                        }
                        holder.mAdapter.notifyDataSetChanged()
                        android.support.v4.media.session.AppViewHelpers.setVisible(holder.binding.cardSuggestions as CardView)
                    }
                }
            }
            else -> {
                var shipmentItems: ArrayList<ActionHubShipmentItem>? = null
                val actionHubResponse = response?.body as ActionHubResponse?
                val activeOrderList = actionHubResponse?.activeOrderList
                val holder = target as ActionHubAdapterHolder
                val verifiedItems: ArrayList<ActionHubShipmentItem> = ArrayList()
                var shipmentCount = 0
                // Only the first active order's shipments are checked. A missing or empty order
                // list leaves verifiedItems empty.
                val itr1 = actionHubResponse?.activeOrderList?.getOrNull(0)?.shipments
                if (itr1 != null) {
                    for (item in itr1) {
                        val shipmentStatus = item.shipmentStatus
                        val itr2 = holder.lastOrderData?.activeOrder?.activeOrderStatusLookup
                        // Keep only shipments whose status is listed by a lookup entry.
                        var orderStatus: ActiveOrderStatusLookupModel? = null
                        if (itr2 != null) {
                            try {
                                for (element in itr2) {
                                    val orderStatusString = element.orderStatus
                                    // Status strings are matched exactly after splitting on
                                    // commas. For example, "PACKED,SHIPPED" matches shipment
                                    // status "SHIPPED", but "PACKED, SHIPPED" yields " SHIPPED"
                                    // and does not.
                                    if (orderStatusString != null &&
                                            orderStatusString.split(",").contains(shipmentStatus)) {
                                        orderStatus = element
                                        break
                                    }
                                }
                            }
                            catch (e: Exception) {
                                // Any failure while scanning the lookup counts as no match, so
                                // that shipment is dropped.
                                orderStatus = null
                            }
                        }
                        if (orderStatus != null) {
                            verifiedItems.add(item)
                        }
                    }
                }
                if (actionHubResponse != null) {
                    val activeOrders = actionHubResponse.activeOrderList
                    if (activeOrders != null) {
                        val firstOrder = activeOrders.getOrNull(0)
                        if (firstOrder != null) {
                            // Replaces the first order's shipments with the filtered list.
                            // activeOrderList refers to the same list, so activeOrder below and
                            // the count on the next check see only the verified shipments.
                            firstOrder.shipments = verifiedItems
                        }
                    }
                }
                val activeOrder = activeOrderList?.getOrNull(0)
                val binding = holder.binding
                if (binding != null) {
                    val parentLayout = binding.llFenveVioWidgetParent as RelativeLayout?
                    if (parentLayout != null) {
                        // Shows the widget before content is chosen; later branches may hide it
                        // again.
                        ViewUtils.showView(parentLayout)
                    }
                }
                val itemCount = activeOrder?.shipments?.size ?: 0
                // Verified shipments get the pager view. Without any, the code tries delivered
                // orders, then reorders, and hides the widget if both are empty.
                if (itemCount > 0) {
                    val activeOrderStatusLookup = holder.lastOrderData?.activeOrder?.activeOrderStatusLookup
                    val binding1 = holder.binding
                    if (binding1 != null) {
                        val context = (binding1.rlRoot as RelativeLayout).context
                        // A null context skips binding and hides the widget parent below.
                        if (context != null && activeOrder?.shipments?.size != 0) {
                            val innerHeader = holder.lastOrderData?.activeOrder?.innerHeader
                            com.bumptech.glide.SharedAppState.bindInnerHeader(binding1, innerHeader, CallbackDispatcherHolder(context, 2))
                            // The button and card click handlers are bound method references on
                            // the holder, so clicks in the adapter call back into the widget.
                            val adapter = ActionHubAdapter(
                                activeOrder,
                                activeOrder?.shipments,
                                activeOrderStatusLookup,
                                ButtonClickRef(3, holder, ActionHubAdapterHolder::class.java, "onButtonClickListener", "onButtonClickListener(Lin/dmart/dataprovider/model/homepage_nordetra/ordervariantwidget/ButtonsUIModel;Lin/dmart/dataprovider/model/actionhub/ActionHubOrderItem;Lin/dmart/dataprovider/model/homepage_nordetra/ordervariantwidget/LastOrderItem;)V", 0, 0),
                                CardClickRef(1, holder, ActionHubAdapterHolder::class.java, "onCardClickListener", "onCardClickListener(Lin/dmart/dataprovider/model/actionhub/ActionHubOrderItem;)V", 0, 10)
                            )
                            val recyclerview = binding1.rvShipments as RecyclerView
                            recyclerview.setAdapter(adapter)
                            recyclerview.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
                            // SnapHelper.attachToRecyclerView throws IllegalStateException if an
                            // OnFlingListener is already set. Clearing it first lets this run
                            // again on the same RecyclerView across responses.
                            if (recyclerview.getOnFlingListener() != null) {
                                recyclerview.setOnFlingListener(null)
                            }
                            PagerSnapHelper().attachToRecyclerView(recyclerview)
                            val imageLoader = ImageLoaderImpl()
                            val indicatorData = holder.lastOrderData?.activeOrder?.indicator
                            if (activeOrder != null) {
                                try {
                                    val shipmentsList = activeOrder.shipments
                                    if (shipmentsList != null) {
                                        shipmentCount = shipmentsList.size
                                    }
                                }
                                catch (e: Exception) {
                                    // A failure while reading the shipments list ends binding
                                    // before the indicator is handled.
                                    return
                                }
                            }
                            val shipmentLayout = binding1.llPageIndicator as LinearLayout
                            try {
                                // The indicator shows only when there are two or more shipments
                                // and showPageIndicator is the exact string "true". With one
                                // shipment it is hidden.
                                if (shipmentCount > 1 && indicatorData?.showPageIndicator == "true") {
                                    ViewUtils.showView(shipmentLayout)
                                    if (activeOrder != null) {
                                        shipmentItems = activeOrder.shipments
                                    }
                                    com.bumptech.glide.SharedAppState.bindShipmentIndicators(binding1, shipmentItems, imageLoader, indicatorData)
                                    return
                                }
                                ViewUtils.hideView(shipmentLayout)
                                return
                            }
                            catch (e: Exception) {
                            }
                            return
                        }
                        val popUpLayout = binding1.llFenveVioWidgetParent as RelativeLayout
                        ViewUtils.hideView(popUpLayout)
                    }
                }
                else {
                    // Delivered orders take precedence over the reorder list when both are
                    // present.
                    val deliveredCount = actionHubResponse?.deliveredOrderList?.size ?: 0
                    if (deliveredCount > 0) {
                        var deliveredOrderModel: LastOrderItem? = null
                        val itr3 = holder.lastOrderData?.lastOrder?.orderList
                        if (itr3 != null) {
                            for (item in itr3) {
                                // Picks the first config entry of type "deliveredOrderList". If
                                // none exists, null is passed as the model.
                                if ((item as LastOrderItem).type == "deliveredOrderList") {
                                    deliveredOrderModel = item
                                    break
                                }
                            }
                        }
                        // A missing delivered list is replaced by an empty one, although this
                        // branch runs only when the count is above zero.
                        val ids2 = actionHubResponse?.deliveredOrderList ?: ArrayList()
                        ActionHubAdapterHolder.addLastOrderList(holder, ids2, deliveredOrderModel)
                    }
                    else {
                        val reorderCount = actionHubResponse?.reOrderList?.size ?: 0
                        if (reorderCount > 0) {
                            var reOrdermodel: LastOrderItem? = null
                            val itr4 = holder.lastOrderData?.lastOrder?.orderList
                            if (itr4 != null) {
                                for (item in itr4) {
                                    // Same lookup as above, for entries of type "reOrderList".
                                    if ((item as LastOrderItem).type == "reOrderList") {
                                        reOrdermodel = item
                                        break
                                    }
                                }
                            }
                            val ids3 = actionHubResponse?.reOrderList ?: ArrayList()
                            ActionHubAdapterHolder.addLastOrderList(holder, ids3, reOrdermodel)
                        }
                        else {
                            // With no active, delivered or reorder items, the whole widget is
                            // hidden.
                            val binding3 = holder.binding
                            if (binding3 != null) {
                                val parentLayout = binding3.llFenveVioWidgetParent as RelativeLayout?
                                if (parentLayout != null) {
                                    ViewUtils.hideView(parentLayout)
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Handles the deny choice in the permission dialog. It logs the event with the screen title,
     * then continues navigation using the activity's pending order reference.
     */
    override fun onSelect() {
        val bundle = Bundle()
        val activity = target as DynamicOrderConfirmationActivityKT
        bundle.putString("pageTitle", activity.screenTitle)
        bundle.putString("comingFrom", "Custom_Dialog_Deny_Click")
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(target as DynamicOrderConfirmationActivityKT, null,
                null, "Notification_Permission_Deny", bundle, 102)
        activity.handleNavigationAction(activity.pendingOrderRef)
    }

    /**
     * For kind 12. It returns null when there is no client or when the provider throws
     * RemoteException; other exceptions propagate to the caller.
     */
    fun queryFonts(uri: Uri, projection: Array<String?>?, selection: Array<String?>?): Cursor? {
        val client = target as ContentProviderClient? ?: return null
        return try {
            // The selection is fixed to "query = ?", so selection must supply the one bound
            // argument.
            client.query(uri, projection, "query = ?", selection, null, null)
        }
        catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    fun getContentInfo(): ContentInfo {
        // Valid only for kind 16; any other target throws ClassCastException.
        return target as ContentInfo
    }

    /**
     * Handles the allow choice. It logs the event, clears the helper's shared permissionRequested
     * flag, then requests notification permission with the activity's launcher and true as the
     * last argument.
     */
    override fun onDismiss() {
        val bundle = Bundle()
        val activity = target as DynamicOrderConfirmationActivityKT
        bundle.putString("pageTitle", activity.screenTitle)
        bundle.putString("comingFrom", "Custom_Dialog_Allow_Click")
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(target as DynamicOrderConfirmationActivityKT, null,
                null, "Notification_Permission_Allow", bundle, 102)
        NotificationPermissionHelper.permissionRequested = false
        NotificationPermissionHelper.requestNotificationPermission(activity,
                activity.permissionRequest, true)
    }

    override fun toString(): String = when (this.kind) {
        // Kind 16 wraps the ContentInfo's own string form; every other kind uses the default
        // Object string.
        16 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
        else -> super.toString()
    }

}

/** The cart badge of the fragment's screen (a BaseActivity) shows the new count. */
private fun androidx.fragment.app.FragmentActivity.updateCartCount(count: Int) {
    (this as? app.base.BaseActivity)?.updateCartCount(count)
}
