/*
 * The activity lists the user's orders a page at a time, opens one order's details and refreshes
 * just that row on return, and fills a savings bottom sheet from a saving-meter response.
 * onBaseLayoutReady creates the handler, the backing list and the adapter, then asks fetchOrders
 * for page 1, which queues a 30-item request answered by OrderListingCallback. selectedIndex links
 * the steps: openOrderDetails and onChangeSlot set it, refreshSelectedOrder reads it to reload one
 * order or fall back to page 1, and onItemLoaded writes the fetched order into that slot and
 * resets it to -1. Banner colour changes run through a short ArgbEvaluator animation.
 */
package `in`.dmart.orders.v2.activity

import app.ui.adapter.MultiViewTypeAdapter
import address.ActivityStubInflater
import address.DefaultValueProvider
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.activity.result.contract.ActivityResultContracts
import api.ApiManager
import app.base.BaseActivity
import databinding.OrderListingBinding as ListItemBinding
import app.cart.CartActionListener
import com.bumptech.glide.SharedAppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.core.content.ContextCompat as ColorResolver
import `in`.dmart.R
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import `in`.dmart.dataprovider.model.savingmeter.SavingMeterResponse
import java.util.ArrayList
import app.orders.ui.AnimationEndListener
import app.orders.ui.AnimatorUpdateHandler
import app.orders.ui.OrderListingCallback
import app.orders.ui.OrderListingClickListener
import app.orders.ui.SheetStateListener
import app.handlers.OrderActionHandler
import app.handlers.OrderActionView
import orderlisting.RescheduleActions
import app.result.ActivityResultHandler
import orderlisting.ActivityHolder as ReloadableScreen
import address.session.DmUiHelper
import app.text.StringUtils
import app.widget.actions.ViewUpdateTask
import app.errors.AppUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.orders.ui.OrderListPager
import `in`.dmart.home.HomeActivity
import `in`.dmart.dataprovider.model.orders.ShipmentsItem

class MyOrderListingV2Activity : BaseActivity(), OrderActionView, ReloadableScreen, RescheduleActions, CartActionListener {

    /**
     * The screen's binding. The saving-meter, banner and menu code reach their views through it,
     * mostly through extraView cast to the same binding type.
     */
    var listBinding: ListItemBinding? = null
    /**
     * The adapter is built over this same list instance, so the in-place set and removeAt calls
     * followed by notify calls keep the rows in step with it.
     */
    var orderList: ArrayList<OrderItemV3?>? = null
    var adapter: MultiViewTypeAdapter? = null
    /**
     * Set to true by fetchOrders before the request is queued. Callbacks reach it as
     * isLoadingMore.
     */
    var isLoading: Boolean = false
    var pageCount: Int = 0
    var orderHandler: OrderActionHandler? = null
    /**
     * Assigned only in onSavingsLoaded, so reading it before the sheet is shown throws
     * UninitializedPropertyAccessException. collapseBottomSheet resolves its own behaviour instead
     * of using this field.
     */
    lateinit var behaviour: BottomSheetBehavior<CoordinatorLayout>
    /**
     * Set by prepareItemAction and consumed once in onRestart.
     */
    var isPendingResult = false
    var savedScrollPosition = 0
    /**
     * Reset to 1 wherever page 1 is requested.
     */
    var currentPage = 1
    /**
     * -1 means no row is selected. Any other value is the adapter position that the next
     * single-order result replaces.
     */
    var selectedIndex = -1

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity is started.
     */
    val orderDetailsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 3))

    /**
     * Requires orderList to be set, as onBaseLayoutReady does. Example: with 5 orders and
     * selectedIndex 2, only order 2 is fetched again. With selectedIndex -1, or 5 or more, the
     * selection is cleared and page 1 reloads.
     */
    fun refreshSelectedOrder() {
        if (selectedIndex >= 0 && orderList?.size!! > selectedIndex) {
            val order = orderList?.getOrNull(selectedIndex)
            if (order != null) {
                // A null archival flag is sent as an empty string.
                val isArchival = order.isArchivalOrder ?: ""
                orderHandler?.fetchOrderDetails(order.orderId, isArchival, false)
            }
        } else {
            selectedIndex = -1
            currentPage = 1
            fetchOrders(1)
        }
    }

    /**
     * The sheet is only changed when it is expanded; a collapsed, hidden or dragging sheet is left
     * as it is.
     */
    fun collapseBottomSheet() {
        val rootView = (listBinding?.extraView as ListItemBinding?)?.rootLayout as CoordinatorLayout?
        val behaviour = BottomSheetBehavior.from(rootView!!)
        if (behaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
            behaviour.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * The sheet is folded first and the row position is recorded, so the details result can be
     * written back into that row.
     */
    fun openOrderDetails(position: Int, order: OrderItemV3) {
        collapseBottomSheet()
        selectedIndex = position
        val intent = Intent(this, MyOrderDetailsV2Activity::class.java)
        intent.putExtra("order_id", order.orderId)
        intent.putExtra("isArchivalOrder", order.isArchivalOrder)
        orderDetailsLauncher.launch(intent)
    }

    /**
     * The sheet is shown only when both content and data are present and all three values are
     * non-empty. Example: totalMRPValue "500" with youPaidValue "" hides priceView. If content or
     * data is null, nothing is touched and the sheet keeps its previous visibility.
     */
    override fun onSavingsLoaded(response: SavingMeterResponse?) {
        if (response?.savingMeterContent != null && response.savingMeterData != null) {
            if ((response.savingMeterData?.totalMRPValue?.length ?: 0) > 0 &&
                (response.savingMeterData?.youPaidValue?.length ?: 0) > 0 &&
                (response.savingMeterData?.youSavedValue?.length ?: 0) > 0
            ) {
                listBinding?.let { (it.priceView as CoordinatorLayout).visibility = View.VISIBLE }
                val rootLayout = listBinding?.let { (it.extraView as ListItemBinding).rootLayout as CoordinatorLayout }
                // This is the only place the behaviour field gets its value.
                behaviour = BottomSheetBehavior.from(rootLayout!!)
                listBinding?.let {
                    ((it.extraView as ListItemBinding).actionView as RelativeLayout)
                        .setOnClickListener(OrderListingClickListener(this, 2))
                }
                // Registers the sheet listener only if it is not already attached
                val sheetListener = SheetStateListener(this, 0)
                behaviour.addBottomSheetCallback(sheetListener)
                listBinding?.let {
                    ((it.extraView as ListItemBinding).titleView as TextView).text = response.savingMeterContent?.tileText
                }
                listBinding?.let {
                    val titleView = (it.extraView as ListItemBinding).titleView as TextView
                    // Or-ing keeps the view's existing paint flags and adds the underline.
                    titleView.paintFlags = titleView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
                listBinding?.let {
                    ((it.extraView as ListItemBinding).extraView as TextView).text =
                        response.savingMeterContent?.youSavedText ?: ""
                }
                listBinding?.let {
                    ((it.extraView as ListItemBinding).thumbView as TextView).text =
                        response.savingMeterContent?.totalMRPText ?: ""
                }
                listBinding?.let {
                    ((it.extraView as ListItemBinding).animationView as TextView).text =
                        response.savingMeterContent?.youPaidText ?: ""
                }
                // The three amounts are rupee-formatted only when orderHandler exists; otherwise
                // their text is set to null. The labels above use the content texts, with
                // empty-string fallbacks.
                listBinding?.let {
                    ((it.extraView as ListItemBinding).footerView as TextView).text =
                        if (orderHandler != null) AppUtils.formatRupeePrice(response.savingMeterData?.youSavedValue) else null
                }
                listBinding?.let {
                    ((it.extraView as ListItemBinding).labelView as TextView).setText(
                        if (orderHandler != null) AppUtils.formatRupeePrice(response.savingMeterData?.totalMRPValue) else null
                    )
                }
                listBinding?.let {
                    ((it.extraView as ListItemBinding).priceView as TextView).setText(
                        if (orderHandler != null) AppUtils.formatRupeePrice(response.savingMeterData?.youPaidValue) else null
                    )
                }
                // Returning here skips the hide below, which is reached only when an amount is
                // empty.
                return
            }
            listBinding?.let { (it.priceView as CoordinatorLayout).setVisibility(View.GONE) }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The inflate listener is attached before setContentView sets the layout.
        viewStub?.setOnInflateListener(ActivityStubInflater(this, 4))
        setContentView(R.layout.v2_activity_orders)
    }

    /**
     * The animation runs from one ARGB colour to the other over 100 ms. The update handler
     * receives each frame's value, and the end listener is given the passed lambda.
     */
    fun animateBackgroundColor(fromColor: Int, toColor: Int, listener: () -> Any?) {
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor).apply {
            duration = 100
            addUpdateListener(AnimatorUpdateHandler(this@MyOrderListingV2Activity, 0))
            addListener(AnimationEndListener(listener, 0))
        }
        colorAnimation.start()
    }

    fun showSavingMeterBar() {
        // Acts only while the footer is not visible, so repeated calls do not restart the
        // orange-to-pink animation.
        if ((listBinding?.footerView as View?)?.visibility != View.VISIBLE) {
            (listBinding?.footerView as View?)?.visibility = View.VISIBLE
            animateBackgroundColor(
                ColorResolver.getColor(this, R.color.orange_dark),
                ColorResolver.getColor(this, R.color.app_pink), DefaultValueProvider(6)
            )
            ((listBinding?.extraView as ListItemBinding?)?.badgeView as ImageView?)?.setImageResource(R.drawable.ic_arrow_up)
        }
    }

    fun highlightBanner() {
        // Runs the reverse, pink-to-orange animation when the binding is null or the footer is
        // VISIBLE or INVISIBLE. A GONE footer skips it. The || short-circuit avoids the cast when
        // the binding is null.
        if (listBinding == null || (listBinding?.footerView as View).visibility != View.GONE) {
            animateBackgroundColor(
                ColorResolver.getColor(this, R.color.app_pink),
                ColorResolver.getColor(this, R.color.orange_dark),
                ViewUpdateTask(this, 1)
            )
            listBinding?.let {
                ((it.extraView as ListItemBinding).badgeView as ImageView).setImageResource(R.drawable.ic_arrow_up_white)
            }
        }
    }

    companion object {
        /**
         * JvmField exposes these constants to Java callers as plain static fields.
         */
        @JvmField
        val DEFAULT_PAGE = 0

        @JvmField
        val initMarker = 0

        /**
         * With no binding, the call returns at once. The badge view animates back to translationY
         * 0 over 200 ms only when it is offset, and any exception from the animation is dropped.
         */
        @JvmStatic
        fun resetTranslation(activity: MyOrderListingV2Activity) {
            val binding = activity.listBinding ?: return
            val parentLayout: View = binding.badgeView as LinearLayout
            try {
                if (parentLayout.translationY != 0f) {
                    parentLayout.animate().setDuration(200).translationY(0f)
                }
            } catch (e: Exception) {
                // Animation failures are ignored
            }
        }
    }

    override fun getScreenName(): String? {
        return "orderListing"
    }

    /**
     * Example: with 10 orders and selectedIndex 4, row 4 is replaced and redrawn with the item
     * passed as payload. selectedIndex returns to -1 whether or not the item was null.
     */
    override fun onItemLoaded(item: OrderItemV3?) {
        item?.let {
            if (orderList?.size!! > selectedIndex) {
                orderList?.set(selectedIndex, it)
                adapter?.notifyItemChanged(selectedIndex, it)
            }
        }
        selectedIndex = -1
    }

    override fun onRefresh() {
        refreshIfOnline(this)
    }

    /**
     * Language, search and reorder are removed from the inherited menu. Returning true keeps the
     * menu shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menu?.removeItem(R.id.menu_language)
        menu?.removeItem(R.id.menu_search)
        menu?.removeItem(R.id.reorder)
        val helpItem = menu?.findItem(R.id.menu_help)
        val page = DmUiHelper.getOrderPage()
        var showHelpButton = page?.showHelpButton
        // A missing or empty configured value falls back to the app's string resource.
        if (showHelpButton == null || StringUtils.textLength(showHelpButton) == 0) {
            showHelpButton = SharedAppState.application?.getString(R.string.order_show_help_button) ?: ""
        }
        // Unparseable text counts as false, which hides the help item.
        if (SharedHelpers.toBooleanOrDefault(showHelpButton, false)) {
            helpItem?.setVisible(true)
            val actionView = helpItem?.actionView
            val tvHelp = actionView?.findViewById<TextView>(R.id.tv_help)
            if (tvHelp != null) {
                // The configured help title is used when non-empty; otherwise the app's string is
                // used.
                val helpMenuTitle = DmUiHelper.getOrderPage()?.helpMenuTitle
                tvHelp.setText(
                    if (helpMenuTitle != null && StringUtils.textLength(helpMenuTitle) != 0) helpMenuTitle
                    else SharedAppState.application?.getString(R.string.order_help) ?: ""
                )
            }
            actionView?.let {
                it.setOnClickListener(OrderListingClickListener(this, 0))
            }
        } else {
            helpItem?.setVisible(false)
        }
        return true
    }

    /**
     * The page number and page size (30) are sent as strings, with "mobile" as the third argument.
     * Results come back through OrderListingCallback.
     */
    fun fetchOrders(page: Int) {
        isLoading = true
        ApiManager.enqueueCall(
            ApiManager.getApi(true).getOrders(
                page.toString(),
                "30",
                "mobile"
            ),
            OrderListingCallback(this),
            0
        )
    }

    // Drops the trailing null entry used as the loading placeholder
    fun removeEmptyPlaceholder() {
        try {
            // Example: [A, B, null] becomes [A, B]. A list ending in an order, or an empty list,
            // is left alone. Any exception here is swallowed.
            if ((orderList?.size ?: 0) > 0 && orderList?.get((orderList?.size ?: 0) - 1) == null) {
                orderList?.removeAt((orderList?.size ?: 1) - 1)
                adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // Handle exception silently
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen to Firebase Analytics on every resume, including returns from
        // details.
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "My Orders", "MyOrdersClass")
    }

    // The names the listing's callbacks and row listeners read for the binding, the adapter, the
    // order handler and the paging state.
    val binding: ListItemBinding? get() = listBinding
    val orderListAdapter: MultiViewTypeAdapter? get() = adapter
    val orderActionHandler: OrderActionHandler? get() = orderHandler
    val orderActionManager: OrderActionHandler? get() = orderHandler
    val orderActions: OrderActionHandler? get() = orderHandler
    var isLoadingMore: Boolean
        get() = isLoading
        set(value) { isLoading = value }
    var selectedPosition: Int
        get() = selectedIndex
        set(value) { selectedIndex = value }
    /** A failed page stops the paging until the screen is reloaded. */
    var isLoaded = false
    var orderCount = 0
    /** 1: the list shows the configured top banner above the orders. */
    var listMode = 1
    /**
     * Built when the activity is constructed, and attached as the list's scroll listener in
     * onBaseLayoutReady.
     */
    val recyclerHelper = OrderListPager(this)

    /**
     * The layout is in place: the order handler reports to this screen, the list pages through
     * the orders (a null entry at the end is the loading row of the next page) and page 1 loads
     * under the shimmer.
     */
    override fun onBaseLayoutReady() {
        setToolbarTitle(getString(R.string.my_orders))
        val handler = OrderActionHandler(this, true)
        // The handler is given this activity as its context after construction.
        handler.context = this
        orderHandler = handler
        // The list is created before the adapter so that both share the same instance.
        orderList = ArrayList()
        adapter = MultiViewTypeAdapter(orderList, this, MultiViewTypeAdapter.ORDER_ROWS)
        // Without rvOrders the method stops here: no scroll listener, shimmer or request is set
        // up.
        val recyclerView = listBinding?.rvOrders ?: return
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(recyclerHelper)
        listBinding?.progressIcon?.let {
            it.visibility = View.VISIBLE
            it.startShimmer()
        }
        currentPage = 1
        fetchOrders(1)
    }

    /** A row action starts: the savings sheet folds away. */
    fun onOrderActionStarted() {
        collapseBottomSheet()
    }

    /** A repay leaves the screen for the payment; the list is reloaded when the user returns. */
    fun prepareItemAction() {
        isPendingResult = true
    }

    fun hideSavingMeterBar() {
        highlightBanner()
    }

    override fun onLoadingStarted() {
        // The progress dialog is shown while a handler action loads and hidden when an error is
        // reported.
        showProgressDialog()
    }

    override fun onError() {
        hideProgressDialog()
    }

    override fun onRestart() {
        super.onRestart()
        // The flag is cleared before the refresh, so each return from payment triggers only one
        // reload.
        if (isPendingResult) {
            isPendingResult = false
            refreshSelectedOrder()
        }
    }

    /** The change-slot button of a shipment row: the slot choices of that shipment are fetched. */
    override fun onChangeSlot(orderPosition: Int, orderItem: OrderItemV3?, position: Int, shipment: ShipmentsItem?) {
        // A null order is ignored. Otherwise the sheet folds and the row is selected, so the slot
        // result updates that row.
        if (orderItem == null) return
        onOrderActionStarted()
        selectedIndex = orderPosition
        orderHandler?.onChangeSlotClick(orderItem, shipment, OrderListingCallback(this))
    }

    /** Adding items to an order: the user shops from home; the cart offers to add them to the order. */
    fun start() {
        val intent = Intent(this, HomeActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity to the front, finishing the
        // activities above it and reusing that instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }
}
