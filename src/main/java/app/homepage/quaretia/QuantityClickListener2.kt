/*
 * Handles the plus and minus buttons of a product SKU row. Which constructor is called decides the
 * direction: the first sets kind 0 (decrease), the second kind 1 (increase), and the two differ
 * only in parameter order. onClick turns a tap into one of three results. A product with several
 * SKUs is handed to host.onAddOrQuantityClicked, with mode 1 for increase and 2 for decrease.
 * Otherwise a bulk or maximum-quantity popup or a shake animation may appear, or onPriceSelected
 * receives a signed quantity change such as "1", "-1" or minus the whole added amount. Clicks do
 * nothing when sku is null.
 */
package app.homepage.quaretia

import android.view.View
import android.view.animation.AnimationUtils
import address.session.DmUiHelper as UiHelper
import android.support.v4.media.session.AppViewHelpers
import app.core.AppHelpers
import app.taltavia.ProductListWidget
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.search.SkuData

class QuantityClickListener2 : View.OnClickListener {
    /**
     * The quantity is read from this SKU; when it is null both directions ignore the click.
     */
    private val sku: ProductSKU?
    private val plpResponse: PLPProductResp?
    private val host: ProductSkuViewHolder
    /**
     * The row index that is forwarded to every host and listener call.
     */
    private val position: Int
    /**
     * May be null, in which case the price update is skipped but tracking still happens.
     */
    private val listener: ProductListWidget?
    private val widgetContext: WidgetContext?
    // 0 decreases the quantity, 1 increases it
    private val kind: Int


    /**
     * This parameter order (sku, host, widgetContext, ...) produces the decrease behaviour.
     */
    constructor(sku: ProductSKU?, host: ProductSkuViewHolder, widgetContext: WidgetContext?, plpResponse: PLPProductResp?, position: Int, listener: ProductListWidget?){
        this.sku = sku
        this.host = host
        this.widgetContext=widgetContext
        this.plpResponse=plpResponse
        this.position = position
        this.listener = listener
        this.kind=0
    }
    /**
     * This parameter order (sku, plpResponse, host, ...) produces the increase behaviour.
     */
    constructor(sku: ProductSKU?, plpResponse: PLPProductResp?, host: ProductSkuViewHolder, position: Int, listener: ProductListWidget?, widgetContext: WidgetContext?){
        this.sku = sku
        this.plpResponse=plpResponse
        this.host = host
        this.position = position
        this.listener = listener
        this.widgetContext=widgetContext
        this.kind=1

    }


    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                sku?.let {
                    if (plpResponse != null) {
                        // A product with three SKUs goes to the host with mode 1 and returns
                        // before any limit check. A null or single-entry list falls through to the
                        // checks below.
                        if ((plpResponse.skusList?.size ?: 0) > 1) {
                            host.onAddOrQuantityClicked(v!!.context, position, plpResponse, listener, 1, widgetContext)
                            return
                        }
                    }
                    val addedQuantity = it.addedQuantity + 1
                    // With max 6 and 6 already added, the next quantity 7 exceeds the max, so the
                    // button only shakes and no callback runs.
                    if (it.maxQuantity < addedQuantity) {
                        val context = v!!.context
                        val btnQty = host.binding.qtyButton
                        if (context != null) {
                            btnQty.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_it))
                        }
                    } else {
                        // With bulk 4 and 3 added, 4 reaches the threshold and the bulk sheet
                        // opens with callback mode 2. With 1 added, 2 is below it and the
                        // max-quantity popup check runs instead.
                        if (it.bulkQuantityInInt != 0) {
                            if (it.bulkQuantityInInt <= addedQuantity) {
                                UiHelper.showBulkBottomSheet(v!!.context, it,
                                    SkuUpdateCallback(host, it, widgetContext, listener, position, 2))
                            } else {
                                // The bare v!! throws if the view is null and smart-casts v for
                                // the popup call.
                                v!!.context
                                if (AppViewHelpers.needsMaxQtyPopup(addedQuantity, it)) {
                                    AppHelpers.showMaxQtyPopup(
                                        v.context, it, SkuUpdateCallback(host, it, widgetContext, listener, position, 3))
                                } else {
                                    // Tracking happens before the price update, and the update
                                    // carries "1" as a one-unit increase.
                                    host.trackEvent("Qty_Increase", it, widgetContext)
                                    listener?.let { widgetCallback ->
                                        val skuPriceUpdateData = SkuData().apply {
                                            skuUniqueID = sku?.skuUniqueID
                                            price_SALE = sku?.priceSALE
                                            save_price = sku?.savePrice
                                            maxQuantity = sku?.maxQuantity.toString()
                                        }
                                        widgetCallback.onPriceSelected(
                                            skuPriceUpdateData,
                                            "1",
                                            position
                                        )
                                    }
                                }
                            }
                        }
                        else{
                            // With no bulk quantity configured, the same popup-or-add logic runs
                            // without a bulk threshold.
                            v!!.context
                            if (AppViewHelpers.needsMaxQtyPopup(addedQuantity, it)) {
                                AppHelpers.showMaxQtyPopup(
                                    v.context, it, SkuUpdateCallback(host, it, widgetContext, listener, position, 3))
                            } else {
                                host.trackEvent("Qty_Increase", it, widgetContext)
                                listener?.let { widgetCallback ->
                                    val skuPriceUpdateData = SkuData().apply {
                                        skuUniqueID = sku?.skuUniqueID
                                        price_SALE = sku?.priceSALE
                                        save_price = sku?.savePrice
                                        maxQuantity = sku?.maxQuantity.toString()
                                    }
                                    widgetCallback.onPriceSelected(
                                        skuPriceUpdateData,
                                        "1",
                                        position
                                    )
                                }
                            }

                        }
                    }
                }
            }
            else -> {
                sku?.let {
                    // Unlike the increase path, the decrease is tracked before the multi-SKU
                    // check, so an event is logged even when the tap is handed to the host.
                    host.trackEvent("Qty_Decrease", it, widgetContext)

                    if (plpResponse != null) {
                        if ((plpResponse.skusList?.size ?: 0) > 1) {
                            host.onAddOrQuantityClicked(v!!.context, position, plpResponse, listener, 2, widgetContext)
                            return
                        }
                    }

                    // With minimum bulk 5, bulk 5 and 5 added, "-5" is sent and removes the whole
                    // amount at once. With 7 added, only "-1" is sent.
                    if (it.minBulkQuantityInInt > 0 && it.addedQuantity <= it.minBulkQuantityInInt && it.bulkQuantityInInt > 0) {
                        listener?.let { widgetCallback ->
                            val skuPriceUpdateData = SkuData().apply {
                                skuUniqueID = sku?.skuUniqueID
                                price_SALE = sku?.priceSALE
                                save_price = sku?.savePrice
                                maxQuantity = sku?.maxQuantity.toString()
                            }
                            widgetCallback.onPriceSelected(
                                skuPriceUpdateData, "-${sku?.addedQuantity}",
                                position
                            )
                        }
                    } else {
                        listener?.let { widgetCallback ->
                            val skuPriceUpdateData = SkuData().apply {
                                skuUniqueID = sku?.skuUniqueID
                                price_SALE = sku?.priceSALE
                                save_price = sku?.savePrice
                                maxQuantity = sku?.maxQuantity.toString()
                            }
                            widgetCallback.onPriceSelected(
                                skuPriceUpdateData, "-1",
                                position
                            )
                        }
                    }

                }
            }
        }

    }

}
