/*
 * Product list adapter that picks the inflated layout and the holder class for each row from two
 * separate numbers. The layout comes from the viewType fixed at construction. The holder comes
 * from the row type that RecyclerView passes to onCreateViewHolder. Only PlpProductViewHolder
 * receives the form callback, and row binding is left to FenveVioBaseAdapter.
 */
package app.fenvevio.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.pref.AdapterBinder
import app.plp.card.ProductViewHolder
import widget.product.PlpProductViewHolder
import app.ui.binding.PageBinding
import app.ui.binding.ProductDetailBinding
import app.ui.binding.SectionBinding
import app.cart.CartActionListener
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

class ListenerHost : FenveVioBaseAdapter, AdapterBinder {

    /**
     * Handed to each PlpProductViewHolder this adapter creates; ProductViewHolder rows never
     * receive it.
     */
    private val updateFormListener: () -> Unit
    /**
     * Layout selector: 0 picks PageBinding.inflateSecond, 1 picks ProductDetailBinding.inflate,
     * and any other value picks SectionBinding.inflateWithParent.
     */
    private val viewType: Int

    /**
     * Keeps the given theming and always uses layout selector 0.
     */
    constructor(list: ArrayList<Any>, appLinkIntent: Int, widgetContext: WidgetContext?, theming: WidgetTheming?,
                prodActionListener: CartActionListener, checkoutSettings: () -> Unit,
                onUpdateFormPromoBottomSheet: () -> Unit) : super(list, appLinkIntent, widgetContext, theming, prodActionListener, checkoutSettings) {
        this.viewType = 0
        this.updateFormListener = onUpdateFormPromoBottomSheet
    }

    /**
     * Takes the layout selector from the caller but gives the base adapter no theming (null).
     */
    constructor(list: ArrayList<Any>, appLinkIntent: Int, widgetContext: WidgetContext?,
                prodActionListener: CartActionListener, checkoutSettings: () -> Unit,
                onUpdateFormPromoBottomSheet: () -> Unit, viewType: Int) : super(list, appLinkIntent, widgetContext, null, prodActionListener, checkoutSettings) {
        this.viewType = viewType
        this.updateFormListener = onUpdateFormPromoBottomSheet
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The outer choice reads the stored field, not the viewType parameter; the parameter only
        // picks the holder, with 0 giving ProductViewHolder and anything else
        // PlpProductViewHolder. For example, selector 1 with row type 3 inflates
        // ProductDetailBinding into a PlpProductViewHolder.
        return when (this.viewType) {
            0 -> if (viewType == 0) ProductViewHolder(PageBinding.inflateSecond(
                LayoutInflater.from(parent.context), parent), this)
            else PlpProductViewHolder(PageBinding.inflateSecond(
                LayoutInflater.from(parent.context),
                parent), this.updateFormListener, this)

            1 -> if (viewType == 0) ProductViewHolder(ProductDetailBinding.inflate(
                LayoutInflater.from(parent.context), parent), this)
            else PlpProductViewHolder(ProductDetailBinding.inflate(
                LayoutInflater.from(parent.context), parent), this.updateFormListener, this)

            else -> if (viewType == 0) ProductViewHolder(SectionBinding.inflateWithParent(
                LayoutInflater.from(parent.context), parent), this)
            else PlpProductViewHolder(SectionBinding.inflateWithParent(
                LayoutInflater.from(parent.context), parent), this.updateFormListener, this)

        }
    }
}
