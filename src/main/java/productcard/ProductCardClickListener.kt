package productcard

import android.content.Context
import android.view.View
import app.pref.ViewHelper
import app.productcard.ProductCardController

/**
 * A tap on the details card of a ProductCarouselWidget (kind 0: the add-to-cart card, 1: the plain
 * card): both open the product shown in the card on its default SKU.
 */
class ProductCardClickListener(
    private val context: Context,
    private val controller: ProductCardController,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val product = controller.productResp ?: return
        val sku = ViewHelper.selectDefaultSku(product) ?: return
        controller.onProductClicked(context, product, sku, 0)
    }
}
