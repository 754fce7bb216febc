/*
 * Lets the user lower item quantities in an order that an OrderActionHandler loads, and keeps the
 * order's total at or above its minimum. onBaseLayoutReady starts the load under a shimmer, and
 * onItemLoaded receives the order. onItemLoaded flattens every shipment's products into
 * productResponses, binds that one list to a vertical and a horizontal RecyclerView, and sets
 * orderMinThreshold. updateProductQuantity then writes the new quantities into that shared list,
 * recomputes totals through updateTotals, and rolls back any change that drops the total below the
 * threshold. onItemLoaded must run before updateProductQuantity, because the adapters and the list
 * are only set up there.
 */
package `in`.dmart.orders.v2.activity

import address.ActivityStubInflater
import address.session.DmUiHelper
import app.base.BaseActivity
import app.click.DispatchClickListener
import app.errors.AppUtils
import app.handlers.OrderActionHandler
import app.handlers.OrderActionView
import app.handlers.TaggedHandler
import callbacks.RemoveItemsCallback
import app.orders.ui.RemoveItemsRunnable
import app.ui.adapter.MultiViewAdapter
import app.ui.adapter.RemoveItemsAdapter
import app.ui.binding.ActivityRemoveItemsV2Binding as LayoutBinding
import app.cart.CartActionListener
import app.text.StringUtils

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics

import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import `in`.dmart.dataprovider.model.orders.ShipmentsItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.ShipmentsItemObj
import `in`.dmart.dataprovider.model.savingmeter.SavingMeterResponse

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class RemoveItemsV2Activity : BaseActivity(), OrderActionView, RemoveItemsCallback, CartActionListener {

    /**
     * Nullable, so each view access below goes through a safe call or let and does nothing while
     * it is null.
     */
    var binding: LayoutBinding? = null
    var orderItem: OrderItemV3? = null
    /**
     * One entry per product across all shipments, in shipment order. Positions given to
     * updateProductQuantity index into this list, and both adapters read this same instance.
     */
    var productResponses: ArrayList<PLPProductResp?>? = null
    var formatter: OrderActionHandler? = null
    /**
     * Assigned only in onItemLoaded; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shipmentsAdapter: RemoveItemsAdapter
    lateinit var productsAdapter: MultiViewAdapter
    /**
     * Stays 0.0 until an order loads, and after that whenever the order has no threshold.
     */
    private var orderMinThreshold:Double = 0.0

    override fun getScreenName(): String {
        return "removeItems"
    }

    override fun onSavingsLoaded(resp: SavingMeterResponse?) {
        
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener(ActivityStubInflater(this, 5))
        setContentView(2131558476)
    }

    /**
     * Drops the help, offer and cart entries from the menu the base class built; returning true
     * keeps the menu shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menu?.removeItem(R.id.help)
        menu?.removeItem(R.id.offer)
        menu?.removeItem(R.id.cart)
        return true
    }

    override fun onResume() {
        super.onResume()
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mFirebaseAnalytics.setCurrentScreen(this, "OrderDetails_Remove_items", "RemoveItemsClass")
    }

    override fun onItemLoaded(orderItem: OrderItemV3?) {
        this.orderItem = orderItem
        binding?.let { (it.footerView as ShimmerFrameLayout).stopShimmer() }
        binding?.let { (it.footerView as ShimmerFrameLayout).visibility = View.GONE }
        binding?.let { (it.listView as Group).visibility = View.VISIBLE }
        val pageMessage = DmUiHelper.getRemoveItemsPage()?.removeItemsMessage
        // A null or zero-length message becomes empty, which hides the title view.
        val message = if (pageMessage == null || StringUtils.length(pageMessage) <= 0) "" else pageMessage
        if(message.isNotEmpty()) {
            binding?.titleView?.visibility = View.VISIBLE
            binding?.titleView?.text = message
        } else {
            binding?.titleView?.visibility = View.GONE
        }


        val shipments: List<ShipmentsItem?>? = orderItem?.shipments
        productResponses = ArrayList()

        // A null order or a null threshold gives 0.0.
        orderMinThreshold = orderItem?.orderMinThreshold.takeIf { orderItem != null }?.toDouble()?:0.0

        shipments?.forEach {
            it?.let {
                it.products?.forEachIndexed { index, obj ->
                    val item = obj as PLPProductResp
                    // Only the first product of each shipment carries that shipment's id, name,
                    // slot date and slot time.
                    if (index == 0) {
                        item.shipmentItemObj = ShipmentsItemObj(it.shipmentId, it.shipmentName, it.shipmentSlotDate, it.shipmentSlotTime)
                    }
                    productResponses?.add(item)
                }
            }

        }

        productResponses?.forEach {
            // Every product's first SKU starts at -1, not 0, so none of them counts as emptied in
            // the check after a quantity update.
            it?.skusList?.get(0)?.modifiedQuantity = -1
        }

        updateTotals()
        // The shipment count is 0 when the order has no shipments.
        shipmentsAdapter = RemoveItemsAdapter(productResponses, formatter, shipments?.size ?: 0, this)
        val layoutManager = LinearLayoutManager(
                this
        )
        binding?.let {
            val actionView = it.actionView as RecyclerView
            actionView.adapter = shipmentsAdapter
            actionView.layoutManager = layoutManager
        }

        // Shares the same list object, so replacing an entry with set shows up in both lists.
        productsAdapter = MultiViewAdapter(productResponses, this, 1)
        val productsLayoutManager = LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false
        )
        binding?.let {
            val inputView = it.inputView as RecyclerView
            inputView.adapter = productsAdapter
            inputView.layoutManager = productsLayoutManager
        }

        val handler = TaggedHandler(12)
        binding?.let { (it.contentView as Button).setOnClickListener(DispatchClickListener(3, this as Any?, handler)) }
    }

    /**
     * Applies currentquantity to the SKUs that match product's skuUniqueID and recomputes the
     * totals. If the new total falls below orderMinThreshold, it puts back totalQuantity,
     * recomputes so the labels show the restored amounts, and shows the minimum-order alert. For
     * example, with a threshold of 500 and a total that drops to 480, the change is undone.
     */
    fun updateProductQuantity(position: Int, totalQuantity: Int, currentquantity: Int, shipmentResp: PLPProductResp?, product: ProductSKU) {
        shipmentResp?.skusList?.forEach {
            if (it.skuUniqueID == product.skuUniqueID) {
                it.modifiedQuantity = currentquantity
           }
        }
        // A null shipmentResp stores null at the position, and updateTotals then skips that entry.
        productResponses?.set(position, shipmentResp)
        val minOrdersNotMet = updateTotals()
        if (minOrdersNotMet) {
            shipmentResp?.skusList?.forEach {
                if (it.skuUniqueID == product.skuUniqueID) {
                    it.modifiedQuantity = totalQuantity
                }
            }
            productResponses?.set(position, shipmentResp)
            updateTotals()
            val minAlertTitle = AppUtils.getStringOrDefault(2131953163, DmUiHelper.getRemoveItemsPage()?.minAlertTitle)
            val minAlertMessage = AppUtils.getStringOrDefault(2131953162, DmUiHelper.getRemoveItemsPage()?.minAlertMessage)
            // Format the minimum order amount with at most two decimals
            var minOrderRoundOffValue = orderMinThreshold.toString()
            // For example, a threshold of 500.0 prints as 500 and 123.456 prints as 123.46.
            // Locale.US keeps a dot as the decimal separator whatever the device locale is.
            try {
                val value = minOrderRoundOffValue.toDouble()
                minOrderRoundOffValue = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(value)
            } catch (e: Exception) {
            }
            // The #AMOUNT placeholder in the message is replaced with the rounded threshold.
            val message = minAlertMessage.replace("#AMOUNT", minOrderRoundOffValue)
            val buttonName = AppUtils.getStringOrDefault(2131953161, DmUiHelper.getRemoveItemsPage()?.minAlertBtnText)
            AppUtils.showAlertDialog(this, minAlertTitle,message, buttonName, null, false, null)
        }

        // Counts only products whose first SKU is exactly 0, so untouched products at -1 don't
        // count.
        val emptyQuantitProducts = productResponses?.filter { it?.skusList?.get(0)?.modifiedQuantity == 0 }

        if (emptyQuantitProducts.isNullOrEmpty()) {
            binding?.imageView?.visibility = View.GONE
        } else {
            binding?.imageView?.visibility = View.VISIBLE
        }

        // Posts one runnable to each list with the same position and product, so both run after
        // the current message has been handled.
        binding?.let { (it.actionView as RecyclerView).post(RemoveItemsRunnable(this, position, shipmentResp, 0)) }
        binding?.let { (it.inputView as RecyclerView).post(RemoveItemsRunnable(this, position, shipmentResp, 1)) }
    }

    /**
     * Sums the sale price and the saving of each product's first SKU, each times its effective
     * quantity. Returns true when the amount is strictly below orderMinThreshold, so an amount
     * equal to the threshold passes.
     */
    fun updateTotals(): Boolean {
        var totalAmount = 0.0
        var totalSavings = 0.0
        productResponses?.forEach {
            val skuItem = it?.skusList?.get(0)

            var productQuantity = it?.skusList?.get(0)?.modifiedQuantity ?: 0
            it?.skusList?.get(0)?.let { skuItem ->
                try {
                    val quantity = skuItem.quantity
                    // When the chosen quantity still equals the ordered quantity, units already
                    // removed are taken off. For example, quantity 3 with removedquantity 1 counts
                    // as 2, and at a sale price of 50 and a saving of 5 that adds 100 to the
                    // amount and 10 to the savings.
                    if (quantity != null && productQuantity == quantity.toInt()) {
                        productQuantity -= skuItem.removedquantity.takeIf { r -> r != null }?.toInt() ?: 0
                    }
                }catch (fe:Exception){
                }
            }
            // A null SKU or an empty price string counts as 0.0.
            val saving = (if (skuItem?.savePrice.isNullOrEmpty() || skuItem == null) 0.0 else skuItem.savePrice?.toDouble() ?: 0.0).times(productQuantity)
            val price = (if (skuItem?.priceSALE.isNullOrEmpty() || skuItem == null) 0.0 else skuItem.priceSALE?.toDouble() ?: 0.0).times(productQuantity)
           totalAmount += price
            totalSavings += saving
        }
        val total = try {
            // The savings line is shown only when the savings are positive; otherwise it is
            // blanked.
            totalSavings.toString().toDouble() > 0
        } catch (e: Exception) {
            false
        }
        val savings = if (total) "Total Savings ${if (formatter != null) AppUtils.formatRupeePrice(totalSavings.toString()) else null}" else ""
        val amount = "Total Amount ${if (formatter != null) AppUtils.formatRupeePrice(totalAmount.toString()) else null}"
        binding?.let { (it.detailView as TextView).text = savings }
        binding?.subtitleView?.text = amount
        return totalAmount < orderMinThreshold

    }

    override fun onRetry() {
        refreshIfOnline(this)
    }

    /**
     * The list group stays hidden, because only onItemLoaded makes it visible again.
     */
    override fun onError() {
        hideProgressDialog()
        binding?.let { (it.footerView as ShimmerFrameLayout).stopShimmer() }
        binding?.let { (it.footerView as ShimmerFrameLayout).visibility = View.GONE }
    }

    /** The order handler, as the remove-items summary reads it to format amounts. */
    val priceFormatter: OrderActionHandler? get() = formatter

    /**
     * The layout is in place: the order handler reports to this screen and the order the intent
     * names (order_id, isArchivalOrder) loads under the shimmer.
     */
    override fun onBaseLayoutReady() {
        setToolbarTitle(getString(R.string.remove_items_title))
        // This screen is passed in as the view that receives load callbacks. Storing the handler
        // in formatter lets updateTotals format rupee amounts and lets priceFormatter expose it.
        val handler = OrderActionHandler(this, false)
        handler.context = this
        formatter = handler
        binding?.let {
            (it.listView as Group).visibility = View.GONE
            (it.footerView as ShimmerFrameLayout).visibility = View.VISIBLE
            (it.footerView as ShimmerFrameLayout).startShimmer()
        }
        // A missing isArchivalOrder extra is sent as an empty string, while order_id is passed
        // through as it is, even when it is null.
        handler.loadOrderDetails(intent.getStringExtra("order_id"), intent.getStringExtra("isArchivalOrder") ?: "", false)
    }

    override fun onLoadingStarted() {
        showProgressDialog()
    }
}
