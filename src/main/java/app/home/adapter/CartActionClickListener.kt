/*
 * Holds what a product card click needs and, on click, passes it to the holder's
 * handleProductClick. The first constructor takes a ProductCardViewHolder and a caller-chosen
 * kind; the second takes a ProductCardHolder2 and fixes kind at 2. onClick uses kind to pick the
 * holder cast and how context nulls are treated, then forwards listener, context, sku, productResp
 * and withFlag unchanged.
 */
package app.home.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.banner2.ProductCardHolder as ProductCardHolder2
import app.homepage.quaretia.ProductActionListener
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * Forwards a product card click to the holder it was created for.
 */
class CartActionClickListener : View.OnClickListener {

    /**
     * Kinds 0 and 1 cast holder to ProductCardViewHolder and every other kind casts it to
     * ProductCardHolder2, so kind must match the holder type the constructor stored.
     */
    val kind: Int
    val holder: RecyclerView.ViewHolder
    val context: Context?
    val withFlag: Boolean
    val productResp: PLPProductResp
    val sku: ProductSKU
    val listener: ProductActionListener?

    constructor(
        productViewHolder: ProductCardViewHolder,
        context: Context?,
        b: Boolean,
        productResp: PLPProductResp,
        sku: ProductSKU,
        listener: ProductActionListener?,
        kind: Int,
    ) {
        this.kind = kind
        this.holder = productViewHolder
        this.context = context
        // For a ProductCardViewHolder, a true flag makes handleProductClick do nothing.
        withFlag = b
        this.productResp = productResp
        this.sku = sku
        this.listener = listener
    }

    constructor(
        productCardHolder: ProductCardHolder2,
        context: Context?,
        productResp: PLPProductResp,
        sku: ProductSKU,
        listener: ProductActionListener?,
        b: Boolean,
    ) {
        kind = 2
        this.holder = productCardHolder
        this.context = context
        this.productResp = productResp
        this.sku = sku
        this.listener = listener
        withFlag = b
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Kind 0 needs a non-null context and throws NullPointerException without one;
                // kind 1 passes the nullable context through.
                val context = this.context!!
                (holder as ProductCardViewHolder).handleProductClick(
                    listener, context, sku, productResp, withFlag
                )
            }
            1 -> {
                (holder as ProductCardViewHolder).handleProductClick(
                    listener, context, sku, productResp, withFlag
                )
            }
            else -> {
                (holder as ProductCardHolder2).handleProductClick(listener, context, sku, productResp, withFlag)
            }
        }
    }
}
