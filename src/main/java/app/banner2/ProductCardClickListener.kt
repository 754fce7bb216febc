/*
 * Handles taps on a product card's cart controls and picks add, decrease or increase by the action
 * code. Each branch logs an analytics event through SharedHelpers.logEventWithMask and then
 * reports a quantity change to the ProductActionListener. The position it passes is the clicked
 * view's tag. The increase branch first compares the SKU's added quantity with its maximum. At the
 * limit it shakes the host's stepper and reports nothing.
 */
package app.banner2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils

import com.google.android.play.core.appupdate.SharedHelpers

import app.homepage.quaretia.ProductActionListener
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

import app.text.StringUtils
import `in`.dmart.R

// action: 0 = add to cart, 1 = decrease quantity, anything else = increase quantity
class ProductCardClickListener(
    private val context: Context,
    private val clickListener: ProductActionListener?,
    private val sku: ProductSKU,
    private val host: ProductCardHolder,
    private val isCrossSelling: Boolean,
    private val action: Int,
) : View.OnClickListener {

    /**
     * The arguments come in a different order from the primary constructor. The action is fixed at
     * 2, which falls to the else branch, so this builds an increase listener.
     */
    constructor(
        sku: ProductSKU,
        context: Context,
        host: ProductCardHolder,
        clickListener: ProductActionListener?,
        isCrossSelling: Boolean,
    ) : this(context, clickListener, sku, host, isCrossSelling, 2)

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The try lets the quantity change below still run if SharedHelpers.logEventWithMask throws.
                try {
                    SharedHelpers.logEventWithMask(
                        context, null, null, "Add_To_Cart",
                        Bundle().apply {
                            putString("productName", sku.name)
                            putString("productVariant", sku.variantTextValue)
                            putString("uniqueId", ProductCardHolder.uniqueIdFor(isCrossSelling))
                            putString("productId", sku.skuUniqueID)
                        }
                    )
                } catch (e: Exception) {
                }

                // The clicked view must carry an Int tag, the card position. A null view or a tag
                // of another type makes the cast throw.
                clickListener?.onQuantityChanged(sku, 1, view?.getTag() as Int, null)
            }
            1 -> {
                val bundle = Bundle()
                // Here the name and variant are written by StringUtils.putNameAndVariant. The
                // logging is not inside a try, so if it throws, onQuantityChanged below is never
                // reached.
                StringUtils.putNameAndVariant(sku, bundle, "productName", "productVariant")
                bundle.putString("uniqueId", ProductCardHolder.uniqueIdFor(isCrossSelling))
                bundle.putString("productId", sku.skuUniqueID)
                SharedHelpers.logEventWithMask(context, null, null, "Qty_Decrease", bundle)

                // Reports a change of -1 for the position taken from the view's tag.
                clickListener?.onQuantityChanged(sku, -1, view?.getTag() as Int, null)
            }
            else -> {
                // Both values are read from the SKU when the tap happens, so they reflect the last
                // quantity stored on the model.
                val addedQuantity = sku.addedQuantity
                val maxQuantity = sku.maxQuantity
                // The quantity is never raised here at the maximum; the stepper animates instead.
                // For example, with max 5 and 5 added, the stepper animates and
                // "Productcard_maxerror" is passed to SharedHelpers.logEventWithMask.
                if (addedQuantity >= maxQuantity) {
                    host.binding.stepperLayout.startAnimation(
                        AnimationUtils.loadAnimation(context, R.anim.shake_it)
                    )
                    SharedHelpers.logEventWithMask(context, null, null, "Productcard_maxerror")
                } else {
                    SharedHelpers.logEventWithMask(
                        context, null, null, "Qty_Increase",
                        Bundle().apply {
                            putString("productName", sku.name)
                            putString("productVariant", sku.variantTextValue)
                            putString("uniqueId", ProductCardHolder.uniqueIdFor(isCrossSelling))
                            putString("productId", sku.skuUniqueID)
                        }
                    )

                    // This is reached only below the maximum. For example, with max 5 and 4 added,
                    // Qty_Increase is logged and +1 is reported.
                    clickListener?.onQuantityChanged(sku, 1, view?.getTag() as Int, null)
                }
            }
        }
    }
}
