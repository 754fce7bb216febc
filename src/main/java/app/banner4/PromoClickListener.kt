/*
 * Handles taps on promotion nudges by kind. Kinds 0 and 1 take the same path, opening promo
 * products for the first one or two promotions. Any other kind copies the list, runs a
 * BannerBinding task and shows the shared promo bottom sheet with the current offer.
 */
package app.banner4

import android.content.Context
import android.view.View
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import app.callback2.CallbackHolder
import java.util.ArrayList

class PromoClickListener(
    private val kind: Int,
    private val context: Context,
    private val promotions: ArrayList<PromotionsObj>
) : View.OnClickListener {
    override fun onClick(view: View) {
        val ctx = context
        val promoList = promotions
        when (kind) {
            0 -> {
                val offerName = PromoNudgeManager.currentOffer
                try {
                    // Promotions past the second are ignored. An empty list throws
                    // IndexOutOfBoundsException on promoList[0], which the empty catch swallows,
                    // so the tap does nothing.
                    if (promoList.size >= 2) {
                        PromoNudgeManager.openPromoProducts(
                            ctx,
                            arrayListOf(
                                promoList[0].promoUniqueId,
                                promoList[1].promoUniqueId
                            )
                        )
                    } else {
                        PromoNudgeManager.openPromoProducts(
                            ctx,
                            arrayListOf(
                                promoList[0].promoUniqueId
                            )
                        )
                    }
                } catch (e: java.lang.Exception) {
                }
            }
            1 -> {
                val offerName = PromoNudgeManager.currentOffer
                try {
                    if (promoList.size >= 2) {
                        PromoNudgeManager.openPromoProducts(
                            ctx,
                            arrayListOf(
                                promoList[0].promoUniqueId,
                                promoList[1].promoUniqueId
                            )
                        )
                    } else {
                        PromoNudgeManager.openPromoProducts(
                            ctx,
                            arrayListOf(
                                promoList[0].promoUniqueId
                            )
                        )
                    }
                } catch (e: java.lang.Exception) {
                }
            }
            else -> {
                // Copying means later changes to the constructor's list do not alter what the
                // sheet receives.
                val promoList = ArrayList(promoList)
                if (promoList.isNotEmpty()) {
                    try {
                        // A failure here is swallowed so the bottom sheet still opens.
                        BannerBinding(2, ctx, promoList).invoke()
                    } catch (e: java.lang.Exception) {
                    }

                    // The sheet is created once and kept in a shared static, so every later tap
                    // reuses the same instance.
                    if (app.errors.AppUtils.customPromoBottomSheet == null) {
                        app.errors.AppUtils.customPromoBottomSheet = CallbackHolder(8, false)
                    }
                    app.errors.AppUtils.customPromoBottomSheet?.show(ctx, PromoNudgeManager.currentOffer, promoList)
                }
            }
        }
    }
}
