/*
 * Shows the back-in-stock page of the notification panel. It inflates and binds the layout once,
 * fills a list whose items and adapter are shared with BackInStockObserver, and starts loading
 * from the view model. onCreateView must run before onViewCreated. onViewCreated builds the
 * adapter over the items list, sets the subscribed-list label and its click listener, and then
 * routes each of six view model streams to its own BackInStockObserver id. The observers change
 * the shared items list and notify the adapter, so both fields must be set before any value
 * arrives. The fetch for the current pincode is launched last.
 */
package app.notification

import app.adapters.ActionClickListener
import app.orders.ui.ActionHandler as BackInStockItemsHandler
import address.session.DmUiHelper as ConfigHelper
import address.FunctionObserver
import app.notifications.BackInStockViewModel
import app.ui.adapter.MultiViewAdapter
import app.ui.binding.BackInStockBinding
import app.ui.binding.ShimmerContentBinding
import app.errors.AppUtils as AppHelper
import app.text.StringUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.SharedAppState
import com.facebook.shimmer.ShimmerFrameLayout
import `in`.dmart.dataprovider.model.externalMessage.NotificationPanel
import `in`.dmart.dataprovider.model.notificationpanel.NotificationData
import kotlinx.coroutines.launch
import java.util.ArrayList

/** Notification panel page listing back-in-stock notifications. */
class BackInStockFragment() :
    NotificationPanelBaseFragment() {
    /**
     * Kept across calls to onCreateView: once it is set, later calls return its root instead of
     * inflating again. BackInStockObserver reads its views and skips the view work while it is
     * null.
     */
    var binding: BackInStockBinding? = null
    /**
     * The list the adapter displays. BackInStockObserver clears, appends to and replaces entries
     * in this same object and then notifies the adapter.
     */
    var items: ArrayList<NotificationData?>? = null
    /**
     * Created in onViewCreated over the items list.
     */
    var adapter: MultiViewAdapter? = null
    /**
     * The delegate is created with the fragment, and the view model itself is only resolved on the
     * first read of value through getViewModel.
     */
    val viewModelLazy: Lazy<BackInStockViewModel> = viewModels()

    /**
     * Each required child view is looked up in turn. If one is missing, a NullPointerException
     * naming that view's resource is thrown, so a layout that lacks a bound view fails here rather
     * than later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (this.binding == null) {
            // The inflated view becomes the binding's root and is cast to ConstraintLayout below.
            val inflate: View = inflater.inflate(2131558643, container, false)
            // id holds the view currently being looked up in the root, so the throw after the
            // block can name it.
            var id: Int = 2131363358
            val contentLayout = AppHelper.findChildView(inflate, 2131363358) as LinearLayout?
            // Any missing view ends up in the exception below, naming the id that was not found.
            run missing@{
                if (contentLayout != null) {
                    id = 2131363473
                    val subscribedListLayout = AppHelper.findChildView(inflate, 2131363473) as LinearLayout?
                    if (subscribedListLayout != null) {
                        id = 2131363700
                        // r2's children make up ShimmerContentBinding, and their lookups are
                        // tracked in id2 instead of id.
                        val r2: View? = AppHelper.findChildView(inflate, 2131363700)
                        if (r2 != null) {
                            var id2: Int = 2131362032
                            val button = AppHelper.findChildView(r2, 2131362032) as Button?
                            if (button != null) {
                                id2 = 2131362692
                                // This view must exist, but it is not kept in any binding.
                                if ((AppHelper.findChildView(r2, 2131362692) as ImageView?) != null) {
                                    id2 = 2131362957
                                    val imageView = AppHelper.findChildView(r2, 2131362957) as ImageView?
                                    if (imageView != null) {
                                        // r2 itself serves as the root of ShimmerContentBinding
                                        // and is passed to it twice.
                                        val constraintLayout = r2 as ConstraintLayout
                                        id2 = 2131365272
                                        val textView = AppHelper.findChildView(r2, 2131365272) as TextView?
                                        if (textView != null) {
                                            id2 = 2131365273
                                            val textView2 = AppHelper.findChildView(r2, 2131365273) as TextView?
                                            if (textView2 != null) {
                                                val shimmerContentBinding = ShimmerContentBinding(
                                                    constraintLayout,
                                                    button,
                                                    imageView,
                                                    constraintLayout,
                                                    textView,
                                                    textView2,
                                                    7
                                                )
                                                // The remaining lookups are on the outer root again,
                                                // so id is set before each return@missing.
                                                val shimmerFrameLayout =
                                                    AppHelper.findChildView(inflate, 2131363711) as ShimmerFrameLayout?
                                                if (shimmerFrameLayout != null) {
                                                    val recyclerView =
                                                        AppHelper.findChildView(inflate, 2131364218) as RecyclerView?
                                                    if (recyclerView != null) {
                                                        val title =
                                                            AppHelper.findChildView(inflate, 2131365075) as TextView?
                                                        if (title != null) {
                                                            this.binding = BackInStockBinding(
                                                                inflate as ConstraintLayout,
                                                                contentLayout,
                                                                subscribedListLayout,
                                                                shimmerContentBinding,
                                                                shimmerFrameLayout,
                                                                recyclerView,
                                                                title
                                                            )
                                                            // Only this path leaves the nested block without
                                                            // throwing.
                                                            return this.binding?.root
                                                        }
                                                        id = 2131365075
                                                        return@missing
                                                    }
                                                    id = 2131364218
                                                    return@missing
                                                }
                                                id = 2131363711
                                                return@missing
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when r2 exists but one of its children does not, so the name
                            // comes from id2.
                            val resourceName = r2.resources.getResourceName(id2)
                            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                        }
                    }
                }
            }
            val resourceName = inflate.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        // Reached only when binding was already set, so the existing view is reused.
        return this.binding?.root
    }

    override fun onResume() {
        super.onResume()
        // This key matches one of the page names that UiTask action 0 logs as a screen view.
        trackPage("BACK_IN_STOCK_PAGE")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If this block throws, the exception is dropped and the RecyclerView may be left without
        // an adapter. The observers use safe calls on adapter, so their notify calls then do
        // nothing while it is null.
        try {
            val arrayList: ArrayList<NotificationData?> = ArrayList<NotificationData?>()
            this.items = arrayList
            // The adapter gets the same list object as items, so observer changes to items reach
            // it without copying.
            this.adapter = MultiViewAdapter(arrayList, BackInStockItemsHandler(this, 27), 24)
            val backInStockBinding: BackInStockBinding? = this.binding
            if (backInStockBinding != null) {
                val recyclerView: RecyclerView = backInStockBinding.recyclerView
                recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.getContext()))
                recyclerView.setAdapter(this.adapter)
            }
        } catch (exception: Exception) {
            // Failures while setting up the list are ignored.
        }
        val backInStockBinding2: BackInStockBinding? = this.binding
        if (backInStockBinding2 != null) {
            val g: TextView = backInStockBinding2.subscribedListText
            val notificationPanel: NotificationPanel? = ConfigHelper.getNotificationPanel()
            // The label text comes from the notification panel config. Null or blank text falls
            // back to a string resource, or to an empty string when no application context is
            // available.
            var temp: String? = notificationPanel?.bisSubscribedListBtnText
            if (temp == null || StringUtils.trimmedLength(temp) == 0) {
                val context = SharedAppState.application
                temp = if (context == null) "" else context.getString(2131952690)
            }
            g.setText(temp)
        }
        val backInStockBinding3: BackInStockBinding? = this.binding
        if (backInStockBinding3 != null) {
            backInStockBinding3.subscribedListLayout.setOnClickListener(ActionClickListener(this, 1))
        }
        // Each stream goes to one BackInStockObserver handler by id: cartCount to 0 (empty state),
        // emptyState() to 1 (shimmer), hasItems to 2 (clear), items to 3 (append), error to 4
        // (error) and unreadBadge to 5 (single-row update). They are bound to the view lifecycle
        // owner, so they stop when the view is destroyed and are added again with a new view.
        val backInStockViewModel = getViewModel()
        val cartCount = backInStockViewModel.cartCount
        val owner = this.getViewLifecycleOwner()
        cartCount.observe(owner, FunctionObserver(BackInStockObserver(this, 0), 4))
        val backInStockViewModel2 = getViewModel()
        val d = backInStockViewModel2.emptyState()
        val owner2 = this.getViewLifecycleOwner()
        d.observe(owner2, FunctionObserver(BackInStockObserver(this, 1), 4))
        val backInStockViewModel3 = getViewModel()
        val items = backInStockViewModel3.hasItems
        val owner3 = this.getViewLifecycleOwner()
        items.observe(owner3, FunctionObserver(BackInStockObserver(this, 2), 4))
        val backInStockViewModel4 = getViewModel()
        val error = backInStockViewModel4.items
        val owner4 = this.getViewLifecycleOwner()
        error.observe(owner4, FunctionObserver(BackInStockObserver(this, 3), 4))
        val backInStockViewModel5 = getViewModel()
        val loading = backInStockViewModel5.error
        val owner5 = this.getViewLifecycleOwner()
        loading.observe(owner5, FunctionObserver(BackInStockObserver(this, 4), 4))
        val backInStockViewModel6 = getViewModel()
        val unreadBadge = backInStockViewModel6.unreadBadge
        val owner6 = this.getViewLifecycleOwner()
        unreadBadge.observe(owner6, FunctionObserver(BackInStockObserver(this, 5), 4))
        bindPanel(this.binding)
        val backInStockViewModel7 = getViewModel()
        // The pincode is read once here, so the fetch does not see later changes to it.
        val pincode = getPincode()
        // Launched in the view model's scope, so the fetch is tied to the view model's lifetime
        // rather than to the view's.
        backInStockViewModel7.viewModelScope.launch {
            backInStockViewModel7.fetchBackInStockItems(pincode)
        }
    }

    /**
     * The name reported to the base class, which differs from the tracking key passed in onResume.
     */
    override fun getPageName(): String {
        return "notificationPanelBackInStock"
    }

    override fun setupViews() {
    }

    /**
     * Every call returns the same instance held by the lazy delegate.
     */
    fun getViewModel(): BackInStockViewModel {
        return viewModelLazy.value
    }
}
