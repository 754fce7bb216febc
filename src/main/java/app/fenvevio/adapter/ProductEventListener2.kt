/*
 * Product list adapter whose rows are ProductViewHolder for row type 0 and SingleCardHolder for
 * any other type, both inflated from ItemBinding.inflateDetail. A showIndicator flag is handed to
 * each SingleCardHolder when it is created and written to it again on every bind, so a changed
 * flag reaches existing cards on their next bind. The rest of binding is done by
 * FenveVioBaseAdapter.bindItem.
 */
package app.fenvevio.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.pref.AdapterBinder
import app.plp.card.BaseProductSkuViewHolder
import app.plp.card.ProductViewHolder
import app.plp.card.SingleCardHolder
import app.ui.binding.ItemBinding
import app.cart.CartActionListener
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

class ProductEventListener2(
    list: ArrayList<Any>,
    appLinkIntent: Int,
    widgetContext: WidgetContext?,
    theming: WidgetTheming?,
    prodActionListener: CartActionListener,
    checkoutSettings: () -> Unit,
    val formListener: () -> Unit,
    showIndicator: Boolean
) : FenveVioBaseAdapter(
    list, appLinkIntent, widgetContext, theming, prodActionListener, checkoutSettings), AdapterBinder {

    /**
     * Starts false and is replaced in init by the constructor argument of the same name, which
     * shadows this property there.
     */
    var showIndicator = false
    init {
        this.showIndicator = showIndicator
    }

    /** showIndicator under the name the chips product list sets after a refresh (any product with a promotion). */
    var promotionsAvailable: Boolean
        get() = showIndicator
        set(value) { showIndicator = value }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):  RecyclerView.ViewHolder {
        return if (viewType == 0) ProductViewHolder(
            ItemBinding.inflateDetail(
                LayoutInflater.from(parent.context),
                parent), this,
        ) else SingleCardHolder(
            ItemBinding.inflateDetail(
                LayoutInflater.from(parent.context),
                parent), this.formListener, this, this.showIndicator,
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder is cast to BaseProductSkuViewHolder, so a holder of any other class would
        // throw ClassCastException here.
        bindItem(holder as BaseProductSkuViewHolder, position)
    }

    override fun bindItem(holder: BaseProductSkuViewHolder, position: Int) {

        if (holder is SingleCardHolder) {
            // Recycled cards would otherwise keep the flag value they were created with.
            holder.showIndicator = this.showIndicator
        }

        super.bindItem(holder, position)
    }

}
