/*
 * Adapts a two-argument click callback into a four-argument one: before forwarding promotionIndex,
 * promotion, the position and the PLPProductResp, it saves the layout manager state of
 * binding.thirdView into holder.savedState. Variant 0 forwards to a DeepLinkResultHandler and any
 * other variant to a ProductActionLambda; both paths return Unit.
 */
package app.plp2

import app.cart4.ProductActionLambda
import app.splash.DeepLinkResultHandler
import app.ui.binding.ProductCardBinding4

import androidx.recyclerview.widget.RecyclerView

import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.promotions.PromotionsObj

class PlpPromotionAction(
  val holder: CartViewHolder,
  val binding: ProductCardBinding4,
  val callback: Function4<*, *, *, *, *>,
  val promotionIndex: Int,
  val promotion: PromotionsObj?,
  val variant: Int
) : Function2<Any?, Any?, Any?> {

  override fun invoke(promotionPosition: Any?, product: Any?): Any? {
    when (variant) {
      0 -> {
        // The arguments must be an Int and a PLPProductResp, and binding.thirdView must be a
        // RecyclerView, or the casts throw.
        val position = promotionPosition as Int
        val productResp = product as PLPProductResp
        holder.savedState = (binding.thirdView as RecyclerView).layoutManager?.onSaveInstanceState()
        (callback as DeepLinkResultHandler).invoke(promotionIndex, promotion, position, productResp)
        return Unit
      }
      else -> {
        val position = promotionPosition as Int
        val productResp = product as PLPProductResp
        holder.savedState = (binding.thirdView as RecyclerView).layoutManager?.onSaveInstanceState()
        (callback as ProductActionLambda).invoke(promotionIndex, promotion, position, productResp)
        return Unit
      }
    }
  }
}
