package app.sort

import app.callback.CartHelper
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/** Helpers for a product list before it is shown. */
object ProductListUtils {
    /** Marks the products' SKUs with their quantities in the saved cart (null rows are skipped). */
    @JvmStatic
    fun prepare(products: List<PLPProductResp?>) {
        CartHelper.markCartItemsInList(products.filterNotNull())
    }
}
