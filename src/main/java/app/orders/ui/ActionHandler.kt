package app.orders.ui

import androidx.lifecycle.lifecycleScope
import app.banner2.ChipsProductListHolder
import app.bogo.ProductListRepository
import app.bogo2.ProductListFragment
import app.brirerio.ViewStyler
import app.deeplink.DeepLinkRouter
import app.dispatch2.ActionRunner
import app.dispatch2.LambdaHandler
import app.errors.AppUtils
import app.list.base.SearchActionHandler
import app.list.base.renderWidgets
import app.notification.MarketingNotificationFragment
import app.notification.BackInStockFragment
import app.pincode2.MultiActionCallback
import `in`.dmart.address.v5.activities.AddAddressV5Activity
import `in`.dmart.address.v5.activities.AddressListingV5Activity
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.address.v4.response.AddUserAddressResponse
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem
import `in`.dmart.dataprovider.model.notificationpanel.NotificationData
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import kotlinx.coroutines.launch

/**
 * Two-argument callback; [kind] selects what is done with [target] and the two values passed to
 * [invoke]:
 * 0: the reschedule sheet was confirmed (order id, shipments with their picked slots);
 * 3: a past-orders category was tapped (category, position): show its products;
 * 6/7: a chip of a PLP chip group / chip row was tapped (term, actionUrl): search for it;
 * 8: a chip of a PLP chips product list was tapped (chip, position): show its products;
 * 9: the search page widgets arrived (widget data, widgets): show and render them;
 * 10: saving an address failed (error body, request code): show the error on the form;
 * 11: loading the address list failed (error body, request code);
 * 21: a page of BoGo products arrived (products, total records);
 * 26: a chip or history entry of ChipsWidget was tapped (term, actionUrl);
 * 27: a segment banner was tapped (banner), or a back-in-stock notification (position, notification);
 * 28: a marketing notification was tapped (position, notification): marked read, its page opens;
 * 30: a fetched page of chip products (products, total) is handed to the chip's list callback.
 */
class ActionHandler(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?) {
        when (kind) {
            0 -> {
                // The reschedule sheet was confirmed: each shipment with a picked slot goes out with it.
                val activity = target as `in`.dmart.orders.v2.activity.MyOrderDetailsV2Activity
                val slots = (b as List<`in`.dmart.dataprovider.model.slotSelection.fetchSlots.Shipment>).mapNotNull { shipment ->
                    val slot = shipment.updatedSelectedSlot ?: return@mapNotNull null
                    `in`.dmart.dataprovider.model.orders.SlotInfo(shipment.shipmentId, shipment.slotRevisionId, slot.timeCode,
                        slot.slotId, slot.stdDate, slot.startTime, slot.endTime)
                }
                activity.showLoadingDialog()
                api.ApiManager.enqueueCall(
                    api.ApiManager.getApi(true).confirmReschedule(`in`.dmart.dataprovider.model.orders.RescheduleConfirmRequest(a as String?, slots)),
                    ShipmentRescheduleCallback(activity, 1), 0
                )
            }
            3 -> (target as app.cart.DorroMexFragment).showCategoryProducts(a as `in`.dmart.dataprovider.model.dorromex.OrderListItem?)
            // The saved-for-later summary of the saved list failed: its products load anyway.
            4 -> (target as app.cart.SavedListFragment).loadSavedList(1)
            6 -> ActionRunner(target, a, b, 3).invoke()
            7 -> ActionRunner(target, a, b, 4).invoke()
            8 -> {
                val holder = target as ChipsProductListHolder
                val chip = a as ChipItem
                val onLoaded = MultiActionCallback(holder, chip, holder.itemView.context, 1)
                val cached = chip.productList
                if (cached != null) onLoaded.invoke(cached)
                else ProductListRepository().fetchProductsByUrl(chip.actionUrl, 1, ActionHandler(onLoaded, 30))
            }
            9 -> {
                val handler = target as SearchActionHandler
                handler.showContentState.invoke()
                handler.activity.lifecycleScope.launch { renderWidgets(b as List<HomePageDataWidgets?>, handler) }
            }
            10 -> {
                (target as AddAddressV5Activity).hideProgressDialog()
                AppUtils.handleApiError(target, a as ErrorBody?, b as Int, false, false)
            }
            11 -> {
                val activity = target as AddressListingV5Activity
                activity.hideProgressDialog()
                activity.hideShimmer()
                AppUtils.handleApiError(activity, a as ErrorBody?, b as Int, false, true)
            }
            20 -> app.actions.ObjectAction(target, 20).invoke(a as `in`.dmart.dataprovider.model.homepage_nordetra.Tab?, b as Int)
            21 -> {
                val fragment = target as ProductListFragment
                val products = a as List<PLPProductResp?>
                if (products.isEmpty()) fragment.showEmptyState() else fragment.onProductsReady.invoke(ArrayList(products))
            }
            26 -> ViewStyler(target, a, b, 8).invoke()
            27 -> if (target is BackInStockFragment) {
                // a back-in-stock notification was tapped (position, notification)
                target.openNotification(b as NotificationData?) { target.getViewModel().markAsRead(it) }
                target.adapter?.notifyItemChanged(a as Int)
            } else LambdaHandler(target!!, 27).invoke(a)
            28 -> {
                val fragment = target as MarketingNotificationFragment
                fragment.openNotification(b as NotificationData?) { fragment.viewModel.markAsRead(it) }
                fragment.adapter?.notifyItemChanged(a as Int)
            }
            30 -> (target as MultiActionCallback).invoke(a)
            // Kind 22 (the shade sheet of a ProductCarouselWidget) is never invoked by the sheet;
            // what it did is not known.
            else -> Unit
        }
    }
}
