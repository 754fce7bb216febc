/*
 * Shows the shopping cart as a screen assembled from server-defined widgets, and handles the
 * actions a user takes on it. onCreate wires bindViews to the view stub, and bindViews builds the
 * view binding, the cart helpers and the dialog holders. Each onResume calls reloadCart, which
 * clears every container and then either syncs the locally stored cart (fetchCart) or requests the
 * order summary under dvcCode. handleResponse renders the dvcCode answer into header state plus
 * widgets, and turns a brameTixCode answer into the share-cart bottom sheet. Item edits go through
 * the save-for-later dialog, addToCart or removeOutOfStockItem, and checkout continues through
 * loadCartWithOptions, checkSaveForLaterBulk and validateCartAndProceed; cartBinding,
 * widgetDataMap, analyticsWidgets and updatedProducts are the state these steps share.
 */
package `in`.dmart.dvc

import android.app.Dialog
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.errors.AppUtils as DialogUtils
import api.ApiManager
import bottomsheet.BottomSheetShowListener
import app.banner2.ProductActionFunction as FourArgFunctionRef
import app.cart.CartDialogCallback
import app.callback.CartHelper
import app.cart2.CartResponseHandler
import app.cartsync.AddToCartCallback
import app.callbacks3.CartSyncManager
import app.cart3.CartValidationCallback
import app.cart3.WidgetDataHolder
import address.listing.adapter.ActionClickListener
import androidx.core.content.ContextCompat as ColorResolver
import address.session.DmUiHelper
import app.core.AppHelpers
import app.deeplink.DeepLinkRouter
import app.delegate.TaggedWrapper
import app.dialog.listeners.CartDialogHelper
import app.dialogs.ActionHandler
import app.core2.DispatchHolder
import app.dynamic.DynamicWidgetActivity
import app.emergency.EmergencyOrderCallback
import app.callbacks2.CallbackFunction as SingleArgFunctionRef
import app.handlers.ClickDispatcher
import app.homepage.quaretia2.QuaretiaDataListener
import app.cart.CartActionListener
import network.ApiResponse
import app.banner4.PromoNudgeManager
import app.orders.ui.ActionRunner
import app.pref.SharedPrefs
import app.cartevents.CartEventListener
import network.ApiErrorCodes as RequestCodes
import app.callbacks5.SaveForLaterWidget
import app.dialog.SaveForLaterDialogHolder
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import app.sticky.StickyViewUtils
import app.text.StringUtils
import app.ui.binding.BrameTixBinding
import app.ui.binding.StoreItemBinding
import app.errors.AppUtils as ViewUtils
import app.errors.AppUtils
import app.widget.actions.WidgetViewAction
import app.widgets.WidgetDataMapper
import dvc.cart.CartActivityActions
import dvc.cart.CartClickListener
import dvc.cart.CartDialogHandler
import dvc.cart.CartDialogListener
import dvc.cart.CartItemAction
import dvc.cart.CartStateCallback as LoaderToggle
import dvc.cart.OutOfStockAction
import `in`.dmart.DmartApplication
import `in`.dmart.addtocart.model.CartObject
import `in`.dmart.dataprovider.model.addtocart.post.AddtoCart_Post
import `in`.dmart.dataprovider.model.addtocart.post.OrderItem_Post
import `in`.dmart.dataprovider.model.cart.CartResponse
import `in`.dmart.dataprovider.model.cart.RemoveOOSItemBody
import `in`.dmart.dataprovider.model.cart.validate.ValidateCartBody
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentMethodWidgetData
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentOptionsItem
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentSubOptionsItem
import `in`.dmart.dataprovider.model.dvc.DVCResponse
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.getFirstProductSku
import `in`.dmart.dataprovider.model.brametix.BrameTixEligibility
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks

/**
 * Acts as the listener for cart events, checkout widget callbacks, cart actions and cart dialogs,
 * so many interface methods are implemented only as empty bodies. The real work is in the response
 * handling, the reload path and the item actions below.
 */
class DynamicViewCartActivityKT : DynamicWidgetActivity(), QuaretiaDataListener,
    CartEventListener, ICheckoutWidgetCallbacks, CartActionListener, CartDialogCallback {

    /**
     * Set only by bindViews when the stub inflates and null before that, which is why every access
     * goes through a safe call; all the screen's containers, buttons and loaders are reached
     * through it.
     */
    @JvmField
    var cartBinding: StoreItemBinding? = null
    /**
     * Holds the most recent dvcCode payload and is replaced by each new one; the render step reads
     * the cart and widgets back out of it.
     */
    var dvcResponse: DVCResponse? = null
    /**
     * Wraps this activity as a CartEventListener and serves as the callback for the order-summary
     * and share-eligibility requests; reloadCart sets its paused flag before the summary request.
     */
    @JvmField
    var cartCallbackHandler: DispatchHolder? = null
    /**
     * Written by updateCartUi: true when the response is null or its products, cartDelta and
     * backInStock lists are all null or empty.
     */
    var cartEmpty = false
    /**
     * Comes from CartHelper.init in bindViews; reloadCart and fetchCart call static CartHelper
     * methods, and being non-null only serves as the gate for those calls.
     */
    var cartManager: CartHelper? = null
    /**
     * Built in bindViews; while it is null, loadCartWithOptions shows the progress dialog and does
     * nothing else.
     */
    var cartSyncManager: CartSyncManager? = null
    /**
     * fetchCart sets this to true when a sync is already running and it has parked
     * CartActivityActions as the pending callback; it goes back to false once fetchCart runs past
     * that check.
     */
    @JvmField
    var pendingLoad = false
    /**
     * Insertion-ordered, so entries follow widget render order; it maps each WidgetDataMapper
     * widget whose context has isReadFromInternal to the payload rebuilt from the cart response.
     * reloadCart replaces it with a fresh map, so entries never carry over between loads.
     */
    var widgetDataMap: LinkedHashMap<WidgetDataMapper, Any?>? = null
    /**
     * Created in bindViews; dismissDialogs treats its target as a bottom sheet and closes it if it
     * is showing.
     */
    @JvmField
    var confirmDialogHolder: ActionHandler? = null
    /**
     * After a brameTixCode response its state holds the share popup's binding and its target holds
     * the sheet, and the popup's listeners and dismissDialogs read both back from it.
     */
    var brameTixDialogHolder: ActionHandler? = null
    /**
     * Shows the bulk save-for-later confirmation in checkSaveForLaterBulk; dismissDialogs closes
     * its dialog.
     */
    var saveForLaterDialogHolder: SaveForLaterDialogHolder? = null
    /**
     * Pairs each SaveForLaterWidget with the payload it was loaded with; reloadCart resets it to
     * an empty list before each load.
     */
    var analyticsWidgets: ArrayList<WidgetDataHolder>? = null
    /**
     * Mirrors the return value of updateCartUi: true only when the cart has products and no alert
     * messages.
     */
    @JvmField
    var checkoutEnabled = false
    /**
     * Collects products whose first SKU is flagged isProductUpdated "true" in a dvcCode response;
     * reloadCart resets it, and while it is null the add is skipped.
     */
    var updatedProducts: ArrayList<PLPProductResp>? = null

    companion object {
        const val DEFAULT_REQUEST_CODE = 0

        /**
         * Scans the whole flag list for an exact, case-sensitive match without stopping early, and
         * a null list gives false. For example, flags ["a", "isFestiveSaveForLaterEligible"]
         * checked for "isFestiveSaveForLaterEligible" give true, while "isfestive..." in other
         * letter case gives false.
         */
        @JvmStatic
        fun hasEligibleFlag(cartResponse: CartResponse, flag: String): Boolean {
            val eligibleFlags = cartResponse.eligibleFlags
            var eligible = false
            if (eligibleFlags != null) {
                for (eligibleFlag in eligibleFlags) {
                    if (eligibleFlag == flag) {
                        eligible = true
                    }
                }
            }
            return eligible
        }
    }

    // --- Lifecycle ------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        // The inflate listener is registered before setContentView, so bindViews receives the
        // inflated stub view; if viewStub is null, no listener is set and cartBinding stays null.
        super.onCreate(savedInstanceState)
        initPlugins()
        viewStub?.setOnInflateListener { _, view -> bindViews(view) }
        setContentView(2131558451)
    }

    override fun onResume() {
        // Each return to the screen rebuilds the whole cart from scratch, and the offer nudge is
        // refreshed on top of the refresh that hideLoading does after a response.
        super.onResume()
        reloadCart()
        refreshOffers()
    }

    override fun onDestroy() {
        // Open dialogs are closed before super.onDestroy, while this activity can still own them.
        dismissDialogs()
        super.onDestroy()
    }

    /**
     * A failed request only clears the progress dialog and the shimmer, so the screen keeps
     * whatever reloadCart left, which after a reload is emptied containers.
     */
    override fun onErrorCode(requestCode: Int) {
        hideProgressDialog()
        hideLoading()
    }

    /**
     * Picks the work by request code: dvcCode renders the cart and its widgets, and brameTixCode
     * builds the share-cart popup; any other code only hides both loaders.
     */
    override fun handleResponse(apiResult: ApiResponse?, requestCode: Int) {
        hideProgressDialog()
        hideLoading()
        // The request code constants are read as Number and converted to Int before they are
        // compared.
        if (requestCode == (RequestCodes.dvcCode.value as Number).toInt()) {
            // A null payload ends the handling right after both loaders are hidden, so dvcResponse
            // keeps its previous value.
            val response = apiResult?.data as DVCResponse? ?: return
            this.dvcResponse = response
            val products = response.dynamicViewCart?.data?.apiResponse?.products
            if (products != null) {
                // For each product whose first SKU is marked updated, the SKU's availableQty is
                // overwritten with its addedQuantity as text, and the product is recorded in
                // updatedProducts. For example, addedQuantity 2 makes availableQty "2".
                for (product in products) {
                    if (getFirstProductSku(product)?.isProductUpdated == "true") {
                        val productSku = getFirstProductSku(product)
                        productSku?.availableQty = getFirstProductSku(product)?.addedQuantity.toString()
                        updatedProducts?.add(product)
                    }
                }
            }
            // The header update and the widget rendering share one try block, so an exception in
            // any widget stops the remaining widgets, while the header changes already made stay.
            try {
                val cartPayload: CartResponse? = dvcResponse?.dynamicViewCart?.data?.apiResponse
                // The header, buttons and alert text are set from the cart before any widget is
                // built, and track is true, so a load analytics event is logged.
                updateCartUi(cartPayload, true)
                val widgets = dvcResponse?.dynamicViewCart?.data?.widgets
                // When the widget list is null or empty, nothing below runs: the cart is not saved
                // locally, the count is not updated and no widgets are built.
                if (widgets != null && !widgets.isEmpty()) {
                    var filteredWidgets: List<HomePageDataWidgets?> = widgets
                    try {
                        // If filtering throws, the unfiltered list is used, so the widgets still
                        // render.
                        filteredWidgets = AppHelpers.filterHomePageWidgets(widgets)
                    } catch (ignore: Exception) {
                        // the unfiltered widgets are used instead
                    }
                    val widgetList = ArrayList(filteredWidgets)
                    // The list is handed to the base class first, and each widget is then built
                    // and placed again by the loop below.
                    loadDynamicWidgets(widgetList)
                    // The "addToCart" preferences are opened lazily in private mode; the same
                    // check is repeated in loadCartWithOptions and bindViews, so whichever runs
                    // first opens them.
                    if (com.bumptech.glide.SharedAppState.cartPrefs == null) {
                        val context = DmartApplication.appContext
                        com.bumptech.glide.SharedAppState.cartPrefs = context?.getSharedPreferences("addToCart", 0)
                    }
                    // Stores the server cart from this response into the local cart preferences,
                    // so later calls to CartHelper.loadCart see it.
                    com.bumptech.glide.ListingProductHelper.saveCartFromResponse(com.bumptech.glide.SharedAppState.cartPrefs, SharedPrefs.prefs, cartPayload, false, this, SharedPrefs.isReady())
                    // The badge count falls back to 0 when the response has no cartTotalItem.
                    updateCartCount(cartPayload?.cartTotalItem ?: 0)
                    resetState()
                    // map is used only for its side effects. A widget whose template yields no
                    // view is skipped completely: it is neither placed nor loaded nor registered.
                    widgetList.map { widget ->
                        val widgetView = ViewUtils.createWidgetForTemplate(this, widget, this, null)
                        var widgetDataPayload = widget?.widgetData
                        val widgetContext = widget?.context
                        if (widgetView != null) {
                            // Each widget is initialized, bound and given its context before
                            // getView is read, and the view is then added to the container chosen
                            // by the context's stickyPosition.
                            widgetView.initialize(this)
                            widgetView.bindData(this)
                            widgetView.setWidgetContext(widgetContext)
                            val view = widgetView.getView()
                            val binding = cartBinding
                            StickyViewUtils.addViewToPosition(
                                widgetContext?.stickyPosition,
                                binding?.listView as LinearLayout?,
                                binding?.mediaView as LinearLayout?,
                                binding?.rootLayout,
                                binding?.contentLayout,
                                view
                            )
                            val indexBinding = cartBinding
                            // The index is read after the view has been inserted into the same
                            // container, so it includes the new view; it is used to find the view
                            // again and is passed to the widget's actions.
                            val addIndex = StickyViewUtils.getLastChildIndex(
                                widgetContext?.stickyPosition,
                                indexBinding?.listView as LinearLayout?,
                                indexBinding?.mediaView as LinearLayout?,
                                indexBinding?.rootLayout,
                                indexBinding?.contentLayout
                            )
                            // A payload whose text form is exactly "{}" counts as empty: the view
                            // just added is hidden, and the widget gets no data, no entry and no
                            // analytics holder, though it is still registered below.
                            if (widgetDataPayload?.toString() == "{}") {
                                val stickyView = findStickyView(widgetContext, addIndex)
                                stickyView?.visibility = View.GONE
                            } else {
                                // Mapper widgets read from this activity as their data source;
                                // widgets marked isReadFromInternal get their payload rebuilt from
                                // the cart response, and that rebuilt payload is what gets stored
                                // and loaded.
                                if (widgetView is WidgetDataMapper) {
                                    widgetView.dataSource = this
                                    if (widgetContext != null && widgetContext.isReadFromInternal) {
                                        widgetDataPayload = widgetView.populateCartData(widgetDataPayload, cartPayload)
                                        widgetDataMap?.put(widgetView, widgetDataPayload)
                                    }
                                }
                                // An entry is added only for contexts that shouldAddEntry accepts,
                                // and it uses the same index the view was placed at.
                                if (ViewUtils.shouldAddEntry(widgetContext)) {
                                    addWidgetEntry(widget!!, addIndex, widgetView)
                                }
                                // Save-for-later widgets are kept with their final payload so they
                                // can be reached later through analyticsWidgets.
                                if (widgetView is SaveForLaterWidget) {
                                    val holder = WidgetDataHolder()
                                    holder.widget = widgetView
                                    holder.data = widgetDataPayload
                                    analyticsWidgets?.add(holder)
                                }
                                // Loads the payload, which may have been rebuilt from the cart,
                                // together with an action object that carries this screen, the
                                // widget context and the view's index.
                                widgetView.loadData(widgetDataPayload, WidgetViewAction(this, widgetContext, addIndex, 3))
                            }
                            // Registration happens for every widget that produced a view,
                            // including ones hidden for an empty payload.
                            registerLifecycleItem(widgetView)
                        }
                    }
                    // Runs once after all widgets are placed, so the layout refresh and
                    // attachLayout see the complete content and media containers.
                    scheduleLayoutRefresh()
                    val binding = cartBinding
                    attachLayout(binding?.contentLayout, binding?.mediaView as LinearLayout?)
                }
            } catch (ignore: Exception) {
                // a failed widget render leaves the cart as it is
            }
        } else if (requestCode == (RequestCodes.brameTixCode.value as Number).toInt()) {
            // No popup is shown if the eligibility data is null, no local cart exists or
            // brameTixDialogHolder is null.
            val eligibility = apiResult?.data as BrameTixEligibility? ?: return
            // The popup shows the local cart's item count as text; with no local cart, nothing is
            // shown.
            val cartObject: CartObject? = CartHelper.loadCart()
            val summaryCount = if (cartObject != null) cartObject.cartItemsCount.toString() else null
            if (summaryCount != null) {
                val holder = brameTixDialogHolder
                if (holder != null) {
                    // The share layout is inflated without a parent and its children are looked up
                    // one by one, because the binding needs every one of them.
                    val shareView = LayoutInflater.from(this).inflate(2131558548, null, false)
                    // missingId always holds the ID being looked up, so when a view is absent the
                    // run block returns null and the thrown NullPointerException names that
                    // resource. Some IDs are only checked for presence and are not kept in the
                    // binding.
                    var missingId = 2131362019
                    val shareBinding = run bind@{
                        val firstText = AppUtils.findChildViewById(shareView, 2131362019) as TextView? ?: return@bind null
                        missingId = 2131362020
                        val secondText = AppUtils.findChildViewById(shareView, 2131362020) as TextView? ?: return@bind null
                        missingId = 2131362399
                        val noteInput = AppUtils.findChildViewById(shareView, 2131362399) as EditText? ?: return@bind null
                        missingId = 2131362620
                        AppUtils.findChildViewById(shareView, 2131362620) as ImageView? ?: return@bind null
                        missingId = 2131362621
                        val firstIcon = AppUtils.findChildViewById(shareView, 2131362621) as ImageView? ?: return@bind null
                        missingId = 2131362622
                        val secondIcon = AppUtils.findChildViewById(shareView, 2131362622) as ImageView? ?: return@bind null
                        missingId = 2131362623
                        AppUtils.findChildViewById(shareView, 2131362623) as ImageView? ?: return@bind null
                        missingId = 2131363111
                        AppUtils.findChildViewById(shareView, 2131363111) as ConstraintLayout? ?: return@bind null
                        missingId = 2131363112
                        val sharedLayout = AppUtils.findChildViewById(shareView, 2131363112) as ConstraintLayout? ?: return@bind null
                        missingId = 2131365169
                        val thirdText = AppUtils.findChildViewById(shareView, 2131365169) as TextView? ?: return@bind null
                        missingId = 2131365170
                        val fourthText = AppUtils.findChildViewById(shareView, 2131365170) as TextView? ?: return@bind null
                        missingId = 2131365171
                        val fifthText = AppUtils.findChildViewById(shareView, 2131365171) as TextView? ?: return@bind null
                        missingId = 2131365172
                        val sixthText = AppUtils.findChildViewById(shareView, 2131365172) as TextView? ?: return@bind null
                        missingId = 2131365173
                        val seventhText = AppUtils.findChildViewById(shareView, 2131365173) as TextView? ?: return@bind null
                        missingId = 2131365174
                        AppUtils.findChildViewById(shareView, 2131365174) as TextView? ?: return@bind null
                        missingId = 2131365175
                        val eighthText = AppUtils.findChildViewById(shareView, 2131365175) as TextView? ?: return@bind null
                        missingId = 2131365176
                        val ninthText = AppUtils.findChildViewById(shareView, 2131365176) as TextView? ?: return@bind null
                        BrameTixBinding(
                            shareView as LinearLayout, firstText, secondText, noteInput, firstIcon, secondIcon,
                            sharedLayout, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText,
                            ninthText, 1
                        )
                    } ?: throw NullPointerException(
                        "Missing required view with ID: " + shareView.resources.getResourceName(missingId)
                    )
                    // The holder owns the binding (state) and the sheet (target); later code reads
                    // them back from the holder instead of from locals.
                    holder.state = shareBinding
                    val dialog = SheetDialog(this, 2132017451)
                    holder.target = dialog
                    val dialogBinding = holder.state as BrameTixBinding?
                    val rootLayout = dialogBinding?.root as LinearLayout?
                    if (rootLayout != null) {
                        dialog.setContentView(rootLayout)
                        (holder.target as SheetDialog?)?.setCancelable(false)
                        val popupBinding = holder.state as BrameTixBinding?
                        val isEligible = eligibility.isEligible
                        if (popupBinding != null) {
                            val titleView = popupBinding.titleText as TextView
                            // Every popup text follows one rule: the server text from the
                            // share-cart popup messages is used when it is non-empty; otherwise a
                            // local string resource is used, or an empty string when no
                            // application context is available.
                            var shareMyCartTitle = DmUiHelper.getBrameTix()?.viewCartPopupMessages?.shareMyCartTitle
                            if (shareMyCartTitle == null || StringUtils.length(shareMyCartTitle) == 0) {
                                val context = com.bumptech.glide.SharedAppState.application
                                shareMyCartTitle = if (context == null) "" else context.getString(2131953534)
                            }
                            titleView.text = shareMyCartTitle
                        }
                        if (popupBinding != null) {
                            (popupBinding.itemCountText as TextView).text = summaryCount
                        }
                        // Eligible users see the note title, the note label, the input and the
                        // share button, each filled with its server or fallback text.
                        if (isEligible) {
                            if (popupBinding != null) {
                                (popupBinding.noteTitleText as TextView).visibility = View.VISIBLE
                                (popupBinding.noteLabel as TextView).visibility = View.VISIBLE
                                (popupBinding.noteInput as EditText).visibility = View.VISIBLE
                                (popupBinding.shareButton as TextView).visibility = View.VISIBLE

                                val messageView = popupBinding.messageText as TextView
                                var shareMyCartMessage = DmUiHelper.getBrameTix()?.viewCartPopupMessages?.shareMyCartMessage
                                if (shareMyCartMessage == null || StringUtils.length(shareMyCartMessage) == 0) {
                                    val context = com.bumptech.glide.SharedAppState.application
                                    shareMyCartMessage = if (context == null) "" else context.getString(2131953531)
                                }
                                messageView.text = shareMyCartMessage

                                val noteTitleView = popupBinding.noteTitleText as TextView
                                var shareMyCartNoteTitle = DmUiHelper.getBrameTix()?.viewCartPopupMessages?.shareMyCartNoteTitle
                                if (shareMyCartNoteTitle == null || StringUtils.length(shareMyCartNoteTitle) == 0) {
                                    val context = com.bumptech.glide.SharedAppState.application
                                    shareMyCartNoteTitle = if (context == null) "" else context.getString(2131953533)
                                }
                                noteTitleView.text = shareMyCartNoteTitle

                                val noteInputView = popupBinding.noteInput as EditText
                                var shareMyCartNoteHint = DmUiHelper.getBrameTix()?.viewCartPopupMessages?.shareMyCartNoteHint
                                if (shareMyCartNoteHint == null || StringUtils.length(shareMyCartNoteHint) == 0) {
                                    val context = com.bumptech.glide.SharedAppState.application
                                    shareMyCartNoteHint = if (context == null) "" else context.getString(2131953532)
                                }
                                noteInputView.hint = shareMyCartNoteHint

                                val shareButtonView = popupBinding.shareButton as TextView
                                var shareMyCartBtnTxt = DmUiHelper.getBrameTix()?.viewCartPopupMessages?.shareMyCartBtnTxt
                                if (shareMyCartBtnTxt == null || StringUtils.length(shareMyCartBtnTxt) == 0) {
                                    val context = com.bumptech.glide.SharedAppState.application
                                    shareMyCartBtnTxt = if (context == null) "" else context.getString(2131953528)
                                }
                                shareButtonView.text = shareMyCartBtnTxt

                                (popupBinding.noteInput as EditText).imeOptions = 6
                                (popupBinding.noteInput as EditText).setRawInputType(1)
                            }
                        } else {
                            // Ineligible users trigger an analytics event, the note and share
                            // controls are hidden, and the message has "#DAYS" replaced by
                            // remainingDays. For example, "Try again in #DAYS days" with 3 days
                            // left becomes "Try again in 3 days".
                            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                                this, null, null, "BRAMETIX_USER_NOT_ELIGIBLE", null, 118
                            )
                            if (popupBinding != null) {
                                (popupBinding.noteTitleText as TextView).visibility = View.GONE
                                (popupBinding.noteLabel as TextView).visibility = View.GONE
                                (popupBinding.noteInput as EditText).visibility = View.GONE
                                (popupBinding.shareButton as TextView).visibility = View.GONE
                            }
                            var userNotEligibleMessage = DmUiHelper.getBrameTix()?.viewCartPopupMessages?.shareMyCartUserNotEligibleMsg
                            if (userNotEligibleMessage == null || StringUtils.length(userNotEligibleMessage) == 0) {
                                val context = com.bumptech.glide.SharedAppState.application
                                userNotEligibleMessage = if (context == null) "" else context.getString(2131953535)
                            }
                            val daysMessage = userNotEligibleMessage.replace("#DAYS", eligibility.remainingDays.toString())
                            if (popupBinding != null) {
                                (popupBinding.messageText as TextView).text = daysMessage
                            }
                        }
                        // A shared-cart count of -1 hides the shared-cart section; any other value
                        // shows it, and "#count" in the title becomes the full count. For example,
                        // a count of 3 turns "#count shared" into "3 shared".
                        val sharedCount = AppUtils.getSharedCartCount()
                        if (sharedCount == -1) {
                            if (popupBinding != null) {
                                (popupBinding.sharedCartLayout as ConstraintLayout).visibility = View.GONE
                            }
                        } else {
                            if (popupBinding != null) {
                                (popupBinding.sharedCartLayout as ConstraintLayout).visibility = View.VISIBLE

                                val sharedTitleView = popupBinding.sharedCartTitleText as TextView
                                var sharedCartTitle = DmUiHelper.getBrameTix()?.viewCartPopupMessages?.sharedCartTitle
                                if (sharedCartTitle == null || StringUtils.length(sharedCartTitle) == 0) {
                                    val context = com.bumptech.glide.SharedAppState.application
                                    sharedCartTitle = if (context == null) "" else context.getString(2131953539)
                                }
                                sharedTitleView.text = if (sharedCartTitle.contains("#count")) {
                                    sharedCartTitle.replace("#count", sharedCount.toString())
                                } else {
                                    sharedCartTitle
                                }
                            }
                            // A count of exactly 1 uses the single-share message with "#username"
                            // filled in. Other counts use the multiple-share message, where
                            // "#count" becomes count minus one: with 3 shares by one named user,
                            // "#username and #count others" reads as that name followed by "and 2
                            // others". A null username is replaced by an empty string.
                            if (sharedCount == 1) {
                                if (popupBinding != null) {
                                    val sharedByView = popupBinding.sharedByText as TextView
                                    var singleShareMessage = DmUiHelper.getBrameTix()?.viewCartPopupMessages?.sharedCartSingleShare
                                    if (singleShareMessage == null || StringUtils.length(singleShareMessage) == 0) {
                                        val context = com.bumptech.glide.SharedAppState.application
                                        singleShareMessage = if (context == null) "" else context.getString(2131953538)
                                    }
                                    val username = AppUtils.getSharedCartUsername()
                                    sharedByView.text = if (singleShareMessage.contains("#username")) {
                                        singleShareMessage.replace("#username", username ?: "")
                                    } else {
                                        singleShareMessage
                                    }
                                }
                            } else if (popupBinding != null) {
                                val sharedByView = popupBinding.sharedByText as TextView
                                var multipleMessage = DmUiHelper.getBrameTix()?.viewCartPopupMessages?.sharedCartMultipleShare
                                if (multipleMessage == null || StringUtils.length(multipleMessage) == 0) {
                                    val context = com.bumptech.glide.SharedAppState.application
                                    multipleMessage = if (context == null) "" else context.getString(2131953537)
                                }
                                val username = AppUtils.getSharedCartUsername()
                                if (multipleMessage.contains("#username")) {
                                    multipleMessage = multipleMessage.replace("#username", username ?: "")
                                }
                                sharedByView.text = if (multipleMessage.contains("#count")) {
                                    multipleMessage.replace("#count", (sharedCount - 1).toString())
                                } else {
                                    multipleMessage
                                }
                            }
                            if (popupBinding != null) {
                                val sharedButtonView = popupBinding.sharedCartButton as TextView
                                var sharedCartBtnTxt = DmUiHelper.getBrameTix()?.viewCartPopupMessages?.sharedCartBtnTxt
                                if (sharedCartBtnTxt == null || StringUtils.length(sharedCartBtnTxt) == 0) {
                                    val context = com.bumptech.glide.SharedAppState.application
                                    sharedCartBtnTxt = if (context == null) "" else context.getString(2131953536)
                                }
                                sharedButtonView.text = sharedCartBtnTxt
                            }
                        }
                        // Listeners are attached only after the content is filled: the close icon
                        // goes through the holder, and the other controls call back into this
                        // activity, the share button also getting the binding.
                        val actionBinding = holder.state as BrameTixBinding?
                        if (actionBinding != null) {
                            (actionBinding.closeIcon as ImageView).setOnClickListener(ClickDispatcher(holder, 26))
                            (actionBinding.actionIcon as ImageView).setOnClickListener(CartClickListener(this, 2))
                            (actionBinding.shareButton as TextView).setOnClickListener(ActionClickListener(13, this, actionBinding))
                            (actionBinding.sharedCartButton as TextView).setOnClickListener(CartClickListener(this, 3))
                        }
                        (holder.target as SheetDialog?)?.setOnShowListener(BottomSheetShowListener(6))
                        (holder.target as SheetDialog?)?.show()
                    }
                }
            }
        }
    }

    // --- Cart loading --------------------------------------------------------

    fun reloadCart() {
        // Open dialogs are closed and the shimmer shown, then all four containers are emptied and
        // the per-load collections replaced before any request, so widgets from the previous load
        // are never duplicated.
        dismissDialogs()
        showLoading()
        cartBinding?.let { (it.listView as LinearLayout).removeAllViews() }
        cartBinding?.let { (it.mediaView as LinearLayout).removeAllViews() }
        cartBinding?.rootLayout?.removeAllViews()
        cartBinding?.contentLayout?.removeAllViews()
        updatedProducts = ArrayList()
        widgetDataMap = LinkedHashMap()
        analyticsWidgets = ArrayList()
        // With a cart manager and a stored local cart, fetchCart syncs that cart first. Otherwise
        // the order summary is requested directly under dvcCode with the handler paused, and
        // tracking starts at once; without a handler, no request is made.
        if ((if (cartManager != null) CartHelper.loadCart() else null) != null) {
            fetchCart()
        } else {
            val handler = cartCallbackHandler
            if (handler != null) {
                handler.paused = true
                ApiManager.fetchOrderSummary(true, handler, (RequestCodes.dvcCode.value as Number).toInt())
            }
            initTracking()
        }
    }

    fun fetchCart() {
        // While another sync is running, this screen registers itself as that sync's pending
        // callback and returns; pendingLoad records the deferral.
        if (CartSyncManager.isSyncing) {
            pendingLoad = true
            CartSyncManager.pendingCallback = CartActivityActions(this)
            return
        }
        pendingLoad = false
        CartSyncManager.pendingCallback = null
        // When the network is not connected, including when there is no active network, a single
        // dirty local item hides both loaders, shows the No Internet alert and stops before
        // syncing. When offline without dirty items, the sync below still runs.
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        if (activeNetworkInfo?.state != NetworkInfo.State.CONNECTED && cartManager != null) {
            // The local cart must exist here; reloadCart calls fetchCart only after loadCart has
            // returned a cart.
            for (item in CartHelper.loadCart()!!.cartItemsList) {
                if (item.isDirty) {
                    hideProgressDialog()
                    hideLoading()
                    DialogUtils.showAlertDialog(
                        this,
                        "No Internet",
                        "Seems you are no longer connected to internet and there are some items which will be processed when your internet is connected but you can still continue adding products",
                        getString(android.R.string.ok),
                        null,
                        false,
                        CartDialogListener(this, 3)
                    )
                    return
                }
            }
        }
        // A fresh sync manager is built from CartHelper's stored preferences and listener, and the
        // sync of the local cart reports back through CartActivityActions wrapped in a
        // TaggedWrapper.
        if (cartManager != null) {
            val callback = CartActivityActions(this)
            CartSyncManager(CartHelper.cartPreferences, CartHelper.prefs, CartHelper.cartListener, CartHelper.singlePrefsMode)
                .sync(CartHelper.loadCart(), TaggedWrapper(callback, 20))
        }
    }

    /** The name the add-to-cart answer (MultiCallback 1) calls the cart reload by. */
    fun refreshCart(running: Boolean, cancelled: Boolean) = loadCartWithOptions(running, cancelled)

    /**
     * Shows the progress dialog and syncs the cart through a CartResponseHandler that carries this
     * screen and both flags. onCheckoutClicked calls it with running false and cancelled true, and
     * refreshCart passes its arguments through unchanged.
     */
    fun loadCartWithOptions(running: Boolean, cancelled: Boolean) {
        showProgressDialog()
        val syncManager = cartSyncManager
        if (syncManager != null) {
            if (com.bumptech.glide.SharedAppState.cartPrefs == null) {
                val context = DmartApplication.appContext
                com.bumptech.glide.SharedAppState.cartPrefs = context?.getSharedPreferences("addToCart", 0)
            }
            val prefs = com.bumptech.glide.SharedAppState.cartPrefs
            val sharedPrefs = SharedPrefs.prefs
            val handler = CartResponseHandler()
            handler.target = this
            handler.isCancelled = cancelled
            handler.isRunning = running
            syncManager.syncCart(this, handler, prefs, sharedPrefs, false, SharedPrefs.isReady())
        }
    }

    // --- Quaretia data handling --------------------------------------------------

    override fun onDataReceived(model: DataModel?) {
        // Only a non-empty actionURL is acted on. A URL containing "repeatorder" starts the
        // recent-order fetch and returns; any other URL is resolved into a deep-link intent, and
        // nothing happens when no intent is resolved.
        val actionUrl = model?.actionURL
        if (actionUrl != null && actionUrl.length > 0) {
            if (model != null) {
                val modelActionUrl = model.actionURL
                if (modelActionUrl != null && modelActionUrl.contains("repeatorder")) {
                    EmergencyOrderCallback(this, model).fetchRecentOrders()
                    return
                }
            }
            val deepLinkIntent = DeepLinkRouter.resolveDeepLink(this, model?.actionURL, model?.title)
            if (deepLinkIntent != null) {
                startActivity(deepLinkIntent)
            }
        }
    }

    // --- Helpers --------------------------------------------------------------

    private fun bindViews(view: View) {
        // Uses the same lookup pattern as the share popup: every listed ID must be in the stub's
        // layout, or a NullPointerException naming the first missing resource stops the screen's
        // setup.
        var missingId = 2131361986
        val binding = run bind@{
            val firstLayout = AppUtils.findChildViewById(view, 2131361986) as LinearLayout? ?: return@bind null
            missingId = 2131362065
            val firstButton = AppUtils.findChildViewById(view, 2131362065) as Button? ?: return@bind null
            missingId = 2131362086
            val secondButton = AppUtils.findChildViewById(view, 2131362086) as Button? ?: return@bind null
            missingId = 2131362361
            val divider = AppUtils.findChildViewById(view, 2131362361) as View? ?: return@bind null
            missingId = 2131362362
            val group = AppUtils.findChildViewById(view, 2131362362) as Group? ?: return@bind null
            missingId = 2131362363
            val shimmer = AppUtils.findChildViewById(view, 2131362363) as ShimmerFrameLayout? ?: return@bind null
            missingId = 2131362519
            val secondLayout = AppUtils.findChildViewById(view, 2131362519) as LinearLayout? ?: return@bind null
            missingId = 2131362828
            val firstImage = AppUtils.findChildViewById(view, 2131362828) as ImageView? ?: return@bind null
            missingId = 2131362936
            val secondImage = AppUtils.findChildViewById(view, 2131362936) as ImageView? ?: return@bind null
            missingId = 2131363237
            val thirdLayout = AppUtils.findChildViewById(view, 2131363237) as LinearLayout? ?: return@bind null
            missingId = 2131363395
            val fourthLayout = AppUtils.findChildViewById(view, 2131363395) as LinearLayout? ?: return@bind null
            missingId = 2131363396
            val fifthLayout = AppUtils.findChildViewById(view, 2131363396) as LinearLayout? ?: return@bind null
            missingId = 2131363558
            AppUtils.findChildViewById(view, 2131363558) as LinearLayout? ?: return@bind null
            missingId = 2131363560
            val sixthLayout = AppUtils.findChildViewById(view, 2131363560) as LinearLayout? ?: return@bind null
            missingId = 2131363694
            val scrollView = AppUtils.findChildViewById(view, 2131363694) as NestedScrollView? ?: return@bind null
            missingId = 2131363997
            val progressBar = AppUtils.findChildViewById(view, 2131363997) as ProgressBar? ?: return@bind null
            missingId = 2131364606
            val seventhLayout = AppUtils.findChildViewById(view, 2131364606) as LinearLayout? ?: return@bind null
            missingId = 2131364631
            val firstText = AppUtils.findChildViewById(view, 2131364631) as TextView? ?: return@bind null
            missingId = 2131364659
            val secondText = AppUtils.findChildViewById(view, 2131364659) as TextView? ?: return@bind null
            missingId = 2131365217
            val thirdText = AppUtils.findChildViewById(view, 2131365217) as TextView? ?: return@bind null
            StoreItemBinding(
                view as ConstraintLayout, firstLayout, firstButton, secondButton, divider, group, shimmer,
                secondLayout, firstImage, secondImage, thirdLayout, fourthLayout, fifthLayout, sixthLayout,
                scrollView, progressBar, seventhLayout, firstText, secondText, thirdText
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        // The binding is stored first, because every step after this one reads cartBinding.
        cartBinding = binding
        super.initLists()
        activity = this
        setTitleTextSelected("Cart")
        setupToolbar()
        if (com.bumptech.glide.SharedAppState.cartPrefs == null) {
            val context = DmartApplication.appContext
            com.bumptech.glide.SharedAppState.cartPrefs = context?.getSharedPreferences("addToCart", 0)
        }
        // The cart helper and the sync manager are both built on the lazily opened "addToCart"
        // preferences, which is why the open check runs again before each of them.
        cartManager = CartHelper.init(com.bumptech.glide.SharedAppState.cartPrefs, SharedPrefs.prefs, this, SharedPrefs.isReady())
        if (com.bumptech.glide.SharedAppState.cartPrefs == null) {
            val context = DmartApplication.appContext
            com.bumptech.glide.SharedAppState.cartPrefs = context?.getSharedPreferences("addToCart", 0)
        }
        cartSyncManager = CartSyncManager(com.bumptech.glide.SharedAppState.cartPrefs, SharedPrefs.prefs, this, SharedPrefs.isReady())
        // The callback handler and all dialog holders exist only from here on, so dismissDialogs
        // skips them when it runs before the stub inflates.
        cartCallbackHandler = DispatchHolder(this as CartEventListener)
        confirmDialogHolder = ActionHandler(23, false)
        brameTixDialogHolder = ActionHandler(25, false)
        saveForLaterDialogHolder = SaveForLaterDialogHolder()
        cartBinding?.let { checkoutBinding ->
            val checkoutButton = checkoutBinding.buttonView as Button
            // The checkout and start-shopping labels prefer the server page config and fall back
            // to string resources, or to an empty string when no application context is available.
            var checkoutBtn = DmUiHelper.getDvcV2Page()?.checkoutBtn
            if (checkoutBtn == null || StringUtils.length(checkoutBtn) == 0) {
                val context = com.bumptech.glide.SharedAppState.application
                checkoutBtn = if (context == null) "" else context.getString(2131952159)
            }
            checkoutButton.text = checkoutBtn
        }
        cartBinding?.let { badgeBinding ->
            val badge = badgeBinding.badgeView as Button
            var startShoppingBtn = DmUiHelper.getDvcV2Page()?.startShoppingBtn
            if (startShoppingBtn == null || StringUtils.length(startShoppingBtn) == 0) {
                val context = com.bumptech.glide.SharedAppState.application
                startShoppingBtn = if (context == null) "" else context.getString(2131952172)
            }
            badge.text = startShoppingBtn
        }
        attachScrollListener()
        // Only when the screen is opened right after login with a stored referral ID is that
        // referral handled.
        if (intent?.getBooleanExtra("comingFromLogin", false) == true) {
            val referralId = SharedPrefs.getString("DMART_PREF", "referralId", null)
            if (StickyViewUtils.hasValue(referralId)) {
                handleReferral(referralId)
            }
        }
        // The checkout button and the start-shopping button call into this activity through
        // CartClickListener, each under its own action index.
        cartBinding?.let { (it.buttonView as Button).setOnClickListener(CartClickListener(this, 0)) }
        cartBinding?.let { (it.badgeView as Button).setOnClickListener(CartClickListener(this, 1)) }
    }

    /**
     * Left empty: this screen does nothing on payment, address, UPI, coupon, order, EMI, offer,
     * wallet or bank callbacks.
     */
    override fun onPaymentSelected(productId: String?, productName: String?, price: String?, camId: String?, quantityName: String?, stockStatus: Boolean) {}

    override fun onAddressConfirmed(addressLine1: String?, addressLine2: String?, city: String?, regionId: Int, extra1: String?, addressId: String?, isHomeDelivery: Boolean) {}

    /**
     * A removal by a logged-in user, with save-for-later enabled by the config flag equal to
     * "true", opens the save-for-later dialog with three OutOfStockAction choices. In every other
     * case the item is removed directly, with showLoading set to false.
     */
    override fun onProductClicked(plpProductResp: PLPProductResp, isRemove: Boolean) {
        if (isRemove && SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) as LoginData? != null) {
            var enabledFlag = DmUiHelper.getSaveForLater()?.isSaveForLaterEnabledForCartAnd
            if (enabledFlag == null || StringUtils.length(enabledFlag) == 0) {
                val context = com.bumptech.glide.SharedAppState.application
                enabledFlag = if (context == null) "" else context.getString(2131953193)
            }
            if (enabledFlag == "true") {
                if (com.bumptech.glide.SharedAppState.cartDialogHelper == null) {
                    com.bumptech.glide.SharedAppState.cartDialogHelper = CartDialogHelper()
                }
                com.bumptech.glide.SharedAppState.cartDialogHelper?.showSaveForLaterDialog(
                    this,
                    true,
                    OutOfStockAction(this, plpProductResp, 2),
                    OutOfStockAction(this, plpProductResp, 3),
                    OutOfStockAction(this, plpProductResp, 4)
                )
                return
            }
        }
        removeOutOfStockItem(plpProductResp, false)
    }

    /**
     * Setting a quantity of 0 as a logged-in user with save-for-later enabled opens the dialog
     * instead of removing the item. Any other change goes straight to addToCart: a quantity of 3
     * posts "3", and 0 when logged out posts "0".
     */
    override fun onProductSkuChanged(quantity: Int, productSku: ProductSKU) {
        if (quantity == 0 && SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) as LoginData? != null) {
            var enabledFlag = DmUiHelper.getSaveForLater()?.isSaveForLaterEnabledForCartAnd
            if (enabledFlag == null || StringUtils.length(enabledFlag) == 0) {
                val context = com.bumptech.glide.SharedAppState.application
                enabledFlag = if (context == null) "" else context.getString(2131953193)
            }
            if (enabledFlag == "true") {
                if (com.bumptech.glide.SharedAppState.cartDialogHelper == null) {
                    com.bumptech.glide.SharedAppState.cartDialogHelper = CartDialogHelper()
                }
                com.bumptech.glide.SharedAppState.cartDialogHelper?.showSaveForLaterDialog(
                    this,
                    false,
                    CartItemAction(this, productSku, quantity, 2),
                    CartItemAction(this, productSku, quantity, 0),
                    ActionRunner(11, this, productSku)
                )
                return
            }
        }
        addToCart(productSku, quantity, false)
    }

    override fun onUpiVerified(s1: String?, s2: String?, shipmentsListSize: String?) {}

    /**
     * Removal needs a first SKU and its skuUniqueID; without them nothing happens and no progress
     * dialog is shown. The request body lists that single ID, and the callback carries the product
     * and the showLoading flag.
     */
    fun removeOutOfStockItem(plpProductResp: PLPProductResp, showLoading: Boolean) {
        val firstProductSku = getFirstProductSku(plpProductResp)
        if (firstProductSku != null) {
            val skuId = firstProductSku.skuUniqueID
            if (skuId != null) {
                val body = RemoveOOSItemBody(listOf(skuId))
                showProgressDialog()
                val callback = DispatchHolder(this, plpProductResp, showLoading, 3)
                ApiManager.enqueueCall(ApiManager.getApi(true).removeCartItem(body), callback, 0)
            }
        }
    }

    /**
     * Logs the share-cart event, shows the progress dialog and requests sharing eligibility, whose
     * answer is handled by the brameTixCode branch of handleResponse. Any exception here is
     * swallowed, so no popup appears.
     */
    override fun onLoginRequired() {
        try {
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(this, null, null, "Viewcart_brametix", null, 118)
            showProgressDialog()
            val handler = cartCallbackHandler
            if (handler != null) {
                val requestCode = (RequestCodes.brameTixCode.value as Number).toInt()
                // The response comes back through onApiResponse under brameTixCode.
                ApiManager.enqueueCall(ApiManager.getApi(true).checkCartEligibilityForSharing(), handler, requestCode)
            }
        } catch (ignore: Exception) {
            // the share cart popup is skipped when the request cannot be made
        }
    }

    /**
     * Null or empty messages are skipped, the rest are joined with newlines and the result is
     * trimmed. For example, ["A", "", "B"] builds "A\nB\n", which is shown as "A\nB"; when no text
     * is left, priceText is hidden.
     */
    fun showAlertMessages(cartResponse: CartResponse?) {
        val builder = StringBuilder()
        cartResponse?.alertMessage?.forEach { message ->
            if (message != null && message.length > 0) {
                builder.append(message)
                builder.append("\n")
            }
        }
        val combined = builder.toString()
        if (combined.length > 0) {
            cartBinding?.priceText?.visibility = View.VISIBLE
            cartBinding?.priceText?.text = combined.trim().toString()
        } else {
            cartBinding?.priceText?.visibility = View.GONE
        }
    }

    /**
     * The empty rule for the header and the checkout-ready rule returned here differ: a cart with
     * only cartDelta or backInStock entries is not empty, yet returns false because it has no
     * products. The result is true only when there are products and the alert list is null or
     * empty, and checkoutEnabled follows it.
     */
    fun updateCartUi(cartResponse: CartResponse?, track: Boolean): Boolean {
        val empty = if (cartResponse != null) {
            cartResponse.products.isNullOrEmpty() && cartResponse.cartDelta.isNullOrEmpty() && cartResponse.backInStock.isNullOrEmpty()
        } else {
            true
        }
        cartEmpty = empty
        try {
            if (empty) {
                cartBinding?.let { ViewUtils.hideView(it.buttonView as Button) }
                cartBinding?.let { ViewUtils.hideView(it.priceText) }
                cartBinding?.let { ViewUtils.showView(it.badgeView as Button) }
                if (track) {
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(this, null, null, "View_Cart_Load_Empty", null, 118)
                }
                setTitleTextSelected("Empty Cart")
            } else {
                cartBinding?.let { ViewUtils.showView(it.buttonView as Button) }
                cartBinding?.let { ViewUtils.hideView(it.badgeView as Button) }
                showAlertMessages(cartResponse)
                if (track) {
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(this, null, null, "View_Cart_Load", null, 118)
                }
                setTitleTextSelected("Cart")
            }
        } catch (ignore: Exception) {
            // the cart stays usable when the header views cannot be updated
        }
        // The button styling below runs even when the header update above threw, so the checkout
        // style always matches the return value.
        val alertMessages = cartResponse?.alertMessage ?: emptyList<String?>()
        val noProducts = cartResponse?.products.isNullOrEmpty()
        return if (alertMessages.isEmpty() && !noProducts) {
            cartBinding?.let { (it.buttonView as Button).setBackgroundResource(2131230900) }
            cartBinding?.let { (it.buttonView as Button).setTextColor(ColorResolver.getColor(this, 2131100748)) }
            checkoutEnabled = true
            true
        } else {
            cartBinding?.let { (it.buttonView as Button).setBackgroundResource(2131230901) }
            cartBinding?.let { (it.buttonView as Button).setTextColor(ColorResolver.getColor(this, 2131100729)) }
            checkoutEnabled = false
            false
        }
    }

    /**
     * Returns the child at viewIndex inside the container chosen by the context's stickyPosition,
     * which is the same container that addViewToPosition used.
     */
    fun findStickyView(widgetContext: WidgetContext?, viewIndex: Int): View? {
        val stickyPosition = widgetContext?.stickyPosition
        val binding = cartBinding
        return StickyViewUtils.getChildAtPosition(
            stickyPosition,
            binding?.listView as LinearLayout?,
            binding?.mediaView as LinearLayout?,
            binding?.rootLayout,
            binding?.contentLayout,
            viewIndex
        )
    }

    /**
     * Hides the content group and runs the shimmer in its place; hideLoading reverses this.
     */
    fun showLoading() {
        (cartBinding?.contentGroup as Group?)?.visibility = View.GONE
        (cartBinding?.shimmerView as ShimmerFrameLayout?)?.visibility = View.VISIBLE
        (cartBinding?.shimmerView as ShimmerFrameLayout?)?.startShimmer()
    }

    fun hideLoading() {
        (cartBinding?.shimmerView as ShimmerFrameLayout?)?.stopShimmer()
        (cartBinding?.shimmerView as ShimmerFrameLayout?)?.visibility = View.GONE
        (cartBinding?.contentGroup as Group?)?.visibility = View.VISIBLE
        // Because both the response handler and the error handler call this method, every finished
        // request also refreshes the offer nudge.
        refreshOffers()
    }

    /**
     * Each dialog is closed in its own try block, and a failure is recorded in Crashlytics without
     * stopping the others. Dialogs held in static fields are closed only when their owner activity
     * is set and not finishing.
     */
    fun dismissDialogs() {
        try {
            val currentDialog: Dialog? = DialogUtils.currentDialog
            if (currentDialog != null && currentDialog.isShowing) {
                DialogUtils.currentDialog?.dismiss()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        val confirmHolder = confirmDialogHolder
        if (confirmHolder != null) {
            try {
                val dialog = confirmHolder.target as SheetDialog?
                if (dialog != null && dialog.isShowing) {
                    (confirmHolder.target as SheetDialog?)?.dismiss()
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        val shareHolder = brameTixDialogHolder
        if (shareHolder != null) {
            try {
                val dialog = shareHolder.target as SheetDialog?
                if (dialog != null && dialog.isShowing) {
                    (shareHolder.target as SheetDialog?)?.dismiss()
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        val laterHolder = saveForLaterDialogHolder
        if (laterHolder != null) {
            try {
                val dialog: Dialog? = laterHolder.dialog
                if (dialog != null && dialog.isShowing) {
                    laterHolder.dialog?.dismiss()
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        try {
            val cachedDialog: Dialog? = DialogUtils.cachedDialog
            if (cachedDialog != null) {
                val ownerActivity = cachedDialog.ownerActivity
                if (ownerActivity != null && !ownerActivity.isFinishing) {
                    val shownDialog: Dialog? = DialogUtils.cachedDialog
                    if (shownDialog != null && shownDialog.isShowing) {
                        DialogUtils.cachedDialog?.dismiss()
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        val saveForLaterSheet = AppUtils.saveForLaterSheet
        if (saveForLaterSheet != null) {
            try {
                val dialog: Dialog? = saveForLaterSheet.dialog
                if (dialog != null) {
                    val ownerActivity = dialog.ownerActivity
                    if (ownerActivity != null && !ownerActivity.isFinishing) {
                        val shownDialog: Dialog? = saveForLaterSheet.dialog
                        if (shownDialog != null && shownDialog.isShowing) {
                            saveForLaterSheet.dialog?.dismiss()
                        }
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        try {
            val activeDialog: Dialog? = AppHelpers.maxQtyDialog
            if (activeDialog != null) {
                val ownerActivity = activeDialog.ownerActivity
                if (ownerActivity != null && !ownerActivity.isFinishing) {
                    val shownDialog: Dialog? = AppHelpers.maxQtyDialog
                    if (shownDialog != null && shownDialog.isShowing) {
                        shownDialog.dismiss()
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        val confirmSheet = com.bumptech.glide.SharedAppState.cartDialogHelper
        if (confirmSheet != null) {
            try {
                val dialog: Dialog? = confirmSheet.dialog
                if (dialog != null) {
                    val ownerActivity = dialog.ownerActivity
                    if (ownerActivity != null && !ownerActivity.isFinishing) {
                        val shownDialog: Dialog? = confirmSheet.dialog
                        if (shownDialog != null && shownDialog.isShowing) {
                            confirmSheet.dialog?.dismiss()
                        }
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Sends one order item with the quantity as text and the SKU's unique ID as the product ID,
     * which is null when no SKU is given. The answer goes to AddToCartCallback, which carries the
     * callOOSCartApi flag.
     */
    fun addToCart(productSku: ProductSKU?, quantity: Int, callOOSCartApi: Boolean) {
        showProgressDialog()
        val callback = AddToCartCallback(this, callOOSCartApi, 1)
        val addtoCartBody = AddtoCart_Post()
        val orderItem = OrderItem_Post()
        orderItem.quantity = quantity.toString()
        orderItem.productId = productSku?.skuUniqueID
        addtoCartBody.orderItem = listOf(orderItem)
        val requestCode = RequestCodes.defaultRequestCode()
        ApiManager.enqueueCall(ApiManager.getApi(true).addToCart(addtoCartBody, "summary"), callback, requestCode)
    }

    /**
     * Asks for confirmation before removing everything, using server header and message texts with
     * resource fallbacks; the answer goes to CartDialogListener.
     */
    override fun onRetry() {
        var headerText = DmUiHelper.getDvcV2Page()?.viewCartRemoveAllDialogHeaderText
        if (headerText == null || StringUtils.length(headerText) == 0) {
            val context = com.bumptech.glide.SharedAppState.application
            headerText = if (context == null) "" else context.getString(2131952177)
        }
        var messageText = DmUiHelper.getDvcV2Page()?.viewCartRemoveAllDialogMessageText
        if (messageText == null || StringUtils.length(messageText) == 0) {
            val context = com.bumptech.glide.SharedAppState.application
            messageText = if (context == null) "" else context.getString(2131952178)
        }
        val positiveLabel = getString(2131953552)
        val negativeLabel = getString(2131952669)
        DialogUtils.showAlertDialog(this, headerText, messageText, positiveLabel, negativeLabel, false, CartDialogListener(this, 2))
    }

    override fun onLoadingStateChanged(value: Boolean) {}

    /**
     * The nudge views are updated only when the nudge manager reports the nudge as enabled for
     * these views.
     */
    fun refreshOffers() {
        val binding = cartBinding
        val groupView = binding?.groupView as LinearLayout?
        val actionView = binding?.actionView as ProgressBar?
        val subtitle = binding?.subtitleText
        val iconView = binding?.iconView as ImageView?
        val container = binding?.detailsLayout as LinearLayout?
        val detailsText = binding?.detailsText
        val ctaIcon = binding?.imageView
        val offer: OffersItem? = PromoNudgeManager.currentOffer
        if (PromoNudgeManager.isNudgeEnabled(groupView, actionView)) {
            PromoNudgeManager.updateNudge(groupView, actionView, subtitle, iconView, container, detailsText, ctaIcon, this, presenter)
        }
    }

    /**
     * Checkout starts with a cart sync rather than going straight to validation.
     */
    override fun onCheckoutClicked() {
        loadCartWithOptions(false, true)
    }

    override fun onCouponApplied(eventType: String?) {}

    override fun onOrderPlaced(s1: String?, s2: String?, s3: String?, s4: String?, s5: String?, s6: String?, s7: String?, s8: String?) {}

    /**
     * A reload request repeats the same full reload that onResume does.
     */
    override fun onReloadRequested() {
        reloadCart()
    }

    /**
     * Null until bindViews has stored the binding.
     */
    override fun getScrollContainer(): NestedScrollView? = cartBinding?.scrollView as NestedScrollView?

    override fun getScreenName(): String = "viewCart"

    /**
     * The bulk popup needs both the config flag equal to "true" (with a resource fallback) and the
     * cart's own isFestiveSaveForLaterEligible flag. Otherwise validation starts at once with the
     * cart's orderId, no cart ID and buyNow false.
     */
    fun checkSaveForLaterBulk(cartResponse: CartResponse) {
        val isBulkEligible = hasEligibleFlag(cartResponse, "isFestiveSaveForLaterEligible")
        val saveForLater = DmUiHelper.getSaveForLater()
        if (DialogUtils.getStringOrDefault(2131953192, saveForLater?.isSaveForLaterEnabledForBulkAnd) == "true" && isBulkEligible) {
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(this, null, null, "BULK_POPUP", null, 118)
            val bulkCallback = CartDialogHandler(this, cartResponse)
            val alertMessage = DialogUtils.getStringOrDefault(2131953202, DmUiHelper.getSaveForLater()?.saveForLaterAlertMessage)
            val yesLabel = DialogUtils.getStringOrDefault(2131953204, DmUiHelper.getSaveForLater()?.saveForLaterYesBtnText)
            val noLabel = DialogUtils.getStringOrDefault(2131953203, DmUiHelper.getSaveForLater()?.saveForLaterNoBtnText)
            saveForLaterDialogHolder?.showConfirmDialog(this, null, alertMessage, yesLabel, noLabel, true, bulkCallback)
        } else {
            validateCartAndProceed(cartResponse.orderId, null, cartResponse.isOfferApplicable, false)
        }
    }

    /**
     * The loader is turned on before the request and is handed to the callback along with every
     * argument. The two function references name showCartUpdateBS and proceedToSlotSelectionPage
     * with their JVM signatures as strings, so those methods must keep matching names and
     * parameter types.
     */
    fun validateCartAndProceed(orderId: String?, cartId: String?, isOfferApplicable: String?, buyNow: Boolean) {
        val loaderToggle = LoaderToggle(this, 2)
        val showCartUpdate = SingleArgFunctionRef(
            1, this, DynamicViewCartActivityKT::class.java, "showCartUpdateBS",
            "showCartUpdateBS(Lin/dmart/dataprovider/model/cart/validate/ValidateCartResponse;)V", 0, 3
        )
        val proceedToSlotSelection = FourArgFunctionRef(
            4, this, DynamicViewCartActivityKT::class.java, "proceedToSlotSelectionPage",
            "proceedToSlotSelectionPage(Ljava/lang/String;Ljava/lang/String;ZLjava/lang/String;)V", 0, 4
        )
        loaderToggle.invoke(true)
        val body = ValidateCartBody(orderId)
        val callback = CartValidationCallback(loaderToggle, showCartUpdate, proceedToSlotSelection, orderId, cartId, buyNow, isOfferApplicable, this)
        val requestCode = RequestCodes.defaultRequestCode()
        // The validate answer goes to CartValidationCallback, which has access to this screen, the
        // loader and both function references.
        ApiManager.enqueueCall(ApiManager.getApi(true).validateOOSItem(body), callback, requestCode)
    }

    override fun onEmiSelected(v: String?, banknames: String?, bankLogoUrl: String?, attributeValue: String?, referenceNumber: String?, shortDesc: String?) {}

    override fun onOffersLoaded(shipmentList: List<*>?, deleteAllIncrement: Boolean) {}

    override fun onPaymentModeSelected(paymentModeData: PaymentMethodWidgetData?) {}

    override fun onSubOptionSelected(option: PaymentOptionsItem?, subOption: PaymentSubOptionsItem?) {}

    override fun onWalletLinked(walletName: String?, walletMobileNumber: String?, data: String?, otp: String?) {}

    override fun onBankSelected(token: String?) {}
}
