/*
 * Holds the views and state of one home-screen section built from a TortaLioData widget, and acts
 * as both CartActionListener and RefreshListener. Construction opens the shared addToCart
 * preferences if needed, then builds a CartHelper over them with this holder as callback. Cart
 * changes arrive through onItemChanged, which rebuilds cachedItems and notifies adapter. tvViewAll
 * and both RecyclerViews are lateinit, so they must be assigned before updateViewAllVisibility
 * runs or rvL1 is read.
 */
package app.widget.segment

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.CartHelper
import app.dispatch3.ActionDispatcher
import app.home.HomeSectionUpdater
import app.menu.MenuIndex
import app.menu.TortaLioListener
import app.pref.SharedPrefs
import app.readonly.ListUtils
import app.oblevik.TortaLioAdapter
import app.home.widget.HomeWidgetAdapter as SkuWidgetAdapter
import app.quaretia.view.WidgetHelper as BannerClickListener
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import app.ui.binding.HomeScreenBinding
import app.cart.CartActionListener
import cart.callback.RefreshListener
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.tortalio.TortaLioData
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.dataprovider.model.search.SkuData
import app.errors.AppUtils

class TortaLioHolder2(
    appContext: Context?,
    binding: HomeScreenBinding,
    widgetData: TortaLioData,
    listener: TortaLioListener?,
    items: ArrayList<Any?>?,
    widgetContext: WidgetContext?,
    theming: WidgetTheming?,
    showViewAll: Boolean,
    maxVisibleItems: Int,
    cartCallback: MenuIndex?
) : CartActionListener, RefreshListener {

    @JvmField
    val context: Context? = appContext
    var adapter: SkuWidgetAdapter? = null
    var adapterPrimary: TortaLioAdapter? = null
    var adapterSecondary: TortaLioAdapter? = null
    var skuAdapterPrimary: app.segment.TortaLioAdapter? = null
    var skuAdapterSecondary: app.segment.TortaLioAdapter? = null
    lateinit var rvSegments: RecyclerView
    lateinit var rvSubSegments: RecyclerView
    /** The first-level list, under the name the section updater (HomeSectionUpdater) posts to. */
    val rvL1: RecyclerView get() = rvSegments
    lateinit var tvViewAll: TextView
    val listener: TortaLioListener? = listener
    val items: ArrayList<Any?>? = items
    val showViewAll: Boolean = showViewAll
    val maxVisibleItems: Int = maxVisibleItems
    val cartCallback: MenuIndex? = cartCallback

    /**
     * Kotlin runs init blocks and property initializers in source order, so this runs before the
     * cartStore initializer below and CartHelper.init sees these preferences. The shared slot is
     * filled only while it is empty, and it stays null if the application context is null.
     */
    init {
        // Open the shared "addToCart" preferences once
        if (com.bumptech.glide.SharedAppState.cartPrefs == null) {
            val applicationContext = DmartApplication.appContext
            com.bumptech.glide.SharedAppState.cartPrefs = applicationContext?.getSharedPreferences("addToCart", 0)
        }
    }

    /**
     * CartHelper.init receives this while cachedItems, title and the three handlers declared below
     * are still unassigned.
     */
    val cartStore: CartHelper? =
        CartHelper.init(
            com.bumptech.glide.SharedAppState.cartPrefs, SharedPrefs.prefs, this, SharedPrefs.isReady()
        )
    val cachedItems: ArrayList<Any?> = ArrayList<Any?>()

    @JvmField
    var title = ""
    @JvmField
    var subtitle = ""

    val clickHandler = HolderCallback(this, 0)
    val layoutHelper = BannerClickListener(1)
    val dataHandler = HomeSectionUpdater(this, 2)

    override fun onRefresh() {
        SharedPrefs.reportFallbackRead("addToCart", "Object")
    }

    override fun onItemChanged(retryCount: Int) {
        reloadItems()
    }

    fun updateViewAllVisibility(list: List<*>) {
        if (showViewAll) return
        // With maxVisibleItems 4, a list of 9 or more entries shows the label and 8 or fewer makes
        // it invisible; when showViewAll is true the label is left untouched.
        if (list.size > maxVisibleItems * 2) {
            AppUtils.showView(tvViewAll)
        } else {
            AppUtils.setInvisible(tvViewAll)
        }
    }

    // Rebuilds the cached item list from the cart state and refreshes the adapter
    fun reloadItems() {
        try {
            val list = if (cartStore != null) {
                // Cart state is marked on cachedItems itself, and the working list is built from
                // it before cachedItems is cleared; without a cartStore the rebuilt list starts
                // empty.
                CartHelper.markCartItemsInList(cachedItems as List<PLPProductResp?>)
                ListUtils.toArrayList(cachedItems)
            } else {
                ArrayList<Any?>()
            }
            val current = com.bumptech.glide.ListingProductHelper.markBrowsingOffers(list) ?: ArrayList<Any?>()
            // Clearing and notifying first makes the adapter drop the old rows before the new ones
            // are added and announced by the second notification.
            cachedItems.clear()
            adapter?.notifyDataSetChanged()
            cachedItems.addAll(current)
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Does nothing without a cartStore; otherwise productId is parsed with toInt, which throws for
     * a null or non-numeric id.
     */
    override fun addToCart(item: SkuData?, productId: String?, quantity: Int) {
        cartStore?.addToCart(
            context, quantity, item, productId!!.toInt(), ActionDispatcher(this, 17)
        )
    }
}
