/*
 * Shows the confirmation page of a placed order, built from server widgets, and sends the user on
 * from it. onCreate sets the stub listener, sets up the layout and asks for the page. bindViews
 * finds the three containers and takes the order id from the intent. onResponse clears the
 * containers and builds one view per widget, placing each by its sticky position. The order
 * options widget reports its button through onBankSelected, which keeps the choice in
 * pendingOrderRef; the permission answer then hands it to handleNavigationAction, which replaces
 * the whole task with the order details or the home screen.
 */
package `in`.dmart.doc

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import api.ApiManager
import app.dynamic.DynamicWidgetActivity
import app.errors.AppUtils
import app.delegate.TaggedDelegate
import app.homepage.quaretia2.QuaretiaDataListener
import app.notification2.NotificationPermissionHelper
import app.sticky.StickyViewUtils
import app.widget.actions.WidgetViewAction
import app.widgets.WidgetDataMapper
import com.facebook.shimmer.ShimmerFrameLayout
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.doc.DynamicOrderConfirmationResponse
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentMethodWidgetData
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentOptionsItem
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentSubOptionsItem
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks
import `in`.dmart.home.HomeActivity
import `in`.dmart.orders.v2.activity.MyOrderDetailsV2Activity
import app.deeplink.DeepLinkRouter
import network.ApiCallback
import network.ApiResponse

/**
 * Order confirmation page: reads the placed order's confirmation page (order status, bill, notes)
 * and shows its server widgets. Its buttons lead to the order's details or back to shopping.
 */
class DynamicOrderConfirmationActivityKT : DynamicWidgetActivity(), ApiCallback, QuaretiaDataListener,
    ICheckoutWidgetCallbacks {

    /**
     * Read from the "order_id" extra in bindViews. While it is null, fetchOrderConfirmation sends
     * nothing and VIEW_ORDER opens the details with a null id.
     */
    var orderId: String? = null
    /**
     * Shown in the toolbar once, by bindViews.
     */
    var screenTitle: String = "Order Confirmation"

    /** Where to go once the notification question is answered: "VIEW_ORDER" or back to shopping. */
    var pendingOrderRef: String? = null
    /**
     * The last page received; a reply with no body leaves it unchanged.
     */
    var response: DynamicOrderConfirmationResponse? = null

    /**
     * The three containers a widget's sticky position chooses between; they stay null until
     * bindViews runs.
     */
    private var topContainer: LinearLayout? = null
    private var listContainer: LinearLayout? = null
    private var bottomContainer: LinearLayout? = null
    private var scrollView: NestedScrollView? = null
    private var shimmer: ShimmerFrameLayout? = null

    /**
     * Whatever the user answers, the callback goes on to the navigation stored in pendingOrderRef;
     * the granted flag is not read.
     */
    val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        handleNavigationAction(pendingOrderRef)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPlugins()
        // The listener is set before the layout is set up, so an inflation during setContentView
        // still reaches bindViews.
        viewStub?.setOnInflateListener { _, view -> bindViews(view) }
        setContentView(R.layout.activity_dynamic_order_confirmation)
        // A request goes out only if bindViews has already set orderId; otherwise this returns
        // without showing the shimmer.
        fetchOrderConfirmation()
    }

    private fun bindViews(view: View) {
        topContainer = view.findViewById(R.id.doc_sticky_top)
        listContainer = view.findViewById(R.id.doc_widget_list)
        bottomContainer = view.findViewById(R.id.doc_sticky_bottom)
        scrollView = view.findViewById(R.id.doc_scroll)
        shimmer = view.findViewById(R.id.doc_shimmer)
        initLists()
        // Both fetchOrderConfirmation and handleNavigationAction read this id.
        orderId = intent?.getStringExtra("order_id")
        setTitleTextSelected(screenTitle)
        setupToolbar()
        attachScrollListener()
    }

    fun fetchOrderConfirmation() {
        val id = orderId ?: return
        shimmer?.visibility = View.VISIBLE
        shimmer?.startShimmer()
        // Request code 0; onResponse and onError do not check it.
        ApiManager.enqueueCall(ApiManager.getApi(true).getOrderConfirmation(id, "mobile"), this, 0)
    }

    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        // The shimmer is stopped before the body is checked, so a reply without a body still ends
        // the loading state.
        shimmer?.stopShimmer()
        shimmer?.visibility = View.GONE
        val page = response?.body as DynamicOrderConfirmationResponse? ?: return
        this.response = page
        val data = page.dynamicOrderConfirmation?.data
        val api = data?.apiResponse
        // The load action gets the page's apiResponse before any widget view is built.
        app.dispatch2.ActionRunner(this, "Order_Confirmation_Load", api, 1).invoke()
        // Clearing all three containers first keeps a retry from adding a second set of widgets.
        topContainer?.removeAllViews()
        listContainer?.removeAllViews()
        bottomContainer?.removeAllViews()
        resetState()
        val widgets = ArrayList<HomePageDataWidgets?>(data?.widgets ?: emptyList())
        loadDynamicWidgets(widgets)
        for (widget in widgets) {
            // A widget whose template yields no view is skipped and takes no index.
            val view = AppUtils.createWidgetForTemplate(this, widget, this, null) ?: continue
            val context = widget?.context
            view.initialize(this)
            view.bindData(this)
            view.setWidgetContext(context)
            StickyViewUtils.addViewToPosition(context?.stickyPosition, topContainer, bottomContainer, null, listContainer, view.view)
            // This is the new view's index in the container its sticky position chose;
            // findWidgetView takes the same context and index to find it again.
            val index = StickyViewUtils.getLastChildIndex(context?.stickyPosition, topContainer, bottomContainer, null, listContainer)
            var payload = widget?.widgetData
            if (view is WidgetDataMapper) {
                view.dataSource = this
                // Only mapper widgets marked to read internal data have their payload rebuilt from
                // the order's apiResponse; the others get the widget's own data.
                if (context?.isReadFromInternal == true) payload = view.populateOrderData(payload, api)
            }
            view.loadData(payload, WidgetViewAction(this, context, index, 0))
            registerLifecycleItem(view)
        }
        scheduleLayoutRefresh()
    }

    override fun onError(body: ErrorBody?, requestCode: Int) {
        shimmer?.stopShimmer()
        shimmer?.visibility = View.GONE
        AppUtils.handleApiErrorDefault(this, body, requestCode)
    }

    /** The view of the widget at index in the container its sticky position selects. */
    fun findWidgetView(widgetContext: WidgetContext?, index: Int): View? =
        StickyViewUtils.getChildAtPosition(widgetContext?.stickyPosition, topContainer, bottomContainer, null, listContainer, index)

    /** "VIEW_ORDER" opens the order's details; anything else goes back to shopping. */
    fun handleNavigationAction(action: String?) {
        // Any other value, null included, goes to HomeActivity.
        val intent = if (action == "VIEW_ORDER") {
            Intent(this, MyOrderDetailsV2Activity::class.java).putExtra("order_id", orderId)
        } else {
            Intent(this, HomeActivity::class.java)
        }
        // NEW_TASK with CLEAR_TASK empties the back stack, so back from the next screen does not
        // return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        // Back goes to shopping through the same path, with the task cleared.
        handleNavigationAction(null)
    }

    override fun getScrollContainer(): NestedScrollView? = scrollView

    override fun getScreenName(): String = "orderConfirmation"

    override fun onDataReceived(responseModel: DataModel?) {
        val link = DeepLinkRouter.resolveDeepLink(this, responseModel?.actionURL, responseModel?.title)
        if (link != null) startActivity(link)
    }

    // The order options widget reports its button through onBankSelected; with notifications off the
    // permission dialog comes first, and its answer navigates (TaggedDelegate's onSelect/onDismiss).
    override fun onBankSelected(bankCode: String?) {
        // The choice is stored before the dialog because the permission result reads it later.
        pendingOrderRef = bankCode
        NotificationPermissionHelper.showDenialDialog(this, "orderConfirmation", TaggedDelegate(this, 0))
    }

    override fun onOffersLoaded(offers: List<*>?, cartDelta: Boolean) {}
    override fun onPaymentSelected(a: String?, b: String?, c: String?, d: String?, e: String?, isCOD: Boolean) {}
    override fun onCheckoutClicked() {}
    override fun onPaymentModeSelected(response: PaymentMethodWidgetData?) {}
    override fun onSubOptionSelected(option: PaymentOptionsItem?, subOption: PaymentSubOptionsItem?) {}
    override fun onUpiVerified(upiId: String?, payMode: String?, orderGuid: String?) {}
    override fun onWalletLinked(a: String?, b: String?, c: String?, d: String?) {}
    override fun onOrderPlaced(a: String?, b: String?, c: String?, d: String?, e: String?, f: String?, g: String?, h: String?) {}
    override fun onProductSkuChanged(position: Int, selectedSKU: ProductSKU) {}
    override fun onProductClicked(product: PLPProductResp, isSwatchMode: Boolean) {}
    override fun onAddressConfirmed(a: String?, b: String?, c: String?, pincode: Int, e: String?, f: String?, update: Boolean) {}
    override fun onCouponApplied(couponCode: String?) {}
    override fun onRetry() {
        // A retry reads the page again; the containers are cleared when the answer arrives.
        fetchOrderConfirmation()
    }
    override fun onLoadingStateChanged(isLoading: Boolean) {}
    override fun onLoginRequired() {}
    override fun onEmiSelected(a: String?, b: String?, c: String?, d: String?, e: String?, f: String?) {}

    companion object {
        @JvmField
        val initMarker = 0
    }
}
