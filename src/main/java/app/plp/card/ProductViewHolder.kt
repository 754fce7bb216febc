/*
 * One view holder type built through nine constructors. Each constructor pairs a particular
 * binding class with an adapter type and records a fixed viewType code from 0 to 8. bindWidget
 * reads only that code, casts binding back to the class its constructor stored and hides one view
 * through AppUtils.setInvisible. For most codes that view is the root, and for codes 6 and 8 it is
 * the content layout.
 */
package app.plp.card

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.cart.CartActionListener
import app.home.widget.HomeWidgetAdapter
import app.listeners.BogoNavProductAdapter
import app.listeners.BogoSingleNavAdapter
import app.fenvevio.adapter.ListenerHost
import app.fenvevio.adapter.ProductEventListener2
import app.ui.binding.ItemBinding
import app.ui.binding.PageBinding
import app.ui.binding.ProductCardBinding
import app.ui.binding.ProductCardBinding5
import app.ui.binding.ProductDetailBinding
import app.ui.binding.SectionBinding
import app.ui.binding.StoreItemBinding
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import app.errors.AppUtils
import widget.product.WidgetAdapter

class ProductViewHolder : BaseProductSkuViewHolder {
    /**
     * Stored as the common ViewBinding type and cast back in bindWidget, so binding and viewType
     * must stay paired exactly as each constructor sets them.
     */
    val binding: ViewBinding
    val viewType: Int

    /**
     * ItemBinding also reaches the WidgetAdapter constructor with code 3, so the adapter's type
     * alone chooses between 4 and 3.
     */
    constructor(bind: ItemBinding, adapter: ProductEventListener2) : super(
        bind.root as LinearLayout,
        adapter
    ) {
        viewType = 4
        binding = bind
    }

    /**
     * SectionBinding with HomeWidgetAdapter gets 8 and with ListenerHost gets 5; code 8 is handled
     * by bindWidget's else branch.
     */
    constructor(bind: SectionBinding, adapter: HomeWidgetAdapter) : super(bind.root, adapter) {
        viewType = 8
        binding = bind
    }

    /**
     * The item view is rootLayout, not root.
     */
    constructor(bind: StoreItemBinding, adapter: BogoNavProductAdapter) : super(
        bind.rootLayout,
        adapter
    ) {
        viewType = 6
        binding = bind
    }

    constructor(bind: ProductCardBinding, adapter: BogoSingleNavAdapter) : super(
        bind.root,
        adapter
    ) {
        viewType = 7
        binding = bind
    }

    constructor(bind: ProductDetailBinding, adapter: ListenerHost) : super(bind.root, adapter) {
        viewType = 2
        binding = bind
    }

    constructor(bind: ItemBinding, adapter: WidgetAdapter) : super(
        bind.root as LinearLayout,
        adapter
    ) {
        viewType = 3
        binding = bind
    }

    constructor(bind: ProductCardBinding5, adapter: WidgetAdapter) : super(
        bind.root as LinearLayout,
        adapter
    ) {
        viewType = 1
        binding = bind
    }

    constructor(bind: PageBinding, adapter: ListenerHost) : super(
        bind.root as LinearLayout,
        adapter
    ) {
        viewType = 0
        binding = bind
    }

    constructor(bind: SectionBinding, adapter: ListenerHost) : super(bind.root, adapter) {
        this.viewType = 5
        this.binding = bind
    }

    override fun bindWidget(
        data: PLPProductResp?,
        position: Int, context: WidgetContext?,
        theming: WidgetTheming?, listener: CartActionListener?
    ) {
        // A constructor with a new code needs a branch here, or the else branch casts binding to
        // SectionBinding and throws ClassCastException for any other binding.
        when (this.viewType) {
            0 -> {
                val productBinding = binding as PageBinding
                // For codes 0, 1, 3 and 4 the constructor already cast root to LinearLayout, so a
                // root of another class fails at construction, not here.
                AppUtils.setInvisible(productBinding.root as LinearLayout)
            }

            1 -> {
                val productBinding = binding as ProductCardBinding5
                AppUtils.setInvisible(productBinding.root as LinearLayout)
            }

            2 -> {
                val productBinding = binding as ProductDetailBinding
                AppUtils.setInvisible(productBinding.root)
            }

            3 -> {
                val productBinding = binding as ItemBinding
                AppUtils.setInvisible(productBinding.root as LinearLayout)
            }

            4 -> {
                val productBinding = binding as ItemBinding
                AppUtils.setInvisible(productBinding.root as LinearLayout)
            }

            5 -> {
                val productBinding = binding as SectionBinding
                AppUtils.setInvisible(productBinding.root)
            }

            6 -> {
                val productBinding = binding as StoreItemBinding
                // Code 6 hides contentLayout rather than the rootLayout passed to super.
                AppUtils.setInvisible(productBinding.llContainer as LinearLayout)
            }

            7 -> {
                val productBinding = binding as ProductCardBinding
                AppUtils.setInvisible(productBinding.root)
            }

            else -> {
                // Reached only for code 8, and hides firstView rather than the root.
                val productBinding = binding as SectionBinding
                AppUtils.setInvisible(productBinding.llContainer)
            }
        }
    }
}

// The card's content container, the layout that types 6 and 8 hide while the root keeps its place.
private val StoreItemBinding.llContainer: LinearLayout get() = contentLayout
private val SectionBinding.llContainer: LinearLayout get() = firstView
