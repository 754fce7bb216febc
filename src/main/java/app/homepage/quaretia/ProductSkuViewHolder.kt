/*
 * Binds one product row in a tab list and handles its actions. A product click opens the detail
 * screen. An add or quantity tap logs a tracking event and then offers a variant picker, and
 * quantity changes go to the cart listener. onAddOrQuantityClicked picks either a ShadeSheet for
 * image-based variants or a VariantDialog that is created once, kept in variantPopup and reused.
 * The holder passes itself to that dialog as both listeners, so the dialog's callbacks come back
 * to onQuantityChanged and onVariantSelected here.
 */
package app.homepage.quaretia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.pref.ViewHelper
import app.cart5.ShadeSheet
import app.cart5.VariantDialog
import app.cart5.VariantSelectionListener
import app.home.widgets.DelegatingAction
import app.cart.CartActionListener
import app.taltavia.ProductListWidget
import app.readonly.ListUtils
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.search.SkuData
import `in`.dmart.dpdp.DynamicProductDetailActivity
import app.errors.AppUtils

class ProductSkuViewHolder(
    val binding: TabProductItemBinding,
    private val onUpdateFormPromoBottomSheet: DelegatingAction?,
    private val actionListener: HomeTabsAdapter?,
) :
    RecyclerView.ViewHolder(binding.root),
    ProductActionListener,
    VariantSelectionListener {
    /** The promo sheet's refresh, as SwitchCallback kind 4 hands it on. */
    val promoCallback: () -> Unit get() = { onUpdateFormPromoBottomSheet?.invoke() }


        override fun onPositionChanged(i: Int) {
        }

    /**
     * Null until the first add or quantity tap, then kept for the holder's lifetime so later taps
     * reuse the same dialog; onQuantityChanged refreshes it only once it exists.
     */
    private var variantPopup: VariantDialog? = null

    /**
     * Builds a bundle with product name, variant text, widget template, option name and product
     * id, putting an empty string wherever the sku or context value is null, so all five keys are
     * set.
     */
    fun trackEvent(eventType: String, sku: ProductSKU?, context: WidgetContext?) {
        try {
            val viewContext = binding.root.context
            val bundle = Bundle()

            val productName = sku?.name ?: ""
            bundle.putString("productName", productName)

            val productVariant = sku?.variantTextValue ?: ""
            bundle.putString("productVariant", productVariant)

            val taltaVia = context?.template ?: ""
            bundle.putString("Widget", taltaVia)

            val variant = context?.variant ?: ""
            bundle.putString("optionName", variant)

            val productId = sku?.skuUniqueID ?: ""
            bundle.putString("productId", productId)

            // An exception thrown while building or logging the event is caught and dropped, so a
            // tracking failure does not reach the caller.
            SharedHelpers.logEventWithMask(
                viewContext,
                null,
                null,
                eventType,
                bundle,
                102
            )
        } catch (e: Exception) {
        }
    }

    override fun onProductClicked(
        view: Context?,
        productListObject: PLPProductResp,
        productSKU: ProductSKU,
        position: Int,
    ) {
        // Nothing happens without a context; the extras carry both the product id and the tapped
        // SKU's id so the detail screen can open on that SKU.
        view?.let {
            try {
                val intent = Intent(view, DynamicProductDetailActivity::class.java)
                intent.putExtra("productid", productListObject.productId)
                intent.putExtra("selectedSkuUniqueId", productSKU.skuUniqueID)
                view.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

    fun onAddOrQuantityClicked(
        context: Context?,
        position: Int,
        plpProductResp: PLPProductResp?,
        productListWidget: ProductListWidget?,
        from: Int,
        widgetContext: WidgetContext?,
    ) {

        // A null product returns before any tracking or picker work.
        if (plpProductResp == null) {
            return
        }

        //Track Event for this specific method
        val sku = plpProductResp.skusList?.let { ListUtils.getOrNull(0, it) }
        // from picks the event: 0 add to cart, 1 quantity increase, 2 quantity decrease; any other
        // value logs nothing but still opens a picker.
        when (from) {
            0 -> {
                //Add to cart track
                trackEvent("Add_To_Cart_MultiVariant", sku, widgetContext)
            }

            1 -> {
                trackEvent("Qty_Increase_MultiVariant", sku, widgetContext)
            }

            2 -> {
                trackEvent("Qty_Decrease_MultiVariant", sku, widgetContext)
            }
        }

        // Created before the branch below, so the dialog exists even when the shade sheet is shown
        // instead.
        if (variantPopup == null) {
            variantPopup = VariantDialog(this, this, context, productListWidget, false)
        }

        // The first SKU's variant type decides the picker for the whole product: "textImg" or
        // "imgOnly" opens the shade sheet, while any other type, or no SKUs at all (empty string),
        // uses the dialog.
        val sku0 = plpProductResp.skusList?.let { ListUtils.getOrNull(0, it) }
        val variantType = sku0?.variantType ?: ""

        if (variantType == "textImg" || variantType == "imgOnly") {
            val skus: MutableList<ProductSKU?> = java.util.ArrayList<ProductSKU?>()
            plpProductResp.skusList?.let { skus.addAll(it) }

            val shadeSheet = ShadeSheet(false, SkuCallback(productListWidget, position, 0))
            shadeSheet.show(context, skus)
            shadeSheet.createdAt = TypedBuffer(productListWidget, position, 0)
        } else {
            if (variantPopup != null) {
                variantPopup?.showDialog(position, context, plpProductResp)
            }
        }
    }

    override fun onSkuChanged(productPosition: Int, defaultSku: ProductSKU) {
    }

    override fun onProductSelected(productSKU: ProductSKU, item: PLPProductResp?, b: Boolean) {
    }

    /**
     * Copies id, sale price, save price and max quantity (as text) into a SkuData and passes it to
     * addToCart with the product position as text, e.g. position 3 becomes "3"; the dialog's list
     * is refreshed afterwards.
     */
    override fun onQuantityChanged(productSKU: ProductSKU, productPosition: Int, skuPosition: Int,
                                   cartListener: CartActionListener?,
    ) {
        if (cartListener != null) {
            val skuData = SkuData()
            skuData.apply {
                skuUniqueID = productSKU.skuUniqueID
                price_SALE = productSKU.priceSALE
                save_price = productSKU.savePrice
                maxQuantity = productSKU.maxQuantity.toString()
            }
            cartListener.addToCart(skuData, productPosition.toString(), skuPosition)
        }

        if (variantPopup != null) {
            variantPopup?.refreshAdapter()
        }
    }

    override fun onVariantSelected(productPosition: Int, cartListener: CartActionListener?, defaultSKU: ProductSKU?,
    ) {
        if (cartListener != null) {
            val skuData = SkuData()
            skuData.apply {
                skuUniqueID = defaultSKU?.skuUniqueID
                price_SALE = defaultSKU?.priceSALE
                save_price = defaultSKU?.savePrice
                maxQuantity = defaultSKU?.maxQuantity.toString()
            }
            cartListener.onItemChanged(productPosition)
        }
    }

    override fun onProductBound(pos: Int, productListObject: PLPProductResp) {
    }

    // Shows the savings badge when the SKU has a save price, hides it otherwise
    fun setSavingsBadge(sku: ProductSKU?) {
        val hasSaving = AppUtils.isValidAmount(sku?.savePrice)
        if (hasSaving) {
            ViewHelper.show(binding.saveBadgeLayout as LinearLayout)
            // The badge text is the resource string, a space, the formatted save price and " OFF".
            val text = itemView.context.getString(2131953189) + " " +
                AppUtils.formatAmount(sku?.savePrice) + " OFF"
            binding.saveBadgeText.text = text
        } else {
            ViewHelper.hide(binding.saveBadgeLayout as LinearLayout)
        }
    }

}
