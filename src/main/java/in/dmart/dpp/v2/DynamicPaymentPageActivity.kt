/*
 * Runs the checkout payment step: it reads the order's payment page, builds its widgets, tracks
 * the method the user picks and pays with it. bindViews takes the order and shipping details from
 * the intent extras and sets up the cart helper and the pay button. onResponse rebuilds the
 * widgets each time the page is read. Widget callbacks set selectedPaymentOption and
 * selectedSubOption, which gate the pay button. selectPaymentMode then confirms cash on delivery
 * on a sheet or starts the web payment page. A success on either path ends in onPaymentPlaced,
 * which syncs the cart and replaces the task with the confirmation page; failures go through
 * handlePaymentError.
 */
package `in`.dmart.dpp.v2

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import api.ApiManager
import app.callbacks3.CartSyncManager
import app.dynamic.DynamicWidgetActivity
import app.errors.AppUtils
import app.homepage.quaretia2.QuaretiaDataListener
import app.payment.PaymentSheetHolder
import app.payment.callbacks.PaymentClickListener
import app.payment.callbacks.PaymentNavigationCallback
import app.pref.SharedPrefs
import app.sticky.StickyViewUtils
import app.ui.binding.HomeSectionBinding
import app.widget.actions.WidgetViewAction
import app.widgets.WidgetDataMapper
import com.facebook.shimmer.ShimmerFrameLayout
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dppv2.DPPResponseModel
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentMethodWidgetData
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentOptionsItem
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentSubOptionsItem
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.sendverificationlink.SendVerificationLinkRequest
import `in`.dmart.doc.DynamicOrderConfirmationActivityKT
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks
import `in`.dmart.webpayment.WebPaymentActivity
import network.ApiCallback
import network.ApiResponse

/**
 * Payment page of the checkout: reads the order's payment page (payment methods and bill), lets
 * the user pick a method and pays. Cash on delivery is confirmed on a sheet and placed at once; an
 * online method goes through the web payment page. A placed order opens its confirmation.
 */
class DynamicPaymentPageActivity : DynamicWidgetActivity(), ApiCallback, QuaretiaDataListener,
    ICheckoutWidgetCallbacks {

    /**
     * Read from the "order_id" extra. fetchPaymentPage sends nothing while it is null; the value
     * is passed to the COD sheet, the web page and the confirmation.
     */
    @JvmField
    var orderId: String? = null
    /**
     * Passed on unchanged to the web payment page.
     */
    @JvmField
    var isRepay = false
    /**
     * Given to the COD sheet and used when mapper widgets build their payload from the page data.
     */
    var shipModeSelected: String? = null
    var noOfShipments: String? = null
    var isAddOnEligible = false
    /**
     * The last page read. The COD sheet takes its grand total from here, so before the first
     * answer arrives it gets null.
     */
    @JvmField
    var dppResponseModel: DPPResponseModel? = null
    /**
     * Set by onPaymentModeSelected or onSubOptionSelected; updatePayButton enables the button only
     * while this is non-null.
     */
    @JvmField
    var selectedPaymentOption: PaymentOptionsItem? = null
    @JvmField
    var selectedSubOption: PaymentSubOptionsItem? = null
    /**
     * Built in bindViews and used by onPaymentPlaced to sync the cart.
     */
    @JvmField
    var paymentHelper: CartSyncManager? = null
    var promoDialog: Dialog? = null
    var loaderBinding: HomeSectionBinding? = null

    private var topContainer: LinearLayout? = null
    private var listContainer: LinearLayout? = null
    private var bottomContainer: LinearLayout? = null
    private var scrollView: NestedScrollView? = null
    private var shimmer: ShimmerFrameLayout? = null
    private var payButton: TextView? = null

    /** The web payment page for an online method; it places the order itself. */
    val webPaymentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) onPaymentPlaced()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPlugins()
        // The listener is set before the layout is set up, so an inflation during setContentView
        // still reaches bindViews.
        viewStub?.setOnInflateListener { _, view -> bindViews(view) }
        setContentView(R.layout.activity_dynamic_payment_page)
        // A request goes out only once bindViews has set orderId.
        fetchPaymentPage()
    }

    private fun bindViews(view: View) {
        topContainer = view.findViewById(R.id.dpp_sticky_top)
        listContainer = view.findViewById(R.id.dpp_widget_list)
        bottomContainer = view.findViewById(R.id.dpp_sticky_bottom)
        scrollView = view.findViewById(R.id.dpp_scroll)
        shimmer = view.findViewById(R.id.dpp_shimmer)
        payButton = view.findViewById(R.id.dpp_pay_button)
        initLists()
        val extras = intent?.extras
        orderId = extras?.getString("order_id")
        // Missing boolean extras default to false.
        isRepay = extras?.getBoolean("isRepay", false) ?: false
        shipModeSelected = extras?.getString("shipModeSelected")
        noOfShipments = extras?.getString("noOfShipments")
        isAddOnEligible = extras?.getBoolean("isAddOnEligible", false) ?: false
        // The shared cart preferences are opened here, from the "addToCart" file in private mode
        // (0), only when nothing has set them yet; an existing instance is reused.
        if (com.bumptech.glide.SharedAppState.cartPrefs == null) {
            com.bumptech.glide.SharedAppState.cartPrefs = `in`.dmart.DmartApplication.appContext?.getSharedPreferences("addToCart", 0)
        }
        // Created after the preferences above, so it receives the same instance that
        // onPaymentPlaced later passes to syncCart.
        paymentHelper = CartSyncManager(com.bumptech.glide.SharedAppState.cartPrefs, SharedPrefs.prefs, this, SharedPrefs.isReady())
        setTitleTextSelected("Payment")
        setupToolbar()
        payButton?.text = getString(R.string.proceedToPay)
        payButton?.setOnClickListener(PaymentClickListener(this, 0))
        // No method is selected yet, so the button starts disabled and grey.
        updatePayButton()
        attachScrollListener()
    }

    fun fetchPaymentPage() {
        val id = orderId ?: return
        shimmer?.visibility = View.VISIBLE
        shimmer?.startShimmer()
        // The code PAGE marks the page read so that onResponse can drop other answers.
        ApiManager.enqueueCall(ApiManager.getApi(true).getDppDetail(id, "mobile"), this, PAGE)
    }

    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        // Answers with any other code are dropped before the shimmer is stopped.
        if (requestCode != PAGE) return
        shimmer?.stopShimmer()
        shimmer?.visibility = View.GONE
        val model = response?.body as DPPResponseModel? ?: return
        dppResponseModel = model
        val data = model.dynamicPaymentPage?.widgetData
        val api = data?.apiResponse
        // Clearing the containers first keeps a re-read, after a coupon change or the error popup,
        // from stacking a second set of widgets.
        topContainer?.removeAllViews()
        listContainer?.removeAllViews()
        bottomContainer?.removeAllViews()
        resetState()
        val widgets = ArrayList<HomePageDataWidgets?>(data?.widgets ?: emptyList())
        loadDynamicWidgets(widgets)
        for (widget in widgets) {
            val view = AppUtils.createWidgetForTemplate(this, widget, this, null) ?: continue
            val context = widget?.context
            view.initialize(this)
            view.bindData(this)
            view.setWidgetContext(context)
            StickyViewUtils.addViewToPosition(context?.stickyPosition, topContainer, bottomContainer, null, listContainer, view.view)
            // This is the index within the container chosen by the sticky position;
            // findStickyWidgetView takes the same context and index to find the view again.
            val index = StickyViewUtils.getLastChildIndex(context?.stickyPosition, topContainer, bottomContainer, null, listContainer)
            var payload = widget?.widgetData
            if (view is WidgetDataMapper) {
                view.dataSource = this
                // Mapper widgets marked to read internal data get a payload built from the page's
                // apiResponse and the selected ship mode.
                if (context?.isReadFromInternal == true) payload = view.populatePaymentData(context, payload, api, shipModeSelected)
            }
            view.loadData(payload, WidgetViewAction(this, context, index, 1))
            registerLifecycleItem(view)
        }
        scheduleLayoutRefresh()
    }

    override fun onError(body: ErrorBody?, requestCode: Int) {
        // Unlike onResponse, onError runs for any request code and clears the shimmer.
        shimmer?.stopShimmer()
        shimmer?.visibility = View.GONE
        handlePaymentError(body, requestCode)
    }

    /** Pays with the chosen method: cash on delivery after its confirm sheet, else on the web page. */
    fun selectPaymentMode(payMethodName: String?, method: String?, fromButton: Boolean) {
        // A null method name does nothing.
        val name = payMethodName ?: return
        // Only the exact name "COD" takes the sheet path; any other name, lowercase "cod"
        // included, goes to the web page.
        if (name == "COD") {
            // The sheet gets the order id and the grand total of the last page read, which is null
            // if no page has arrived.
            PaymentSheetHolder(this, shipModeSelected).show(orderId, dppResponseModel?.dynamicPaymentPage?.widgetData?.apiResponse?.grandTotal)
        } else {
            val intent = Intent(this, WebPaymentActivity::class.java)
            intent.putExtra("order_id", orderId)
            intent.putExtra("isRepay", isRepay)
            intent.putExtra("paymentMethod", name)
            // Only a RESULT_OK result goes on to onPaymentPlaced; any other result leaves the user
            // on this page with the selection kept.
            webPaymentLauncher.launch(intent)
        }
    }

    /** The placed order's answer (PaymentActivityCallbacks). */
    fun onApiResult(response: ApiResponse?, requestCode: Int) {
        // The progress dialog is hidden before leaving; the response itself is not read.
        stopPaymentProgress()
        onPaymentPlaced()
    }

    fun onCodConfirmed(confirmed: Boolean) {
        // A declined sheet goes to the error path with no body and the code -3.
        if (confirmed) onPaymentPlaced() else handlePaymentError(null, -3)
    }

    fun onApiError(body: ErrorBody?, code: Int) = handlePaymentError(body, code)

    /** The order is placed: the cart starts again and the confirmation opens. */
    fun onPaymentPlaced() {
        // The cart is synced before the confirmation starts, while this activity still exists.
        paymentHelper?.syncCart(this, null, com.bumptech.glide.SharedAppState.cartPrefs, SharedPrefs.prefs, false, SharedPrefs.isReady())
        val intent = Intent(this, DynamicOrderConfirmationActivityKT::class.java)
        intent.putExtra("order_id", orderId)
        // Clearing the task removes the payment page and the screens before it from the back
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        // setResult has to come before finish for a caller to receive the result.
        setResult(RESULT_OK)
        finish()
    }

    fun handlePaymentError(body: ErrorBody?, code: Int) {
        // The progress dialog is hidden before the default error handling runs.
        stopPaymentProgress()
        AppUtils.handleApiErrorDefault(this, body, code)
    }

    fun handleConnectionError() = showRetrySnackbar()

    fun stopPaymentProgress() = hideProgressDialog()

    /** The error popup's button: the payment page is read again. */
    fun handlePopupAction() = fetchPaymentPage()

    fun sendMobileVerification(orderId: String?) {
        val userId = SharedPrefs.getString("user_id", "user_id", null)
        // The user id comes from SharedPrefs and may be null. The answer goes to
        // PaymentNavigationCallback under code PAY, not to this activity's onResponse.
        ApiManager.enqueueCall(ApiManager.getApi(true).sendVerificationLink(SendVerificationLinkRequest(userId)), PaymentNavigationCallback(this, 3), PAY)
    }

    fun updatePayButton() {
        // Example: after onPaymentModeSelected the option is set, so the button becomes enabled
        // with the dmart_button background and white text. Before that it shows the grey border
        // and grey text.
        val enabled = selectedPaymentOption != null
        payButton?.isEnabled = enabled
        payButton?.setBackgroundResource(if (enabled) R.drawable.dmart_button else R.drawable.border_disabled_gray_btn)
        payButton?.setTextColor(ContextCompat.getColor(this, if (enabled) R.color.white else R.color.color_style_gray))
    }

    fun findStickyWidgetView(widgetContext: WidgetContext?, index: Int): View? =
        StickyViewUtils.getChildAtPosition(widgetContext?.stickyPosition, topContainer, bottomContainer, null, listContainer, index)

    override fun getScrollContainer(): NestedScrollView? = scrollView

    override fun getScreenName(): String = "payment"

    override fun onDataReceived(responseModel: DataModel?) {}

    // The payment list reports the method the user picked.
    override fun onPaymentModeSelected(response: PaymentMethodWidgetData?) {
        // The whole method becomes the option, holding only its name and policy id. Any earlier
        // sub option is cleared so that it is not paid with.
        selectedPaymentOption = PaymentOptionsItem(payMethodName = response?.payMethodName, policyId = response?.policyId)
        selectedSubOption = null
        updatePayButton()
    }

    override fun onSubOptionSelected(option: PaymentOptionsItem?, subOption: PaymentSubOptionsItem?) {
        // Both values are replaced together, so a null option here disables the pay button again.
        selectedPaymentOption = option
        selectedSubOption = subOption
        updatePayButton()
    }

    override fun onOffersLoaded(offers: List<*>?, cartDelta: Boolean) {}
    override fun onPaymentSelected(a: String?, b: String?, c: String?, d: String?, e: String?, isCOD: Boolean) {}
    override fun onCheckoutClicked() {}
    override fun onBankSelected(bankCode: String?) {}
    override fun onUpiVerified(upiId: String?, payMode: String?, orderGuid: String?) {}
    override fun onWalletLinked(a: String?, b: String?, c: String?, d: String?) {}
    override fun onOrderPlaced(a: String?, b: String?, c: String?, d: String?, e: String?, f: String?, g: String?, h: String?) {}
    override fun onProductSkuChanged(position: Int, selectedSKU: ProductSKU) {}
    override fun onProductClicked(product: PLPProductResp, isSwatchMode: Boolean) {}
    override fun onAddressConfirmed(a: String?, b: String?, c: String?, pincode: Int, e: String?, f: String?, update: Boolean) {}
    /** The coupon widget's button on an applied code: the code is taken off, then the page is read again. */
    override fun onCouponApplied(couponCode: String?) {
        // A blank or null code only re-reads the page.
        if (couponCode.isNullOrBlank()) {
            fetchPaymentPage()
            return
        }
        showProgressDialog()
        val body = `in`.dmart.dataprovider.model.promocoupons.PostApplyCallaRiaModel()
        body.promoCode = couponCode
        // The removal uses request code 0 and its own callback, so the activity's PAGE check is
        // not involved. On failure the dialog is hidden and the error shown, but the page is not
        // read again.
        ApiManager.enqueueCall(ApiManager.getApi(true).removePromoCode(body), object : ApiCallback {
            override fun onResponse(response: ApiResponse?, requestCode: Int) {
                hideProgressDialog()
                fetchPaymentPage()
            }

            override fun onError(body: ErrorBody?, requestCode: Int) {
                hideProgressDialog()
                AppUtils.handleApiErrorDefault(this@DynamicPaymentPageActivity, body, requestCode)
            }
        }, 0)
    }

    /** Back from the coupon list (request 201): the page is read again with the applied code. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result from the coupon list, a cancelled one included, re-reads the page.
        if (requestCode == app.coupon.CouponWidget.REQUEST_COUPONS) fetchPaymentPage()
    }
    override fun onRetry() {
        // A retry reads the page again.
        fetchPaymentPage()
    }
    override fun onLoadingStateChanged(isLoading: Boolean) {}
    override fun onLoginRequired() {}
    override fun onEmiSelected(a: String?, b: String?, c: String?, d: String?, e: String?, f: String?) {}

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0

        @JvmField
        val initMarker = 0

        /**
         * PAGE tags the payment page read; PAY tags the verification link request.
         */
        const val PAGE = 0
        const val PAY = 1011
    }
}
