package app.fenvevio.adapter

import androidx.recyclerview.widget.RecyclerView
import app.cart.CartActionListener
import app.plp.card.BaseProductSkuViewHolder
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * Base of the product card adapters. It keeps the products with the widget's id, context and
 * theming, the listener the cards report quantity picks to and the subclass's extra callback, and
 * binds every BaseProductSkuViewHolder through bindWidget. Subclasses pick the holders.
 */
abstract class FenveVioBaseAdapter(
    @JvmField val productList: List<*>?,
    @JvmField val componentId: Int,
    @JvmField var widgetContext: WidgetContext?,
    @JvmField var theming: WidgetTheming?,
    @JvmField val listener: Any?,
    @JvmField val callback: Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The card picked in a product's bottom sheet, when the sheet reports one (read by the home promo list). */
    @JvmField
    var selectedProduct: PickedCard? = null

    /** A picked card: its position in [productList]. */
    class PickedCard(@JvmField val position: Int)

    override fun getItemCount(): Int = productList?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseProductSkuViewHolder) bindItem(holder, position)
    }

    /** Binds the product at [position]; anything but a product binds as null. */
    open fun bindItem(holder: BaseProductSkuViewHolder, position: Int) {
        holder.widgetContext = widgetContext
        holder.bindWidget(
            productList?.getOrNull(position) as? PLPProductResp,
            position,
            widgetContext,
            theming,
            listener as? CartActionListener
        )
    }
}
