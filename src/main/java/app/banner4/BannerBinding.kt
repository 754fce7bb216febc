package app.banner4

import android.content.Context
import android.os.Bundle
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.promotions.PromotionsObj

/**
 * Logs an event of the cart's promo nudge for [promotions] (their ids, comma-joined, as uniqueId):
 * kind 0 when the nudge comes into view, 1 when its promotions are reached and applied, any other
 * kind when it is tapped.
 */
class BannerBinding(
    private val kind: Int,
    private val context: Context?,
    private val promotions: ArrayList<PromotionsObj>
) : () -> Unit {
    override fun invoke() {
        val bundle = Bundle()
        bundle.putString("uniqueId", promotions.joinToString(",") { it.promoUniqueId ?: "" })
        val event = when (kind) {
            0 -> "Promo_Nudge_View"
            1 -> "Promo_Nudge_Applied"
            else -> "Promo_Nudge_Click"
        }
        SharedHelpers.logEventWithMask(context, null, null, event, bundle, 102)
    }
}
