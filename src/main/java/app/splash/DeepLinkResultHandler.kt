package app.splash

import app.dynamicui.holder.DynamicHolder
import app.home.adapter.MultiViewAdapter
import app.pref.SharedPrefs
import cart.callback.RefreshListener
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.splash.SplashActivity

/**
 * Modes 0–2 take (version, pageType, play store link, error flag) for a SplashActivity and differ
 * only in the event label. Other modes take (position, promotion, index, product response) for a
 * DynamicHolder.
 */
class DeepLinkResultHandler(private val target: RefreshListener, private val mode: Int) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (mode) {
            0 -> {
                val version = p1 as String?
                val pageType = p2 as String?
                val playStoreLinkFromBranch = p3 as String?
                val error = p4 as Boolean
                val activity = target as SplashActivity
                if (error) {
                    activity.openHomeAfterBrameTixExpiry()
                } else {
                    activity.handleLink(pageType, "DLinksAppInstalled", version)
                    if (playStoreLinkFromBranch != null && !playStoreLinkFromBranch.isBlank()) {
                        SharedPrefs.putString("appUpdatePlayStoreLink", playStoreLinkFromBranch)
                    }
                }
            }
            1 -> {
                val version = p1 as String?
                val pageType = p2 as String?
                val playStoreLinkFromBranch = p3 as String?
                val error = p4 as Boolean
                val activity = target as SplashActivity
                if (error) {
                    activity.openHomeAfterBrameTixExpiry()
                } else {
                    activity.handleLink(pageType, "DLinksAppOpen", version)
                    if (playStoreLinkFromBranch != null && !playStoreLinkFromBranch.isBlank()) {
                        SharedPrefs.putString("appUpdatePlayStoreLink", playStoreLinkFromBranch)
                    }
                }
            }
            2 -> {
                val version = p1 as String?
                val pageType = p2 as String?
                val playStoreLinkFromBranch = p3 as String?
                val error = p4 as Boolean
                val activity = target as SplashActivity
                if (error) {
                    activity.openHomeAfterBrameTixExpiry()
                } else {
                    // Unlike modes 0 and 1, this mode never stores the play store link.
                    activity.handleLink(pageType, "DLinksAppUpdate", version)
                }
            }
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
        }
    }
}
