// The default branch of DeepLinkResultHandler.invoke (app/splash/DeepLinkResultHandler.kt): only the splash
// creates this handler (modes 0, 1 and 2); the promotion quantity update of the default mode is reached only
// through PlpPromotionAction, which nothing creates (app.home.adapter.MultiViewAdapter is missing). It stays
// here as it stood there, out of the build (build-excludes.txt).
package app.splash

import app.home.adapter.MultiViewAdapter

            else -> {
                // Every cast here is non-null, so a missing argument or a target of the wrong type
                // throws.
                val p_id = p1 as Int
                val promotionObj = p2 as PromotionsObj
                val index = p3 as Int
                val plpProductResp = p4 as PLPProductResp
                val holder = target as DynamicHolder
                val adapter = holder.adapter as MultiViewAdapter?
                plpProductResp.skusList?.get(0)?.also { sku ->
                    if (sku.addedQuantity - 1 < 1) {
                        sku.addedQuantity = 0
                        sku.addedToCart = false
                        // Each level is written back before adapter.g is called for position p_id.
                        plpProductResp.skusList?.set(0, sku)
                        promotionObj.mappedProducts?.set(index, plpProductResp)
                        (holder.items as ArrayList<PromotionsObj>?)?.set(p_id, promotionObj)
                        adapter?.notifyItemChanged(p_id, promotionObj)
                    } else {
                        sku.addedQuantity -= 1
                        sku.addedToCart = true
                        plpProductResp.skusList?.set(0, sku)
                        promotionObj.mappedProducts?.set(index, plpProductResp)
                        (holder.items as ArrayList<PromotionsObj>?)?.set(p_id, promotionObj)
                        adapter?.notifyItemChanged(p_id, promotionObj)
                    }
                }
            }
