package app.stock.action

import cart.callback.RefreshListener
import app.callback.CartHelper
import app.pref.SharedPrefs
import com.bumptech.glide.SharedAppState
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.search.SkuData
import `in`.dmart.dvc.DynamicViewCartActivityKT
import ui.backinstock.BackInStockWidget

/**
 * Kind 15: the quantity confirmed in the back-in-stock widget's cart-update sheet. The SKU is added
 * to the cart with that quantity, and the cart screen then loads the cart again.
 */
class WidgetAction(private val widget: BackInStockWidget, private val kind: Int) : (ProductSKU, Int) -> Unit {
    override fun invoke(sku: ProductSKU, quantity: Int) {
        val context = widget.binding?.root?.context ?: return
        if (SharedAppState.cartPrefs == null) {
            SharedAppState.cartPrefs = DmartApplication.appContext?.getSharedPreferences("addToCart", 0)
        }
        val cart = CartHelper.getInstance(SharedAppState.cartPrefs, SharedPrefs.prefs, context as? RefreshListener, SharedPrefs.isReady())
        val skuData = SkuData().apply {
            skuUniqueID = sku.skuUniqueID
            price_SALE = sku.priceSALE
            save_price = sku.savePrice
            maxQuantity = sku.maxQuantity.toString()
        }
        cart.addToCart(context, 0, skuData, quantity) {
            (context as? DynamicViewCartActivityKT)?.reloadCart()
        }
    }
}
