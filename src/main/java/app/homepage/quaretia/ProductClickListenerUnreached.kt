// Parts of ProductClickListener (app/homepage/quaretia/ProductClickListener.kt) that nothing in the app
// creates (the app builds it only with kinds 0 and 1): the kind-3 constructor and the else branch
// (widget.product.PlpProductViewHolder has no handleMultiVariantAction or increaseQuantity). They stay
// here as they stood there, out of the build (build-excludes.txt).
package app.homepage.quaretia

import app.cart.CartActionListener
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import widget.product.PlpProductViewHolder

    constructor(target: PLPProductResp?, extra: PlpProductViewHolder, position: Int, listener: CartActionListener?, payload: ProductSKU?) {
        this.kind = 3
        this.target = target
        this.extra = extra
        this.position = position
        this.listener = listener
        this.payload = payload
    }


            else -> {
                val product = target as PLPProductResp?
                val viewHolder = extra as PlpProductViewHolder
                val cartListener = listener as CartActionListener?

                if (product != null) {
                    // Products with more than one SKU take the variant flow instead of changing
                    // quantity. A null product falls through to increaseQuantity.
                    if ((product.skusList?.size ?: 0) > 1) {
                        viewHolder.handleMultiVariantAction(v!!.context, position, product, cartListener, 1)
                        return
                    }
                }
                val context = v!!.context
                viewHolder.increaseQuantity(context, position, payload as ProductSKU?, cartListener)
            }
