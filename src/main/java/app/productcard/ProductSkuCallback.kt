package app.productcard

import addtocart.TaltaViaTask
import android.content.Context
import android.widget.LinearLayout
import app.callback.CartHelper
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import kotlin.Function1 as ResultCallback
import address.session.DmUiHelper as UiHelper

/**
 * Passed to the promotion strip as its tap callback. It opens the promo bottom sheet for the
 * tapped SKU, carrying the cart callback and widget context into a TaltaViaTask.
 */
class ProductSkuCallback(
    private val callback: CartHelper,
    private val context: Context,
    private val container: LinearLayout,
    private val holder: ProductCardController,
    private val widgetContext: WidgetContext?
) : ResultCallback<Any?, Any?>  {
    override fun invoke(sku: Any?): Any {
        UiHelper.showPromoBottomSheet(
            context,
            sku as ProductSKU,
            { TaltaViaTask(
                callback,
                context,
                container,
                holder,
                widgetContext ?: WidgetContext()
            ).invoke() }
        )
        return Unit
    }


}
