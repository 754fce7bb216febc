/*
 * Implements one click handler whose behaviour is chosen by kind. Kind 0 adds one unit of a
 * product SKU, checking bulk and maximum limits first. Kind 1 hands an add-or-quantity tap to the
 * view holder. Kind 2 logs a slot-edit event and opens the slot selection dialog. The typed
 * constructor always sets kind 1, while the general one stores everything as Any?. onClick casts
 * the stored fields per kind, so each field means something different depending on the kind, and
 * clicks with any other kind do nothing.
 */
package app.homepage.quaretia

import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.view.View
import address.session.DmUiHelper as UiHelper
import app.callback.CartHelper
import app.cart.CartActionListener
import app.slot.ShipmentSlotChangeListener as ShipmentCallback
import app.core.AppHelpers
import app.taltavia.ProductListWidget
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.search.SkuData
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.Shipment

class ProductClickListener : View.OnClickListener {

    /**
     * Holds the ProductSkuViewHolder for kinds 0 and 1 and the Shipment for kind 2.
     */
    private val target: Any?
    private val position: Int
    /**
     * Holds a ProductSKU for kind 0, a PLPProductResp for kind 1 and the shipment callback for
     * kind 2. For kind 2, listener holds the order type and extra holds the delivery type.
     */
    private val payload: Any?
    private val listener: Any?
    private val extra: Any?

    // Selects which click behaviour this listener performs
    private val kind: Int

    /**
     * The typed parameters guarantee that the casts in branch 1 succeed.
     */
    constructor(target: ProductSkuViewHolder, position: Int, payload: PLPProductResp?, listener: ProductListWidget?, extra: WidgetContext?) {
        this.kind = 1
        this.target = target
        this.position = position
        this.payload = payload
        this.listener = listener
        this.extra = extra
    }

    /**
     * The parameter order differs from the field order. The caller must pass objects matching the
     * kind's expected types, or onClick throws ClassCastException.
     */
    constructor(payload: Any?, target: Any?, extra: Any?, listener: Any?, position: Int, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.target = target
        this.extra = extra
        this.listener = listener
        this.position = position
    }

    override fun onClick(v: View?) {

        when (kind) {
            0 -> {
                // A null SKU makes the click a no-op.
                val sku = payload as ProductSKU?
                if (sku != null) {
                    val nextQty = sku.addedQuantity + 1
                    // With bulk quantity 5 and 4 already added, nextQty is 5 and the bulk sheet
                    // opens. With bulk 0, max 10 and 9 added, nextQty 10 passes. With 10 added,
                    // nextQty 11 exceeds the max and nothing happens.
                    val bulkQuantity = sku.bulkQuantityInInt
                    val host = target as ProductSkuViewHolder
                    val widgetContext = extra as WidgetContext?
                    val widgetListener = listener as ProductListWidget?
                    if (bulkQuantity != 0 && sku.bulkQuantityInInt <= nextQty) {
                        // The update callback is tagged 0 here and 1 on the popup path, which lets
                        // it tell the two paths apart.
                        UiHelper.showBulkBottomSheet(v!!.context, sku, SkuUpdateCallback(host, sku, widgetContext, widgetListener, position, 0))
                    } else if (nextQty <= sku.maxQuantity) {
                        // The bare v!! throws if the view is null and smart-casts v for the
                        // v.context calls below.
                        v!!.context
                        if (AppViewHelpers.needsMaxQtyPopup(nextQty, sku)) {
                            AppHelpers.showMaxQtyPopup(v.context, sku, SkuUpdateCallback(host, sku, widgetContext, widgetListener, position, 1))
                        } else {
                            // The event is tracked even when widgetListener is null; only the
                            // price update is skipped then.
                            host.trackEvent("Add_To_Cart", sku, widgetContext)
                            if (widgetListener != null) {
                                val skuPriceUpdateData = SkuData()
                                skuPriceUpdateData.skuUniqueID = (sku.skuUniqueID)
                                skuPriceUpdateData.price_SALE = (sku.priceSALE)
                                skuPriceUpdateData.save_price = (sku.savePrice)
                                skuPriceUpdateData.maxQuantity =
                                    (sku.maxQuantity.toString())
                                // The quantity change is sent as the string "1", a one-unit
                                // increase.
                                widgetListener.onPriceSelected(skuPriceUpdateData, "1", position)
                            }
                        }
                    }
                }
            }

            1 -> {
                // Requires a non-null clicked view; a null one throws before the holder is called.
                val context = v!!.context
                val host = target as ProductSkuViewHolder
                val widgetListener = listener as ProductListWidget?
                val widgetContext = extra as WidgetContext?
                host.onAddOrQuantityClicked(context, position, payload as PLPProductResp?, widgetListener, 0, widgetContext)
            }

            2 -> {
                val shipment = target as Shipment?
                val deliveryType = extra as String?
                val orderType = listener as String?
                val context = v!!.context
                val shipmentCallback = payload as ShipmentCallback?
                try {
                    // The analytics call is wrapped so that a logging failure is only reported to
                    // Crashlytics and the slot dialog still opens.
                    val bundle = Bundle()
                    bundle.putString("deliveryType", deliveryType)
                    bundle.putString("orderType", orderType)
                    bundle.putString("shipmentType", shipment?.shipmentType)
                    SharedHelpers.logEventWithMask(context, null, null, "Edit_Time_Slot", bundle, 102)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // A null shipment passes null slots and a null shipment type to the dialog. The
                // CartHelper wraps the callback, shipment and position with mode 9.
                UiHelper.showSlotSelectionDialog(context, false, shipment?.availableSlots,
                    deliveryType, shipment?.shipmentType, CartHelper(shipmentCallback,
                        shipment, position, 9))
            }

        }
    }
}
