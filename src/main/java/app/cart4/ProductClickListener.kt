/*
 * Handles two product-card clicks, chosen by the constructor: opening a variant dropdown, and a
 * quantity click that either opens the multi-variant flow or lowers the quantity. The fields are
 * reused across modes with different types. Each cast in onClick is therefore only valid for the
 * mode its constructor set.
 */
package app.cart4

import android.content.Context
import android.os.Bundle
import android.view.View
import app.cart.CartActionListener
import app.net.WidgetHandler
import app.plp.card.BaseProductSkuViewHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import kotlin.jvm.internal.Ref
import widget.product.PlpProductViewHolder

internal class ProductClickListener : View.OnClickListener {
    // 0: variant dropdown click, 1: quantity click on a product card
    private var mode = 0
    /**
     * WidgetHandler in mode 0, and the view holder in mode 1.
     */
    private var owner: Any? = null
    private var context: Context? = null
    private var product: PLPProductResp? = null
    /**
     * A Ref.ObjectRef holding the SKU in mode 0, and a nullable CartActionListener in mode 1.
     */
    private var state: Any? = null
    /**
     * Holds the two-argument callback in mode 0 and the ProductSKU in mode 1.
     */
    private var sku: Any? = null
    private var position: Int = 0


    constructor(widgetHandler: WidgetHandler,
                context: Context?,
                product: PLPProductResp?,
                skuRef: Ref.ObjectRef<*>,
                onVariantClick: Function2<*, *, *>,
                position: Int) {
        this.mode = 0
        this.owner = widgetHandler
        this.context = context
        this.product = product
        this.state = skuRef
        this.sku = onVariantClick
        this.position = position
    }


    constructor(product: PLPProductResp?,
                holder: PlpProductViewHolder,
                position: Int,
                actionListener: CartActionListener?,
                context: Context?,
                sku: ProductSKU?) {
        this.mode = 1
        this.product = product
        this.owner = holder
        this.position = position
        this.state = actionListener
        this.context = context
        this.sku = sku
    }

    override fun onClick(view: View) {
        when (this.mode) {
            0 -> {
                val context = this.context
                // The ref is read at click time, so the SKU stored in it last is the one used. A
                // null or non-SKU element throws.
                val skuObj = (((this.state) as Ref.ObjectRef<*>).element) as ProductSKU
                (this.owner as WidgetHandler).let { _ ->
                    try {
                        val bundle = Bundle()
                        bundle.putString("productName", skuObj.name)
                        bundle.putString("productVariant", skuObj.variantTextValue)
                        bundle.putString("productId", skuObj.skuUniqueID)
                        bundle.putString("uniqueId", "")
                        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null,
                            "Variant_Dropdown_Open", bundle,
                            102)
                    } catch (e: Exception) {
                        // Logging failures are recorded with Crashlytics and do not stop the
                        // callback below.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                val product = this.product
                val position = this.position
                (this.sku as Function2<Any?, Any?, Any?>).invoke(product, position)
                return
            }
            else -> {
                val product = this.product
                val holder = this.owner as BaseProductSkuViewHolder
                val pos = this.position
                val actionListener = this.state as CartActionListener?
                if (product != null) {
                    // A null product or skusList counts as zero SKUs. Example: with 3 SKUs the
                    // multi-variant action runs with the view's context; with 1 SKU the code falls
                    // through to decreaseQuantity with the stored context.
                    val size = product.skusList?.size ?: 0
                    if (size > 1) {
                        holder.handleMultiVariantAction(view.context, pos, product, actionListener, 2)
                        return
                    }
                }
                holder.decreaseQuantity(this.context, pos,
                    this.sku as ProductSKU?, actionListener)
            }
        }
    }
}
