package app.widget.actions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.callback.CartHelper
import app.cart.SavedListFragment
import app.errors.AppUtils
import app.fenvevio.adapter.FenveVioBaseAdapter
import app.list.base.SearchActivityLoadTask
import app.orders.dialogs.ShipmentSlotSheet
import app.pref.SharedPrefs
import app.productview.QuickViewController
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity

/**
 * Deferred view work; [kind] selects what [invoke] does with [target]:
 * 1: the order list's saving meter bar has animated back: hide it;
 * 2: show or hide the recently bought tag ([flag]) on a product card;
 * 4: a later page of the saved list is loading: show the progress over the rows;
 * 5: a shipment slot was picked in the slot sheet: the confirm button becomes active;
 * 7/10/13/14/15: the notify-me dialog of a product card closed: redraw that card (14: the sponsored card);
 * 12: a savings Lottie failed to load: hide it;
 * 22: the savings tag GIF failed to load: run the wrapped task instead;
 * 23: the product details sheet of a product rail closed: redraw the rail with the cart state;
 * 26: the quick view sheet closed: pause its videos.
 * Kinds 6, 18, 20, 21 and 27 are created but their work is not known; they do nothing.
 */
class ViewUpdateTask(@JvmField val target: Any?, @JvmField val flag: Boolean, @JvmField val kind: Int) : () -> Unit {

    constructor(target: Any?, kind: Int) : this(target, false, kind)

    override fun invoke() {
        when (kind) {
            1 -> ((target as MyOrderListingV2Activity).listBinding?.footerView as View?)?.visibility = View.GONE
            2 -> SearchActivityLoadTask(target, flag, 2).invoke()
            4 -> (target as SavedListFragment).showProgress()
            5 -> (target as ShipmentSlotSheet).enableConfirmButton()
            7, 10, 13, 14, 15 -> {
                val holder = target as RecyclerView.ViewHolder
                holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition)
            }
            12 -> AppUtils.hideView(target as View)
            22 -> (target as () -> Any?).invoke()
            23 -> {
                val adapter = target as FenveVioBaseAdapter
                adapter.productList?.let { CartHelper.markCartItemsInList(it.filterIsInstance<PLPProductResp>()) }
                adapter.notifyDataSetChanged()
            }
            26 -> (target as QuickViewController).pauseAllVideos()
            // 28: the home header's logo intro has ended: the logo shows from now on.
            28 -> (target as app.home.HomePageFragment).let {
                it.logoShown = true
                it.loadDmartLogo()
            }
            // 29: the logo separator stays hidden until the logo intro shows it.
            29 -> (target as View?)?.let { AppUtils.hideView(it) }
            else -> Unit
        }
    }

    companion object {
        /** Shows the stored cart count on the toolbar badge of the fragment's screen. */
        @JvmStatic
        fun updateCartCount(fragment: Fragment) {
            val count = SharedPrefs.getString("DMART_PREF", "cartItemCount", null)?.trim()?.toIntOrNull() ?: 0
            (fragment.activity as? BaseActivity)?.updateCartCount(count)
        }
    }
}
