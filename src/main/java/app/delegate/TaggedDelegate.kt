package app.delegate

import Ra.s_2
import accessibility.NodeInfo
import accessibility.NodeProviderApi19
import accessibility.NodeProviderApi26
import accessibility.ViewCommand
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
import audio.AudioEventDispatcher
import audio.AudioSinkCallback
import audiorender.AudioAttributesApi29
import audiorender.AudioAttributesApi32
import audiorender.AudioAttributesSpec
import audiorender.AudioRenderer
import audiorender.AudioSinkRunnable
import cart.CartUpdateListener
import app.cart.LastOrderFragment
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
import display.DisplayListener
import extractor.ExtractorInput
import fetch.NetworkFetcherSource
import flowsource.UpstreamFlow
import headers.CallbackDispatcherHolder
import id3.Id3DecoderOptions
import imagecache.BitmapLruCache
import indicator.ImageLoaderImpl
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
import listing.CancelListener
import logging.CacheLog
import media.FlagSetBuilder
import media.MediaLog
import media.MediaUtil
import media.ParsableBytes
import metadata.Id3Decoder
import network.ApiResponse
import app.notification2.NotificationPermissionHelper
import notification.PermissionDialogListener
import app.actionhub.ActionHubAdapter
import orderwidget.ActionHubAdapterHolder
import orderwidget.ButtonClickRef
import outline.Outlines
import app.text.StringUtils
import pages.PageLoader
import productdetail.DetailAction
import productdetail.DetailActionListener
import provider.FontQueryWrapper
import search.SuggestionsHolder
import video.DisplayHelper
import app.errors.AppUtils as ViewUtils
import viewsupport.ContentInfoWrapper
import viewsupport.ViewCompat
import widgetrefs.CardClickRef

// One instance plays one of several callback roles; [kind] selects which one and [target] holds its object.
class TaggedDelegate : PermissionDialogListener, DetailActionListener, CancelListener, CartUpdateListener,
        AudioSinkCallback, FontQueryWrapper, ApiResponseCallback, ContentInfoWrapper, ViewCommand,
        Flow<Any?>, DisplayHelper {
    val kind: Int
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 0 holds the cache that loadLottieComposition writes into.
     */
    constructor(cache: CacheDelegate, fetcher: NetworkFetcherSource) {
        kind = 0
        target = cache
    }

    // Memory cache sized to a seventh of the app's memory class.
    constructor(context: Context) {
        kind = 1
        val activityManager = context.getSystemService("activity") as ActivityManager
        // When this application flag bit is set, largeMemoryClass is used in place of memoryClass.
        val memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) {
            activityManager.largeMemoryClass
        }
        else {
            activityManager.memoryClass
        }
        // The multiply is done in Long so memory classes of 2048 and up cannot overflow Int; a
        // class of 192 gives 192 * 1048576 / 7 = 28760941 bytes.
        val maxSize = (memoryClass * 1048576L / 7L).toInt()
        target = BitmapLruCache(maxSize)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds other than 13, 22 and 25 leave target null until it is set.
        when (kind) {
            13 -> target = FlagSetBuilder(0)
            22 -> {
                // API 26 and up gets NodeProviderApi26, earlier versions NodeProviderApi19.
                if (Build.VERSION.SDK_INT >= 26) {
                    target = NodeProviderApi26(this)
                }
                else {
                    target = NodeProviderApi19(this)
                }
            }
            25 -> target = ParsableBytes(10)
            else -> {
            }
        }
    }

    constructor(spec: AudioAttributesSpec) {
        kind = 18
        val builder = AudioAttributes.Builder().setContentType(spec.contentType).setFlags(spec.flags)
                .setUsage(spec.usage)
        val sdkInt = MediaUtil.sdkInt
        // Capture policy is applied only from API 29 and spatialization only from API 32; on older
        // versions those spec fields are dropped.
        if (sdkInt >= 29) {
            AudioAttributesApi29.setAllowedCapturePolicy(builder, spec.allowedCapturePolicy)
        }
        if (sdkInt >= 32) {
            AudioAttributesApi32.setSpatializationBehavior(builder, spec.spatializationBehavior)
        }
        target = builder.build()
    }

    constructor(context: Context, uri: Uri) {
        kind = 12
        // An unstable client may be null; close and queryFonts both tolerate that.
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(info: ContentInfo) {
        kind = 16
        target = info
    }

    companion object {
        @JvmStatic
        fun failIfNotEmpty(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw Outlines.iteratorError(iterator)
            }
        }

        @JvmStatic
        fun collectionInfoOf(
          rowCount: Int,
          columnCount: Int,
          selectionMode: Int,
        ): TaggedDelegate {
            val collectionInfo = AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount,
                    false, selectionMode)
            // Kind 21 wraps a hierarchical-false collection info.
            return TaggedDelegate(collectionInfo, 21)
        }
    }

    private fun doNothing() {}

    private fun noOp() {}

    private fun ignore() {}

    private fun idle() {}

    fun onSuccessResponse(response: CancelItemResponse?) {
        val activity = target as RemoveItemsV2Activity
        // Only the exact status "success" counts; a null response or any other status takes the
        // failure path.
        if (response?.status == "success") {
            com.google.android.play.core.appupdate.b_2.y(activity, null, null,
                    "REMOVE_ITEMS_SUCCESS", null, 118)
            val removeItemsPage: RemoveItemsPage? = DmUiHelper.getRemoveItemsPage()
            var string: String? = removeItemsPage?.successAlertMessage
            // A null or empty server message falls back to a string resource, and to an empty
            // string when no application context is set.
            if (string == null || StringUtils.textLength(string) == 0) {
                val appContext = com.bumptech.glide.d_2.g_3
                string = if (appContext == null) "" else appContext.getString(2131953164)
            }
            DialogUtils.showDialog(activity, string, null, null, CacheDelegate(activity, 5))
        } else {
            com.google.android.play.core.appupdate.b_2.y(activity, null, null,
                    "REMOVE_ITEMS_FAILURE", null, 118)
            val instance = FirebaseCrashlytics.getInstance()
            val stringBuilder = StringBuilder("orderId: ")
            val orderItem: OrderItemV3? = activity.orderItem
            instance.log(stringBuilder.append(orderItem?.orderId).toString())
            if (response != null) {
                // The response body is logged only when present; the order id is logged either
                // way, as "null" when unknown.
                FirebaseCrashlytics.getInstance().log("response: " + Gson().toJson(response))
            }
            FirebaseCrashlytics.getInstance().recordException(Exception("remove_items_failure"))
        }
    }

    // Peeks consecutive ID3 tags at the start of the input and decodes only the first one.
    fun readId3Metadata(
      input: ExtractorInput,
      id3FramePredicate: Id3DecoderOptions?,
    ): Metadata? {
        // Needs the kind-25 instance, whose 10-byte scratch buffer matches the ID3 header length.
        val scratch = target as ParsableBytes
        var metadata: Metadata? = null
        var peekedId3Bytes = 0
        while (true) {
            try {
                input.peekFully(scratch.data, 0, 10, false)
            }
            catch (e: EOFException) {
                break
            }
            scratch.setPosition(0)
            // The first three header bytes must match the ID3 marker; anything else ends the scan,
            // so a file with no leading tag returns null and skips nothing.
            if (scratch.readUnsignedInt24() != 4801587) {
                break
            }
            scratch.skipBytes(3)
            // The 10-byte header is 3 marker bytes, 2 version bytes and 1 flags byte, then a
            // 4-byte synchsafe size counting the frames only, so the header is added back: a size
            // of 1000 gives a tag of 1010 bytes.
            val framesLength = scratch.readSynchSafeInt()
            val tagLength = framesLength + 10
            // Only the first tag is decoded; its header bytes are reused from the scratch buffer
            // and the frames are peeked in after them.
            if (metadata == null) {
                val id3Data = ByteArray(tagLength)
                System.arraycopy(scratch.data, 0, id3Data, 0, 10)
                input.peekFully(id3Data, 10, framesLength, false)
                metadata = Id3Decoder(id3FramePredicate).decode(tagLength, id3Data)
            }
            else {
                input.skipFully(framesLength, false)
            }
            peekedId3Bytes += tagLength
        }
        // Peeking is rewound and the input is then advanced past every tag seen, so the caller
        // resumes right after the last ID3 tag.
        input.peekPosition = 0
        input.skipFully(peekedId3Bytes, false)
        return metadata
    }

    fun onBundleEvent(
      event: Int,
      action: Int,
      payload: Bundle?,
    ): Boolean {
        return false
    }

    override fun onError(err: ErrorBody?, errStr: Int) {
        // Kind 15 holds a SuggestionsHolder; every other kind is assumed to hold an
        // ActionHubAdapterHolder.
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

    override val clip: ClipData
        get() = (target as ContentInfo).clip

    override fun onCancel() {
        (target as HomePagePLPV2).plpAdapter?.notifyDataSetChanged()
    }

    override fun canSwipeDismiss(rootView: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(rootView)) {
            val isRtl = rootView.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val direction: Int = behavior.swipeDirection
            // The view is pushed a full width off screen in the swipe direction, flipped under
            // RTL: a 300-pixel view swiped start-to-end in RTL moves by -300.
            val offsetEdge = direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl ||
                    direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl
            val offset = if (offsetEdge) -rootView.width else rootView.width
            ViewCompat.offsetLeftAndRight(rootView, offset)
            rootView.alpha = 0.0f
            // Dismissal is reported only after the view is moved and made transparent.
            behavior.listener?.onDismiss(rootView)
            return true
        }
        return false
    }

    override fun close() {
        (target as ContentProviderClient?)?.release()
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        (target as UpstreamFlow).collect(s_2(collector, 1))
    }

    override fun onSkuPicked(quantity: Int, item: ProductSKU?) {}

    override fun onCartUpdated(items: CartItems?, cartCount: Int, cartTotal: Int) {
        // Kinds 6, 7 and 8 hold the three cart fragments; any other kind must hold a PageLoader.
        when (this.kind) {
            6 -> {
                val fragment = target as LastOrderFragment
                fragment.activity?.updateCartCount(cartCount)
                if (!fragment.items.isEmpty()) {
                    fragment.reloadItems()
                }
                else {
                    fragment.refreshItemAt(cartTotal)
                }
            }
            7 -> {
                val fragment = target as DorroMexFragment
                fragment.activity?.updateCartCount(cartCount)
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

    override fun applyDisplay(display: DisplayListener) {
        display.onDefaultDisplayChanged((target as WindowManager).defaultDisplay)
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    override fun onResponse(response: ApiResponse?, page: Int) {
        when (this.kind) {
            15 -> {
                val resultObj = response?.body as SuggestionsResponseModel?
                if (resultObj != null) {
                    val holder = target as SuggestionsHolder
                    val list = holder.items
                    list.clear()
                    val suggestions = resultObj.suggestions
                    // Only an empty list refreshes the adapter; a null list falls through, leaving
                    // the list cleared and the card shown.
                    if (suggestions != null && suggestions.size == 0) {
                        holder.refreshAdapter()
                    }
                    else {
                        val itr = resultObj.suggestions
                        if (itr != null) {
                            for (item in itr) {
                                list.add(item?.term)
                            }
                        }
                        holder.mAdapter.notifyDataSetChanged()
                        android.support.v4.media.session.f_2.U(holder.binding.cardSuggestions as CardView)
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
                                    // Lookup statuses are split on commas without trimming, so an
                                    // entry written as "A, B" matches "A" but never "B".
                                    if (orderStatusString != null &&
                                            orderStatusString.split(",").contains(shipmentStatus)) {
                                        orderStatus = element
                                        break
                                    }
                                }
                            }
                            catch (e: Exception) {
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
                            // Only the first active order is filtered, and its shipments are
                            // replaced in the response itself, so activeOrder below sees the
                            // filtered list.
                            firstOrder.shipments = verifiedItems
                        }
                    }
                }
                val activeOrder = activeOrderList?.getOrNull(0)
                val binding = holder.binding
                if (binding != null) {
                    val parentLayout = binding.llFenveVioWidgetParent as RelativeLayout?
                    if (parentLayout != null) {
                        ViewUtils.showView(parentLayout)
                    }
                }
                // Fallback order: filtered active shipments first, then delivered orders, then
                // reorders; with none of these the widget is hidden again.
                val itemCount = activeOrder?.shipments?.size ?: 0
                if (itemCount > 0) {
                    val activeOrderStatusLookup = holder.lastOrderData?.activeOrder?.activeOrderStatusLookup
                    val binding1 = holder.binding
                    if (binding1 != null) {
                        val context = (binding1.rlRoot as RelativeLayout).context
                        if (context != null && activeOrder?.shipments?.size != 0) {
                            val innerHeader = holder.lastOrderData?.activeOrder?.innerHeader
                            com.bumptech.glide.d_2.bindInnerHeader(binding1, innerHeader, CallbackDispatcherHolder(context, 2))
                            val adapter = ActionHubAdapter(
                                activeOrder,
                                activeOrder?.shipments,
                                activeOrderStatusLookup,
                                ButtonClickRef(3, holder, ActionHubAdapterHolder::class.java, "onButtonClickListener", "onButtonClickListener(Lin/dmart/dataprovider/model/homepage_nordetra/ordervariantwidget/ButtonsUIModel;Lin/dmart/dataprovider/model/actionhub/ActionHubOrderItem;Lin/dmart/dataprovider/model/homepage_nordetra/ordervariantwidget/LastOrderItem;)V", 0, 0),
                                CardClickRef(1, holder, ActionHubAdapterHolder::class.java, "onCardClickListener", "onCardClickListener(Lin/dmart/dataprovider/model/actionhub/ActionHubOrderItem;)V", 0, 10)
                            )
                            val recyclerview = binding1.rvShipments as RecyclerView
                            recyclerview.setAdapter(adapter)
                            recyclerview.setLayoutManager(LinearLayoutManager(RecyclerView.HORIZONTAL, false))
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
                                    return
                                }
                            }
                            val shipmentLayout = binding1.llPageIndicator as LinearLayout
                            try {
                                // The page indicator appears only for more than one shipment and
                                // when showPageIndicator is exactly the string "true".
                                if (shipmentCount > 1 && indicatorData?.showPageIndicator == "true") {
                                    ViewUtils.showView(shipmentLayout)
                                    if (activeOrder != null) {
                                        shipmentItems = activeOrder.shipments
                                    }
                                    com.bumptech.glide.d_2.bindShipmentIndicators(binding1, shipmentItems, imageLoader, indicatorData)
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
                    // Delivered orders are shown with the first lookup entry typed
                    // "deliveredOrderList", or with null when none matches.
                    val deliveredCount = actionHubResponse?.deliveredOrderList?.size ?: 0
                    if (deliveredCount > 0) {
                        var deliveredOrderModel: LastOrderItem? = null
                        val itr3 = holder.lastOrderData?.lastOrder?.orderList
                        if (itr3 != null) {
                            for (item in itr3) {
                                if ((item as LastOrderItem).type == "deliveredOrderList") {
                                    deliveredOrderModel = item
                                    break
                                }
                            }
                        }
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

    override fun getFlags2(): Int {
        return (target as ContentInfo).flags
    }

    override fun finishActivity(action: DetailAction?) {
        (target as DynamicProductDetailActivity).finish()
    }

    override fun onSelect() {
        val bundle = Bundle()
        val activity = target as DynamicOrderConfirmationActivityKT
        bundle.putString("pageTitle", activity.screenTitle)
        bundle.putString("comingFrom", "Custom_Dialog_Deny_Click")
        com.google.android.play.core.appupdate.b_2.y(target as DynamicOrderConfirmationActivityKT, null,
                null, "Notification_Permission_Deny", bundle, 102)
        activity.handleNavigationAction(activity.pendingOrderRef)
    }

    override fun queryFonts(uri: Uri, projection: Array<String?>?, selection: Array<String?>?): Cursor? {
        val client = target as ContentProviderClient? ?: return null
        return try {
            // The font selection is always sent as the single "query = ?" clause with the given
            // arguments.
            client.query(uri, projection, "query = ?", selection, null, null)
        }
        catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    override fun getContentInfo(): ContentInfo {
        return target as ContentInfo
    }

    fun setEnabled(context: Int, isAlarmMuted: Boolean) {
        val builder = target as FlagSetBuilder
        // A false flag leaves the builder unchanged; it never removes a value.
        if (isAlarmMuted) {
            builder.add(context)
        }
    }

    fun getCachedEntry(cacheKey: Int): NodeInfo? {
        return null
    }

    fun getCachedEntryAt(index: Int): NodeInfo? {
        return null
    }

    // Parses a downloaded animation by content type or URL suffix, caching the file when a cache key is given.
    @Throws(IOException::class)
    fun loadLottieComposition(
      context: Context?,
      content: String,
      fileInputStream: InputStream,
      contentType: String?,
      cacheKey: String?,
    ): LottieResult<LottieComposition> {
        var contentType: String? = contentType
        // A missing content type is treated as plain JSON.
        contentType = contentType ?: "application/json"
        val cache = target as CacheDelegate
        val result: LottieResult<LottieComposition>
        // The query string is cut off before the suffix test, so "anim.lottie?v=2" counts as a
        // zipped animation whatever the content type.
        val isZippedLottie = contentType.contains("application/zip") ||
                contentType.contains("application/x-zip") ||
                contentType.contains("application/x-zip-compressed") ||
                content.split("\\?".toRegex(), 0).toTypedArray()[0].endsWith(".lottie")

        val type: CacheFileType
        if (isZippedLottie) {
            CacheLog.debug()
            type = CacheFileType.ZIP
            // With a cache key the stream is first written to a temporary cache file and parsed
            // from that file; without one it is parsed straight from the stream and no cache key
            // reaches the factory.
            if (cacheKey != null) {
                val cacheFile = cache.writeCacheFile(content, fileInputStream, type)
                result = LottieCompositionFactory.fromZipStreamSync(context,
                        ZipInputStream(FileInputStream(cacheFile.absolutePath)), content)
            }
            else {
                result = LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(
                        fileInputStream), null)
            }
        }
        else {
            // Gzip is chosen by content type or a ".tgs" path; everything else is parsed as JSON.
            if (!contentType.contains("application/gzip") &&
                    !contentType.contains("application/x-gzip") &&
                    !content.split("\\?".toRegex(), 0).toTypedArray()[0].endsWith(".tgs")) {
                CacheLog.debug()
                type = CacheFileType.JSON
                if (cacheKey != null) {
                    val cacheFile = cache.writeCacheFile(content, fileInputStream, type)
                    result = LottieCompositionFactory.fromJsonInputStreamSync(
                            FileInputStream(cacheFile.absolutePath), content)
                }
                else {
                    result = LottieCompositionFactory.fromJsonInputStreamSync(fileInputStream, null)
                }
            }
            else {
                CacheLog.debug()
                type = CacheFileType.GZIP
                if (cacheKey != null) {
                    val cacheFile = cache.writeCacheFile(content, fileInputStream, type)
                    result = LottieCompositionFactory.fromJsonInputStreamSync(GZIPInputStream(
                            FileInputStream(cacheFile)), content)
                }
                else {
                    result = LottieCompositionFactory.fromJsonInputStreamSync(
                            GZIPInputStream(fileInputStream), null)
                }
            }
        }
        // Only a successful parse promotes the temporary file by dropping ".temp" from its path; a
        // failed rename is only logged and the result is still returned.
        if (cacheKey != null && result.value != null) {
            val tempFilename = CacheDelegate.cacheFileName(content, type, true)
            val tempCacheFile = File(cache.getNetworkCacheDir(), tempFilename)
            // replace removes every ".temp" in the absolute path, not just the suffix.
            val cacheFile = File(tempCacheFile.absolutePath.replace(".temp", ""))
            val renamed = tempCacheFile.renameTo(cacheFile)
            cacheFile.toString()
            CacheLog.debug()
            if (!renamed) {
                CacheLog.warning("Unable to rename cache file " + tempCacheFile.absolutePath +
                        " to " + cacheFile.absolutePath + ".")
            }
        }
        return result
    }

    override fun onDismiss() {
        val bundle = Bundle()
        val activity = target as DynamicOrderConfirmationActivityKT
        bundle.putString("pageTitle", activity.screenTitle)
        bundle.putString("comingFrom", "Custom_Dialog_Allow_Click")
        com.google.android.play.core.appupdate.b_2.y(target as DynamicOrderConfirmationActivityKT, null,
                null, "Notification_Permission_Allow", bundle, 102)
        // The requested flag is cleared before asking so the request is made again.
        NotificationPermissionHelper.permissionRequested = false
        NotificationPermissionHelper.requestNotificationPermission(activity,
                activity.permissionRequest, true)
    }

    override fun unregister() {}

    override fun toString(): String = when (this.kind) {
        // Only kind 16 has its own text; other kinds use the default.
        16 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
        else -> super.toString()
    }

    override fun onSignal() {
        when (this.kind) {
        }
    }

    fun onAudioSinkError(ex: Exception) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", ex)
        val eventDispatcher: AudioEventDispatcher = (target as AudioRenderer).eventDispatcher
        val handler: Handler? = eventDispatcher.handler
        // Without a handler the error is only logged and no event is dispatched.
        if (handler != null) {
            handler.post(AudioSinkRunnable(eventDispatcher, ex, 1))
        }
    }
}
