/*
 * Shows one order as a shareable summary. onCreate registers a stub listener that fills
 * orderBinding when the layout inflates. onBaseLayoutReady then clears old shared files, reads the
 * refund page from prefs and asks OrderActionHandler to load the order. The order comes back
 * through onItemLoaded, which fills the views, wires the share button and starts the QR code.
 * Loading ends in onError, whether the load succeeded or failed. shareInvoiceFile takes a finished
 * PDF and reads the orderItem that onItemLoaded stored, so it depends on the order having loaded
 * first. captureViewBitmap is a static helper that turns a laid-out view into a bitmap.
 */
package `in`.dmart.forwardOrder

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import address.session.DmUiHelper
import app.dispatch2.LambdaHandler
import app.base.BaseActivity
import app.errors.AppUtils
import app.handlers.ClickDispatcher
import app.handlers.OrderActionHandler
import app.handlers.OrderActionView
import app.order.share.ForwardCacheCleaner
import app.order.share.ShareOrderTask
import app.orders.ui.SwitchCallback
import app.pref.QrCodeGenerator
import app.pref.SharedPrefs
import app.remoteconfig.RemoteConfigFetcher
import app.share.deeplink.DeepLinkPromoAction
import app.ui.adapter.ProductListAdapter
import com.google.android.play.core.appupdate.SharedHelpers
import databinding.ForwardOrderBinding
import `in`.dmart.R
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.offerData.refund.RefundStatusPage
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import `in`.dmart.dataprovider.model.savingmeter.SavingMeterResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Forward order: a summary of one order (the intent's order_id and isArchivalOrder) that the user
 * shares as a PDF with someone who collects or receives it for them: branding, order id and date,
 * total, the delivery address, the order's QR code (when the page config shows it) and the items.
 */
class ForwardOrderActivity : BaseActivity(), OrderActionView {

    /**
     * Null until the view stub inflates. Every view-touching method checks it, so a callback that
     * arrives earlier does nothing.
     */
    @JvmField var orderBinding: ForwardOrderBinding? = null
    /**
     * Set only in onItemLoaded for a non-null order. Until then the share subject is built with a
     * null order id.
     */
    @JvmField var orderItem: OrderItemV3? = null
    /**
     * Its rrnDialog decides whether the refund line is shown; when it is null the line stays
     * hidden.
     */
    @JvmField var refundStatusPage: RefundStatusPage? = null
    /**
     * Kept so the product list adapter can be handed the same handler that loaded the order.
     */
    var presenter3: OrderActionHandler? = null

    override fun getScreenName(): String = "forwardOrder"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before setContentView so the listener is already in place when the stub
        // inflates.
        viewStub?.setOnInflateListener { _, inflated -> orderBinding = ForwardOrderBinding.bind(inflated) }
        setContentView(R.layout.activity_forward_order)
    }

    /** The layout is in place: old shared files go, and the order loads under the shimmer. */
    override fun onBaseLayoutReady() {
        val page = DmUiHelper.getForwardOrderPage()
        setToolbarTitle(AppUtils.getStringOrDefault(R.string.forward_order_title, page?.forwardOrderToolbarTxt))
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(Dispatchers.IO, block = ForwardCacheCleaner(this, null) as suspend CoroutineScope.() -> Unit)
        // When no offer response is stored, refundStatusPage stays null and the refund line is
        // hidden for every order.
        refundStatusPage = SharedPrefs.getObject("DMART_PREF", "keyOfferResponse", OffersItem::class.java)?.refundStatusPage
        val handler = OrderActionHandler(this, false)
        handler.context = this
        presenter3 = handler
        // The shimmer runs from here until onError stops it.
        orderBinding?.shimmerLayout?.let {
            it.visibility = View.VISIBLE
            it.startShimmer()
        }
        // A missing isArchivalOrder extra is sent as an empty string; a missing order_id is passed
        // on as null.
        handler.loadOrderDetails(intent.getStringExtra("order_id"), intent.getStringExtra("isArchivalOrder") ?: "", false)
    }

    override fun onItemLoaded(orderItemV3: OrderItemV3?) {
        val binding = orderBinding ?: return
        // Called first so the shimmer and progress stop even when the order is null. With a null
        // order the scroll view is never shown.
        onError()
        val order = orderItemV3 ?: return
        orderItem = order
        binding.scrollView.visibility = View.VISIBLE
        val page = DmUiHelper.getForwardOrderPage()
        binding.brandingText.text = AppUtils.getStringOrDefault(R.string.forward_order_branding, page?.forwardOrderBrandingTitle)
        binding.orderIdText.text = getString(R.string.order_row_id, order.orderId)
        binding.orderDateText.text = order.orderPlacedDate
        binding.orderTotalText.text = AppUtils.formatRupeePrice(order.grandTotal)
        val address = order.shippingAddress
        // Blank and null parts are dropped. For example, name "A", address "12 Road", area null,
        // city "Pune" and pin "411001" give "A\n12 Road\nPune - 411001". With no city and no pin,
        // the last line is "" and is filtered out.
        binding.addressText.text = listOfNotNull(address?.name, address?.address, address?.area,
            listOfNotNull(address?.city, address?.pinCode).joinToString(" - ")).filter { it.isNotBlank() }.joinToString("\n")
        binding.itemsList.layoutManager = LinearLayoutManager(this)
        binding.itemsList.isNestedScrollingEnabled = false
        // Products from all shipments are flattened into one list. A null shipments list hands the
        // adapter null.
        binding.itemsList.adapter = ProductListAdapter(order.shipments?.flatMap { it?.products.orEmpty() }, presenter3, 1)
        // The refund flag is a string and must equal "true" exactly. A configured rrnDialog is
        // also required.
        if (order.isRefundAvailable == "true" && refundStatusPage?.rrnDialog != null) {
            AppUtils.showView(binding.refundInfoText)
            binding.refundInfoText.text = refundStatusPage?.rrnSummaryText ?: getString(R.string.forward_order_refund_info)
            binding.refundInfoText.setOnClickListener(ClickDispatcher(this, 28))
        } else {
            AppUtils.hideView(binding.refundInfoText)
        }
        binding.shareButton.setOnClickListener {
            SharedHelpers.logEventWithMask(this, null, null, "Forward_Order_Share_Click", null, 118)
            // The progress shown here is hidden again by shareInvoiceFile, or by onError.
            showProgressDialog()
            ShareOrderTask(this, 0).run()
        }
        showQrCode(order, binding)
    }

    /** The order's QR code, as the forward-order page config asks: "all", or "pup"/"hd" by delivery mode. */
    private fun showQrCode(order: OrderItemV3, binding: ForwardOrderBinding) {
        val qrConfig = DmUiHelper.getForwardOrderPage()?.qrCode
        val showType = AppUtils.emptyIfBlank(qrConfig?.showQrCode)
        // Any other config value, or a delivery mode other than the two named, hides the QR block.
        // For example, "pup" with "Home Delivery" hides it.
        val shown = showType == "all" || (showType == "pup" && order.deliveryMode == "Pickup Point") ||
            (showType == "hd" && order.deliveryMode == "Home Delivery")
        if (!shown) {
            AppUtils.hideView(binding.rlQrParent)
            return
        }
        AppUtils.showView(binding.rlQrParent)
        // The pickup message is used only for Pickup Point. Every other mode, including any shown
        // under "all", gets the home-delivery message.
        val note = if (order.deliveryMode == "Pickup Point") qrConfig?.qrCodePupMsg else qrConfig?.qrCodeHdMsg
        // One failure callback serves both the QR generator and the failed config fetch.
        val onFailure = SwitchCallback(21, this, binding)
        RemoteConfigFetcher.fetchConfig(
            QrCodeGenerator(this, order, DeepLinkPromoAction(this, binding.qrBinding, note ?: "", qrConfig?.qrCodeMsgTxtColor ?: ""), onFailure),
            LambdaHandler(onFailure, 17)
        )
    }

    /** Hands the order's PDF to the apps that can send it. */
    fun shareInvoiceFile(file: File) {
        hideProgressDialog()
        try {
            // The authority must match the FileProvider declared for this package. A file outside
            // the provider's paths throws, which lands in the catch below.
            val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND)
                .setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.order_row_id, orderItem?.orderId))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, getString(R.string.forward_order_share)))
        } catch (e: Exception) {
            // Any failure here only shows a toast; the progress was already hidden above.
            AppUtils.showToast("Unable to share order", 0)
        }
    }

    /** Loading ended (the order, its QR code, or a failure): the shimmer and progress go. */
    override fun onError() {
        // Also called at the start of onItemLoaded, so it marks the end of every load, not only
        // errors.
        orderBinding?.shimmerLayout?.let {
            it.stopShimmer()
            it.visibility = View.GONE
        }
        hideProgressDialog()
    }

    override fun onLoadingStarted() {
        showProgressDialog()
    }

    /**
     * Savings are not shown on this screen.
     */
    override fun onSavingsLoaded(savingMeterResponse: SavingMeterResponse?) {
    }

    companion object {
        /** The view drawn into a bitmap of its own size, on white; null when it has no size yet. */
        @JvmStatic
        fun captureViewBitmap(view: View?): Bitmap? {
            // A view that is not yet laid out has zero size, so null is returned instead of a
            // zero-size bitmap.
            if (view == null || view.width <= 0 || view.height <= 0) return null
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The white fill keeps transparent areas from coming out transparent in the captured
            // image.
            canvas.drawColor(Color.WHITE)
            view.draw(canvas)
            return bitmap
        }
    }
}
