/*
 * Runs one action on a receiver given at construction, with the mode deciding both the receiver's
 * expected type and the action. The actions are splash routing or view toggling, running a
 * Runnable, or refreshing a product list, landing page, banners, widget items or a subscribed
 * list. A receiver of the wrong type for its mode throws ClassCastException on invoke, and every
 * invoke returns Unit.
 */
package app.splash

import app.bogo2.ProductListFragment
import app.callback.CartHelper
import app.cart4.ProductListPresenter as ChipsProductListWidgetView
import app.widget.segment.TortaLioHolder2
import `in`.dmart.landing.MivoFenLandingActivity
import `in`.dmart.notifyme.MySubscribedListActivity
import `in`.dmart.splash.SplashActivity

class ReceiverDispatcher(private val mode: Int, val receiver: Any) : Function0<Any?> {
    /** The referenced member's name, for a reference made as (arity, receiver, owner, name, signature, flags, mode). */
    var name: String? = null

    /**
     * Only name is kept from these arguments; the others are not stored.
     */
    constructor(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, mode: Int) : this(mode, receiver) {
        this.name = name
    }

    override fun invoke(): Any? {
        when (mode) {
            0, 9 -> {
                val activity: SplashActivity = receiver as SplashActivity
                // Marks the timer as elapsed before routeFromIntent runs, so the flag is already
                // set during routing.
                activity.isTimerElapsed = true
                activity.routeFromIntent()
            }
            1, 2, 3, 4, 5, 6, 7, 8, 10, 11, 12, 13 -> {
                val activity: SplashActivity = receiver as SplashActivity
                // A name other than showStockImage, including the null left by the primary
                // constructor, hides the splash views.
                if (name == "showStockImage") activity.showStockImage() else activity.hideSplashViews()
            }
            14, 15 -> {
                (receiver as Runnable).run()
            }
            16 -> {
                val fragment: ProductListFragment = receiver as ProductListFragment
                val array = fragment.products
                if (array.isNotEmpty()) {
                    // Without a cart manager, the list is refilled unmarked.
                    if (fragment.cartManager != null) {
                        CartHelper.markCartItemsInList(array.filterNotNull())
                    }
                    // Clearing and then re-adding the same items, with a notify after each step,
                    // makes the adapter rebind its rows so any cart marks set above are redrawn.
                    val tempAddedList = ArrayList(array)
                    array.clear()
                    fragment.adapter?.notifyDataSetChanged()
                    array.addAll(tempAddedList)
                    fragment.adapter?.notifyDataSetChanged()
                }
            }
            17 -> {
                val activity: MivoFenLandingActivity = receiver as MivoFenLandingActivity
                activity.refreshItem(-1)
            }
            18, 19 -> {
                val landingview: ChipsProductListWidgetView = receiver as ChipsProductListWidgetView
                landingview.refreshBanners()
            }
            20 -> {
                val widgetview: TortaLioHolder2 = receiver as TortaLioHolder2
                widgetview.reloadItems()
            }
            else -> {
                // Covers modes 21 and above and any negative mode.
                val activity: MySubscribedListActivity = receiver as MySubscribedListActivity
                activity.refreshProductList()
            }
        }
        return Unit
    }
}
