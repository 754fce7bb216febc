/*
 * Routes clicks from many list rows, chips, dialogs and widgets through one View.OnClickListener.
 * Each constructor fixes an actionId together with a target and a payload, and onClick casts those
 * two fields to whatever types the matching case expects. Most cases pass the click on to a
 * callback, adapter or view holder held in target, or start an activity using data from payload.
 * The largest case, 13, checks the cart size against a configured limit and enqueues a shared-cart
 * API call. It then builds a share payload from preferences and cart lines, serialises and encodes
 * it into a URL, and turns that URL into a Firebase short link or a backend app link. The casts
 * are unchecked until a click, so a listener built with the wrong target or payload type fails
 * only when it is clicked.
 */
package address.listing.adapter

import `in`.dmart.dataprovider.model.applinks.ContentData


import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiManager
import app.base.BaseActivity
import app.callback.CartHelper
import app.callbacks2.CallbackFunction
import app.cart5.VariantDialog
import app.click2.ShipmentViewHolder
import app.dispatch.DynamicWidgetHolder
import app.dispatch2.LambdaHandler
import app.dispatch2.ActionRunner as ShareFailureAction
import app.dispatch2.SortFilterAction
import app.errors.AppUtils
import app.image.layout.BannerViews
import app.image.layout.MultiBannersWidget
import app.listing2.ProductListingFragment
import app.listing2.FilterChangeListener as SortFilterCallback
import app.plp.card.PromoCardHolder
import app.plp.card.SingleCardHolder
import app.pref.SharedPrefs
import app.productview.QuickViewController
import app.recycler.SuggestionChipAdapter
import app.sortfilter.SortFilterViewHolder
import app.ui.adapter.MultiViewAdapter
import app.ui.adapter.MultiViewTypeAdapter
import app.ui.binding.ItemBinding
import app.ui.binding.LoadingBinding
import app.ui.binding.ProductCardBinding5
import app.bundle.Bundles
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks as CheckoutCallbackHandler
import com.bumptech.glide.SharedAppState
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.chip.ChipGroup
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import app.errors.AppUtils as CommonUtils
import app.share.deeplink.DeepLinkPromoAction as DynamicLinkBuilder
import android.util.Base64
import `in`.dmart.DmartApplication
import `in`.dmart.addtocart.model.CartItems
import `in`.dmart.addtocart.model.CartObject
import `in`.dmart.dataprovider.model.actionhub.ActionHubOrderItem
import `in`.dmart.dataprovider.model.address.v4.AddressList
import `in`.dmart.dataprovider.model.applinks.AppLinksMetadata
import `in`.dmart.dataprovider.model.applinks.create.DeepLinkRequest
import `in`.dmart.dataprovider.model.doc.OrderOptionsWidgetData
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentMethodWidgetData
import `in`.dmart.dataprovider.model.externalMessage.AddressMapTypeLookup
import `in`.dmart.dataprovider.model.externalMessage.AddressTypeLookup
import `in`.dmart.dataprovider.model.homepage_nordetra.BannerActionUrlArrayItem
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.InnerHeaderModel
import `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.brametix.BrameTixData
import `in`.dmart.dataprovider.model.brametix.ShareProductData
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.Shipment
import `in`.dmart.dataprovider.model.sortfilter.SortFilterOptionsModel
import `in`.dmart.dataprovider.model.suggestions.SuggestionsModel
import `in`.dmart.dpdp.DynamicProductDetailActivity
import `in`.dmart.dpp.v2.DynamicPaymentPageActivity
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks
import `in`.dmart.search.SearchActivity
import com.google.gson.Gson
import tasklisteners.SuccessListenerAdapter
import address.session.DmUiHelper
import address.listing.viewmodel.PincodeCallbacks as ApiResultCallback
import productlist.ProductViewHolder
import network.ApiErrorCodes as RequestIds
import dvc.cart.CartErrorCallback2 as BrameTixCallback
import dvc.cart.CartDialogListener as ShareLinkCallback
import app.orders.ui.SwitchCallback as ShareSuccessAction
import app.ui.binding.BrameTixBinding
import app.callbacks.TaskListenerAdapter as ShareFailureListener
import app.text.StringUtils
import app.errors.AppUtils as UiUtils
import widget.product.PlpProductViewHolder
import java.util.Calendar
import java.util.Locale

// One click listener shared by many views; actionId selects what a click does.
class ActionClickListener : View.OnClickListener {
    /**
     * Selects the branch in onClick. Ids with no case of their own (9, 18, 20, 21, negatives and
     * anything above 27) fall to the else branch, which reads target as a ShipmentViewHolder and
     * payload as a Shipment.
     */
    val actionId: Int
    /**
     * Receiver of the click, held as Any? and cast only inside onClick. Depending on actionId it
     * is an adapter, a view holder, an activity, a context or a Kotlin function type.
     */
    val target: Any?
    val payload: Any?

    constructor(actionId: Int, target: Any?, payload: Any?) {
        // General form: the caller supplies actionId directly, so the caller must also pass a
        // target and payload of the types that case casts to.
        this.actionId = actionId
        this.target = target
        this.payload = payload
    }

    constructor(mSFViewHolder: SortFilterViewHolder, options: SortFilterOptionsModel?, index: Int) {
        // Fixes actionId 27, so the view holder becomes target and the options model becomes
        // payload, matching what the sort/filter case reads.
        actionId = 27
        target = mSFViewHolder
        payload = options
    }

    constructor(viewHolder: RecyclerView.ViewHolder, position: Int, payload: Any?, actionId: Int) {
        // RecyclerView form, with actionId passed last; the view holder is stored as target.
        this.actionId = actionId
        target = viewHolder
        this.payload = payload
    }

    constructor(productSku: ProductSKU, viewHolder: ProductViewHolder, context: Context) {
        // Share-selection toggle for a product row: the SKU is target and its view holder is
        // payload, in the order case 15 reads them.
        actionId = 15
        target = productSku
        payload = viewHolder
    }

    constructor(callbacks: ICheckoutWidgetCallbacks?, data: PaymentMethodWidgetData?) {
        // Payment-method row for actionId 26. A null callbacks value is allowed, and case 26 then
        // does nothing.
        actionId = 26
        target = callbacks as CheckoutCallbackHandler?
        payload = data
    }

    override fun onClick(view: View?) {
        // Only cases 2, 17, 19 and 22 dereference view and need it non-null; every other case
        // ignores it.
        when (actionId) {
            0 -> {
                // Single-choice address-type list: every item's isSelected is cleared before the
                // clicked one is set. The adapter is then redrawn and the chosen item is passed to
                // its listener, so only the tapped item stays marked.
                val mViewAdapter = target as MultiViewAdapter
                for (x in mViewAdapter.items as ArrayList<AddressTypeLookup>) {
                    x.isSelected = false
                }
                val data = payload as AddressTypeLookup
                data.isSelected = true
                mViewAdapter.refresh()
                (mViewAdapter.listener as (AddressTypeLookup) -> Any?).invoke(data)
            }
            1 -> {
                // Map-type picker. A click on the item that is already selected does nothing, so
                // the callback is not fired twice for the same choice. Otherwise the selection
                // moves to this item and the map type is derived from its type string.
                val data = target as AddressMapTypeLookup
                if (!data.isSelected) {
                    val mViewTypeAdapter = payload as MultiViewTypeAdapter
                    for (x in mViewTypeAdapter.items as ArrayList<AddressMapTypeLookup>) {
                        x.isSelected = false
                    }
                    // Default for a null, blank or unrecognised type. Matching is
                    // case-insensitive, so "satellite" gives MAP_TYPE_SATELLITE and "Roadmap"
                    // keeps MAP_TYPE_NORMAL.
                    var mapType = GoogleMap.MAP_TYPE_NORMAL
                    data.isSelected = true
                    mViewTypeAdapter.refresh()
                    val type = data.type
                    if (type != null && !StringUtils.isBlank(type)) {
                        if (type.equals("TERRAIN", true))
                            mapType = GoogleMap.MAP_TYPE_TERRAIN
                        else if (type.equals("SATELLITE", true))
                            mapType = GoogleMap.MAP_TYPE_SATELLITE
                        else if (type.equals("HYBRID", true))
                            mapType = GoogleMap.MAP_TYPE_HYBRID
                    }
                    (mViewTypeAdapter.callback as (AddressMapTypeLookup, Int) -> Any?).invoke(data, mapType)
                }
            }
            2 -> {
                // Banner tap. Title and bannerUniqueId are null when the payload is null, and are
                // tracked as null. The click is recorded before BannerViews handles it with the
                // widget's own click listener.
                val taggedBannerItem = payload as BannerActionUrlArrayItem?
                val title = taggedBannerItem?.title
                val bannerUniqueId = taggedBannerItem?.bannerUniqueId
                val multiBannersWidget = target as MultiBannersWidget
                multiBannersWidget.trackBannerClick("Banner_Click", title, bannerUniqueId)
                BannerViews.handleTaggedBannerClick(view!!, multiBannersWidget.mClickListener)
            }
            3 -> {
                // Search suggestion: the model is handed to the function held in target.
                val suggestionsModel = payload as SuggestionsModel
                (target as (SuggestionsModel) -> Any?).invoke(suggestionsModel)
            }
            4 -> {
                // Removes the chip's root layout from the ChipGroup in target, so the tapped chip
                // disappears from the group.
                val rootLayout = (payload as LoadingBinding).rootLayout
                (target as ChipGroup).removeView(rootLayout)
            }
            5 -> {
                // A null search result is ignored. Otherwise it goes to the LambdaHandler listener
                // of the adapter held in payload.
                val searchResultItem = target as SearchResultItem?
                if (searchResultItem != null) {
                    ((payload as MultiViewAdapter).listener as LambdaHandler).invoke(searchResultItem)
                }
            }
            6 -> {
                val data = target as AddressMapTypeLookup
                if (!data.isSelected) {
                    val mViewTypeAdapter = payload as MultiViewTypeAdapter
                    for (x in mViewTypeAdapter.items as ArrayList<AddressMapTypeLookup>) {
                        x.isSelected = false
                    }
                    var mapType = GoogleMap.MAP_TYPE_NORMAL
                    data.isSelected = true
                    mViewTypeAdapter.refresh()
                    val type = data.type
                    if (type != null && !StringUtils.isBlank(type)) {
                        if (type.equals("TERRAIN", true))
                            mapType = GoogleMap.MAP_TYPE_TERRAIN
                        else if (type.equals("SATELLITE", true))
                            mapType = GoogleMap.MAP_TYPE_SATELLITE
                        else if (type.equals("HYBRID", true))
                            mapType = GoogleMap.MAP_TYPE_HYBRID
                    }
                    (mViewTypeAdapter.callback as (AddressMapTypeLookup, Int) -> Any?).invoke(data, mapType)
                }
            }
            7 -> {
                // Builds a display label from the address and its name, using an empty string when
                // the name is null. The address and that label then go to the adapter's
                // onAddressSelected callback.
                val adapter = target as AddressListAdapter
                val address = payload as AddressList.Address
                val name = address.name
                val addressLabel = AddressListAdapter.buildAddressLabel(address, name ?: "")
                adapter.onAddressSelected.invoke(address, addressLabel)
            }
            8 -> {
                val adapter = target as SuggestionChipAdapter
                // Chip text is lowercased with Locale.ROOT, so the value given to the listener
                // does not change with the device language (for example Turkish dotted and dotless
                // i).
                adapter.itemClickListener.invoke((payload as String).lowercase(Locale.ROOT))
            }
            10 -> {
                // Applies the tapped SKU as the selected variant of the dialog's own product,
                // using the dialog's context.
                val variantDialog = target as VariantDialog
                variantDialog.selectVariant(variantDialog.context,
                    variantDialog.plpProductResp, payload as ProductSKU, -1)
            }
            11 -> {
                // Repay from order confirmation. The analytics event is wrapped in try/catch, so a
                // logging failure is only recorded to Crashlytics and the payment page still
                // opens.
                val context = target as Context
                try {
                    val params = Bundle()
                    params.putString("screenClass", "OrderConfirmationClass")
                    SharedHelpers.logEventWithMask(context,
                        null, null, "Repay_Click", params, 102)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // InventoryValidTime is set 1,500,000 ms (25 minutes) after now, and currentTime
                // is stored next to it. For example, now = 1,000,000 stores 2,500,000 and
                // 1,000,000.
                val currentTimeMillis = System.currentTimeMillis()
                SharedPrefs.putLong("InventoryValidTime", 1500000L + currentTimeMillis)
                SharedPrefs.putLong("currentTime", currentTimeMillis)
                val intent = Intent(context, DynamicPaymentPageActivity::class.java)
                val orderOptions = payload as OrderOptionsWidgetData
                // order_id and shipModeSelected come from the order options; isRepay is always
                // true on this path.
                intent.putExtra("order_id", orderOptions.orderId)
                intent.putExtra("isRepay", true)
                intent.putExtra("shipModeSelected", orderOptions.deliveryMode)
                context.startActivity(intent)
            }
            12 -> {
                val data = payload as PLPProductResp
                (target as LambdaHandler).invoke(data)
            }
            13 -> {
                // Share-cart flow: target is the view-cart activity and payload is the binding
                // whose noteInput supplies the note text.
                val shareService = target as DynamicViewCartActivityKT
                var strItemDesc = (payload as BrameTixBinding).noteInput.text.toString()
                val currentCart = CartHelper.loadCart()
                // A missing cart or item list counts as 0 items. The limit string from
                // getStringOrDefault is parsed to an int, and sharing goes ahead only when the
                // count does not exceed it: a limit of 50 allows 50 items and rejects 51.
                val cartSize = currentCart?.cartItemsList?.size ?: 0
                if (cartSize > Integer.parseInt(UiUtils.getStringOrDefault(2131953530,
                        DmUiHelper.getBrameTix()?.viewCartPopupMessages?.brameTixMaxItemsCount))) {
                    // Over the limit: an event is logged and a dialog is shown whose #count
                    // placeholder is replaced with the same limit string that was compared.
                    SharedHelpers.logEventWithMask(shareService,
                        null, null, "SHARE_CART_ITEM_LIMIT_EXCEEDED", null, 118)
                    val errorMessage = UiUtils.getStringOrDefault(2131953529,
                        DmUiHelper.getBrameTix()?.viewCartPopupMessages?.brameTixMaxItemReachedErrorMsg)
                    UiUtils.showMessageDialog(shareService,
                        StringUtils.replace(errorMessage, "#count", UiUtils.getStringOrDefault(2131953530,
                            DmUiHelper.getBrameTix()?.viewCartPopupMessages?.brameTixMaxItemsCount)),
                        null, null, null)
                } else {
                    // Within the limit, the createSharedCart call is enqueued first, whatever the
                    // link mode. If the mode is neither 1 nor 2, that call is all that happens.
                    SharedHelpers.logEventWithMask(shareService, null, null, "Share_My_Cart", null, 118)
                    val pref = BrameTixCallback(shareService, 0)
                    val requestId = RequestIds.nextRequestId()
                    ApiManager.enqueueCall(ApiManager.getApi(true).createSharedCart(),
                        pref,
                        requestId)
                    // Mode 1 shares a Firebase dynamic link, mode 2 requests an app link from the backend.
                    val brameTixMode = UiUtils.isBrameTixEnabled
                    if (brameTixMode == 1) {
                        strItemDesc = strItemDesc ?: ""
                        val linkCallback = ShareLinkCallback(shareService, 1)
                        val sellerName = SharedPrefs.getString("firstname", "firstname", null)
                        val sellerId = SharedPrefs.getString("userId", "userId", null)
                        // The store id is read from preferences only when the application instance
                        // exists; otherwise it stays null in the payload.
                        val cartSlectedStore = if (DmartApplication.instance == null)
                            null
                        else
                            SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
                        val currentCartModel: CartObject? = CartHelper.loadCart()
                        val pinCode = SharedPrefs.getString("pincode", "pincode", null)

                        val brameTix = BrameTixData()
                        brameTix.storeId = cartSlectedStore
                        brameTix.notes = strItemDesc
                        brameTix.sharedOn = System.currentTimeMillis().toString()
                        // userId is trimmed when present and left null otherwise; the seller name
                        // goes in untrimmed.
                        brameTix.userId = if (sellerId != null) {
                            StringUtils.trimString(sellerId).toString()
                        } else {
                            null
                        }
                        brameTix.username = sellerName
                        val currentTimeMillis = System.currentTimeMillis()
                        // TTL in days comes from the configured brameTixTTLDays when it is
                        // non-empty, otherwise from a string resource when the application is
                        // available. With a TTL of "7", timeToLive becomes now plus 7 calendar
                        // days, as epoch milliseconds in a string.
                        var ttlDays = ""
                        val configuredTtlDays = DmUiHelper.getBrameTix()?.brameTixTTLDays
                        if (configuredTtlDays != null && CommonUtils.textLength(configuredTtlDays) != 0) {
                            ttlDays = configuredTtlDays
                        } else {
                            val appContext = SharedAppState.application
                            if (appContext != null) {
                                ttlDays = appContext.getString(2131953347)
                            }
                        }
                        val days = Integer.parseInt(ttlDays)
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = currentTimeMillis
                        calendar.add(Calendar.DAY_OF_YEAR, days)
                        brameTix.timeToLive = calendar.timeInMillis.toString()
                        val cartProductList = currentCartModel?.cartItemsList ?: emptyList<CartItems>()
                        val finalList = ArrayList<ShareProductData>()
                        // Only cart lines with quantity at least 1 are shared, each as its
                        // quantity string plus SKU id. For example, lines with quantities 2, 0 and
                        // 1 give two entries.
                        for (prod in cartProductList) {
                            val baseShareProduct = ShareProductData()
                            baseShareProduct.addedQuantity = prod.quantity.toString()
                            baseShareProduct.skuUniqueId = prod.skuId
                            if (prod.quantity >= 1) {
                                finalList.add(baseShareProduct)
                            }
                        }
                        brameTix.addedProducts = finalList
                        brameTix.pincode = pinCode
                        val refKey = Gson().toJson(brameTix).toString()
                        // The link is two string resources, then "cart/", then the encoded JSON of
                        // the whole share payload, trimmed. Any change to BrameTixData fields
                        // changes the link contents.
                        val url = shareService.getString(2131953232) + shareService.getString(2131952337) + "cart/" +
                                StringUtils.trim(Base64.encodeToString(refKey.toByteArray(), Base64.DEFAULT)).toString()
                        // The loader is shown on the callback's activity before the asynchronous
                        // short-link request starts. Both outcomes are routed through listeners
                        // that hold linkCallback.
                        linkCallback.activity.showLoader()

                        // Firebase turns the long cart URL into a short link. DynamicLinkBuilder
                        // receives the activity, URL, note and seller name. Success goes through
                        // ShareSuccessAction built with 14, and failure through
                        // ShareFailureListener built with 6.
                        val task = Firebase.dynamicLinks.shortLinkAsync(1,
                            DynamicLinkBuilder(shareService, url, strItemDesc, 1, sellerName))
                        val successAction = ShareSuccessAction(14, linkCallback, shareService)
                        task.addOnSuccessListener(SuccessListenerAdapter(successAction, 1))
                            .addOnFailureListener(ShareFailureListener(linkCallback, shareService, sellerName, 6))
                    } else if (brameTixMode == 2) {
                        // Mode 2 builds the same BrameTixData payload and long URL as mode 1.
                        // Instead of Firebase, it asks the backend for an app link through
                        // generateDeepLink.
                        strItemDesc = strItemDesc ?: ""
                        val shareCallback = BrameTixCallback(shareService, 1)
                        val sellerName = SharedPrefs.getString("firstname", "firstname", null)
                        val sellerId = SharedPrefs.getString("userId", "userId", null)
                        val cartSlectedStore = if (DmartApplication.instance == null)
                            null
                        else
                            SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
                        val currentCartModel: CartObject? = CartHelper.loadCart()
                        val pinCode = SharedPrefs.getString("pincode", "pincode", null)
                        val currentTimeMillis = System.currentTimeMillis()
                        // TTL falls back first to a string resource and then to an empty string
                        // when there is no application. The day count is read with
                        // SharedHelpers.toIntOrDefault, passing 0 as its first argument.
                        var ttlDays = DmUiHelper.getBrameTix()?.brameTixTTLDays
                        if (ttlDays == null || CommonUtils.textLength(ttlDays) == 0) {
                            val appContext = SharedAppState.application
                            ttlDays = if (appContext == null) "" else appContext.getString(2131953347)
                        }
                        val days = SharedHelpers.toIntOrDefault(0, ttlDays)
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = currentTimeMillis
                        calendar.add(Calendar.DAY_OF_YEAR, days)
                        // cartEndDate is used both as the payload's timeToLive and as the first
                        // argument of the DeepLinkRequest, so both carry the same expiry.
                        val cartEndDate = calendar.timeInMillis.toString()

                        val brameTix = BrameTixData()
                        brameTix.storeId = cartSlectedStore
                        brameTix.notes = strItemDesc
                        brameTix.sharedOn = System.currentTimeMillis().toString()
                        brameTix.userId = if (sellerId != null) {
                            StringUtils.trimString(sellerId).toString()
                        } else {
                            null
                        }
                        brameTix.username = sellerName
                        brameTix.timeToLive = cartEndDate
                        val cartProductList = currentCartModel?.cartItemsList ?: emptyList<CartItems>()
                        val finalList = ArrayList<ShareProductData>()
                        for (prod in cartProductList) {
                            val baseShareProduct = ShareProductData()
                            baseShareProduct.addedQuantity = prod.quantity.toString()
                            baseShareProduct.skuUniqueId = prod.skuId
                            if (prod.quantity >= 1) {
                                finalList.add(baseShareProduct)
                            }
                        }
                        brameTix.addedProducts = finalList
                        brameTix.pincode = pinCode
                        val refKey = Gson().toJson(brameTix).toString()
                        val url = shareService.getString(2131953232) + shareService.getString(2131952337) + "cart/" +
                                StringUtils.trim(Base64.encodeToString(refKey.toByteArray(), Base64.DEFAULT)).toString()
                        shareCallback.activity.showLoader()
                        // The note-specific template replaces the plain one only when the note is
                        // non-empty.
                        var textNotes = UiUtils.getStringOrDefault(2131953324,
                            DmUiHelper.getBrameTix()?.deeplinkMessage)
                        if (strItemDesc.length > 0) {
                            textNotes = UiUtils.getStringOrDefault(2131952039,
                                DmUiHelper.getBrameTix()?.deeplinkNoteMessage)
                        }
                        // Placeholders are replaced from the inside out: #username (empty if there
                        // is no name), then #note, then #link, which becomes empty. For example,
                        // "#username: #note #link" with name A and note B gives "A: B ".
                        val shareParam1 = StringUtils.replace(
                            StringUtils.replace(
                                StringUtils.replace(textNotes, "#username", sellerName ?: ""),
                                "#note", strItemDesc),
                            "#link", "")
                        val contentData = ContentData()
                        // Title comes from the configured deeplinkTitle when it is non-empty,
                        // otherwise from a string resource, or empty when there is no application.
                        var deeplinkTitle = DmUiHelper.getBrameTix()?.deeplinkTitle
                        if (deeplinkTitle == null || CommonUtils.textLength(deeplinkTitle) == 0) {
                            var defaultTitle = ""
                            val appContext = SharedAppState.application
                            if (appContext != null) {
                                defaultTitle = appContext.getString(2131953325)
                            }
                            deeplinkTitle = defaultTitle
                        }
                        // The request carries the expiry, metadata with the filled message and
                        // title, an empty ContentData and the long cart URL.
                        val metadata = AppLinksMetadata(null, shareParam1, deeplinkTitle)
                        val request = DeepLinkRequest(cartEndDate, null, null, metadata, contentData, url)
                        // The API result goes to ApiResultCallback, which holds a success action
                        // built with 17 and a failure action built with 18, both sharing
                        // shareCallback.
                        val successAction = ShareSuccessAction(17, shareCallback, shareService)
                        val failureAction = ShareFailureAction(shareCallback, shareService, sellerName, 18)
                        val resultCallback = ApiResultCallback(1, failureAction, successAction)
                        ApiManager.enqueueCall(ApiManager.getApi(true).generateDeepLink(request), resultCallback, 0)
                    }
                }
            }
            14 -> {
                (target as ((InnerHeaderModel) -> Any?)?)?.invoke(payload as InnerHeaderModel)
            }
            15 -> {
                // Flips the SKU's share-selection flag, then mirrors the new value onto the row's
                // view holder so the UI matches the model.
                val productSku = target as ProductSKU
                productSku.brameTixSelected = !productSku.brameTixSelected
                val brameTixSelected = productSku.brameTixSelected
                (payload as ProductViewHolder).setShareSelected(brameTixSelected)
            }
            16 -> {
                (target as (PLPProductResp) -> Any?).invoke(payload as PLPProductResp)
            }
            17 -> {
                // Opens product detail for the SKU through the PLP view holder, using the clicked
                // view's context.
                val context = view!!.context
                (target as PlpProductViewHolder).openProductDetail(context, payload as ProductSKU)
            }
            19 -> {
                // Same handling as case 17, under a separate id.
                val context = view!!.context
                (target as PlpProductViewHolder).openProductDetail(context, payload as ProductSKU)
            }
            22 -> {
                // Same handling as case 17, under a separate id.
                val context = view!!.context
                (target as PlpProductViewHolder).openProductDetail(context, payload as ProductSKU)
            }
            23 -> {
                // Logs the search-term click, then opens SearchActivity with the term.
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing SearchActivity in the task and closes
                // the activities above it, instead of stacking another copy.
                val baseActivity = target as BaseActivity
                SharedHelpers.logEventWithMask(baseActivity,
                    null, null, "Search_Term_Click", null, 118)
                val intent = Intent(baseActivity.activity, SearchActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("searchterm", (payload as String))
                baseActivity.startActivity(intent)
            }
            24 -> {
                ((target as CallbackFunction)).invoke((payload as ActionHubOrderItem))
            }
            25 -> {
                // Quick view: the dialog is dismissed first. Without a data source nothing else
                // happens; the data source's target serves as the context for both logging and
                // navigation.
                val quickViewController = target as QuickViewController
                quickViewController.dialog?.dismiss()
                val dataSource = quickViewController.dataSource
                if (dataSource != null) {
                    // PDP click event analytics
                    val eventProperties = Bundle()
                    val productSku = payload as ProductSKU
                    CommonUtils.putProductInfo(productSku, eventProperties,
                        "productName",
                        "productVariant")
                    // uniqueId is "crossSelling" only when the data source has cross-selling data,
                    // and is empty otherwise.
                    eventProperties.putString("uniqueId",
                        if (dataSource.isHaveCrossSellingData) "crossSelling" else "")
                    eventProperties.putString("productId", productSku.skuUniqueID)
                    SharedHelpers.logEventWithMask(dataSource.target as Context?,
                        null, null,
                        "QuickView_View_Details_Click",
                        eventProperties, 102)
                    val context = dataSource.target as Context?
                    val intent = Intent(context, DynamicProductDetailActivity::class.java)
                    // A null product response leaves productid null in the intent, and a null
                    // context means no activity is started.
                    val productResp = dataSource.data as PLPProductResp?
                    intent.putExtra("productid", productResp?.productId)
                    intent.putExtra("selectedSkuUniqueId", productSku.skuUniqueID)
                    context?.startActivity(intent)
                }
            }
            26 -> {
                (target as CheckoutCallbackHandler?)?.let {
                    (it as ICheckoutWidgetCallbacks).onPaymentModeSelected(payload as PaymentMethodWidgetData)
                }
            }
            27 -> {
                // Sort/filter: nothing happens without a listener. AppUtils.featureFlags is
                // created once on the first click and reused on later clicks.
                val listener = (target as SortFilterViewHolder).listener
                if (listener != null) {
                    if (AppUtils.featureFlags == null) {
                        AppUtils.featureFlags = DynamicWidgetHolder(28, false)
                    }
                    val pref = AppUtils.featureFlags
                    // The options model is passed to SortFilterAction as JSON, together with the
                    // fragment's uniqueId. Two SortFilterCallback instances built over the same
                    // filter list, with modes 0 and 1, go with it.
                    val sortFilterMgr = Gson().toJson((payload as SortFilterOptionsModel))
                    if (pref != null) {
                        val fragmentView = listener.primary as ProductListingFragment
                        val ctx = fragmentView.context
                        val scanPincode = fragmentView.uniqueId
                        val tFilterList = listener.secondary as ArrayList<Any?>
                        val sortFilterCancelChangesListener = SortFilterCallback(fragmentView, tFilterList, 0)
                        val filterMemoryCallback = SortFilterCallback(fragmentView, tFilterList, 1)
                        if (ctx != null) {
                            // The tertiary slot of featureFlags holds a dialog. A new
                            // SortFilterAction runs only when no dialog exists or it is not
                            // showing, so repeated taps do not open a second one.
                            val dialog = pref.tertiary as Dialog?
                            if ((dialog == null || !dialog.isShowing) && sortFilterMgr != null) {
                                val exceptionFavIds = SortFilterAction(pref,
                                    ctx,
                                    sortFilterMgr,
                                    scanPincode,
                                    sortFilterCancelChangesListener,
                                    filterMemoryCallback)
                                try {
                                    exceptionFavIds.invoke()
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                (target as ShipmentViewHolder).extras?.showItemsDialog((payload as Shipment))
            }
        }
    }
}
